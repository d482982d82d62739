/*
 * Shows category entries, given as JSONObjects with "title" and "img" keys, as rows with a name
 * and an image. Each bind loads the image with Glide using the Context passed to the constructor.
 * It also attaches a ClassifyClickListener that holds this adapter and the item. A tap is routed
 * back to the ClassifyItemListener stored in listener.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;

public class HomeClassifyAdapter extends RecyclerView.Adapter<HomeClassifyAdapter.ClassifyViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    public List<JSONObject> items = new ArrayList<>();
    public Context context;
    public ClassifyItemListener listener;

    /**
     * Kept for the Glide calls in onBindViewHolder.
     */
    public HomeClassifyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_classify, viewGroup, false);

        return new ClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyViewHolder classifyViewHolder, int i) {

        // Position i indexes straight into items, so items must not shrink between notifying the
        // RecyclerView and the bind.
        final JSONObject item = items.get(i);

        //展示分类名称
        classifyViewHolder.getLayout().setVisibility(View.VISIBLE);
        // The root layout is set visible on every bind, since a recycled holder keeps its old
        // state. The image below skips both the memory and the disk cache, so each bind fetches it
        // again.
        classifyViewHolder.getTitleView().setText(item.getString("title"));

        //加载分类图片
        Glide.with(context)
                .load(item.getString("img"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(classifyViewHolder.getImageView());

        //条目点击事件
        classifyViewHolder.getLayout().setOnClickListener(new ClassifyClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void setItems(List<JSONObject> classifys) {
        this.items = classifys;
    }

    /**
     * Read at click time by ClassifyClickListener, so it may be set before or after binding.
     */
    public void setListener(ClassifyItemListener listener) {
        this.listener = listener;
    }

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView imageView;
        public LinearLayout layout;

        /**
         * Looks up the title, image and root layout once per holder.
         */
        public ClassifyViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.classify_title);
            imageView = itemView.findViewById(R.id.classify_image);
            layout = itemView.findViewById(R.id.root_layout);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public LinearLayout getLayout() {
            return layout;
        }

    }

    /**
     * Receives the JSONObject of the tapped row.
     */
    public interface ClassifyItemListener {
        void onClassifySelected(JSONObject item);
    }

}

/*
 * Binds a list of fastjson JSONObject entries to rows of item_classify_layout, showing each
 * entry's classifyName and painting the row white when its selected flag is true and common_bg
 * otherwise. Each tap goes through a per-row ClassifyItemClickListener, which reads this adapter's
 * listener field at tap time. Because of that, setListener may be called at any point before a
 * tap. The list is swapped as a whole by setItems.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.payeasenet.service.sdk.R;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.ContextColors;

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ClassifyViewHolder> {
    public Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setItems is called. The adapter reads this
     * list in place, so changes show only after the caller notifies the RecyclerView.
     */
    public List<JSONObject> items = new ArrayList<>();
    /**
     * Read by ClassifyItemClickListener when a row is tapped; while it is null, taps are ignored.
     */
    public OnClassifyClickListener listener;

    public ClassifyAdapter(Context context){
        this.context = context;
    }

    @NonNull
    @Override
    public ClassifyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classify_layout, parent, false);
        return new ClassifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassifyViewHolder holder, int position) {
        final JSONObject item = items.get(position);
        holder.nameText.setText(item.getString("classifyName"));
        // A missing "selected" key counts as unselected, so only entries flagged true get the
        // white background.
        if (item.containsKey("selected") && item.getBoolean("selected")){
            holder.container.setBackgroundColor(ContextColors.getColor(context, R.color.white));
        }else {
            holder.container.setBackgroundColor(ContextColors.getColor(context, com.netease.nim.uikit.R.color.common_bg));
        }
        // A new listener is made on every bind, so a recycled row reports the entry now at its
        // position, not the one it showed before.
        holder.container.setOnClickListener(new ClassifyItemClickListener(this, item));
        holder.container.invalidate();
    }

    public void setListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the reference only and notifies no observers, so the caller has to request the
     * redraw.
     */
    public void setItems(List<JSONObject> items) {
        this.items = items;
    }

    public static class ClassifyViewHolder extends RecyclerView.ViewHolder{
        public TextView nameText;
        public LinearLayout container;

        public ClassifyViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            container = itemView.findViewById(R.id.container);
        }
    }


    public interface OnClassifyClickListener {
        public void onClassifyClick(JSONObject item);
    }

}

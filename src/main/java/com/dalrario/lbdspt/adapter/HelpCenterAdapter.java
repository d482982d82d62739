/*
 * Lists HelpBean entries in a RecyclerView, one title per row. onBindViewHolder gives each row's
 * root layout a new HelpClickListener that carries this adapter and the row's bean. A tap then
 * reaches the HelpItemListener stored here.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.HelpBean;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.HelpViewHolder> {

    /**
     * Shared by reference with whoever called setHelpBeans; if it is set to null, getItemCount
     * throws a NullPointerException.
     */
    public List<HelpBean> beans = new ArrayList<>();
    public HelpItemListener listener;

    public HelpCenterAdapter(Context context) {

    }


    @NonNull
    @Override
    public HelpViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_help_center, viewGroup, false);

        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder helpViewHolder, int i) {
        // A fresh listener is attached on every bind, because recycled holders would otherwise
        // keep the bean of the row they showed before.
        final HelpBean bean = beans.get(i);

        //条目点击事件
        helpViewHolder.getLayout().setOnClickListener(new HelpClickListener(this, bean));

        //条目标题
        helpViewHolder.getTitleView().setText(bean.getTitle());

    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Only swaps the list reference and does not call notifyDataSetChanged, so the caller must
     * notify for the rows to refresh.
     */
    public void setHelpBeans(List<HelpBean> helpBeans) {
        this.beans = helpBeans;
    }

    public void setListener(HelpItemListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bean of the row that was tapped, via HelpClickListener.handleClick.
     */
    public interface HelpItemListener {
        void onHelpSelected(HelpBean bean);
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public LinearLayout layout;

        /**
         * Finds the title and root layout once per holder, so binds do not repeat the view
         * lookups.
         */
        public HelpViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            layout = itemView.findViewById(R.id.root_layout);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public LinearLayout getLayout() {
            return layout;
        }
    }

}

/*
 * Feeds a RecyclerView with help entries, each row showing a title and a body text that is visible
 * only while the entry's selected flag is set. Row taps go to a registered Listener with the
 * tapped entry. The adapter never changes the flag itself, so the owner must toggle it and notify
 * to expand or collapse a row.
 */
package com.netease.nim.uikit.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.dalrario.apilibrary.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.ViewHolder>{

    /**
     * Held by reference, not copied, so edits made through the caller's list appear here once the
     * adapter is notified.
     */
    public List<ContentBean> helpBeans = new ArrayList<>();
    public Context context;

    public HelpCenterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return helpBeans.size();
    }

    /**
     * Only swaps the reference and does not notify, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setHelpBeans(List<ContentBean> helpBeans) {
        this.helpBeans = helpBeans;
    }

    public interface Listener{
        void onClick(ContentBean helpBean);
    }

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        final ContentBean helpBean = helpBeans.get(position);

        // A fresh listener is attached on every bind, so after recycling the captured entry always
        // matches the row's current position.
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null){
                    listener.onClick(helpBean);
                }

            }
        });
        viewHolder.tv_content.setText(helpBean.getContent());
        // Collapsed rows use GONE rather than INVISIBLE, so the hidden body takes no space.
        viewHolder.tv_content.setVisibility(helpBean.isSelected() ? View.VISIBLE : View.GONE);
        viewHolder.title.setText(helpBean.getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_help_center2, viewGroup, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, tv_content;
        public LinearLayout root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            tv_content = itemView.findViewById(R.id.tv_content);
            root = itemView.findViewById(R.id.root);
        }
    }
}

/*
 * Binds GroupBean entries to rows of item_group_layout, loading each group's icon through
 * HeadImageView.loadTeamHead and showing its tname. Each tap goes through a per-row
 * GroupItemClickListener that calls back into this adapter's listener field. The group list has no
 * default value, so setGroups must run before the RecyclerView asks for a count.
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

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.GroupBean;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {
    /**
     * Null until setGroups is called. Since getItemCount reads its size directly, an adapter
     * attached before setGroups throws.
     */
    public List<GroupBean> groups;
    public OnGroupClickListener listener;

    /**
     * The context argument is neither stored nor used.
     */
    public GroupAdapter(Context context){
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_layout, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        final GroupBean item = groups.get(position);
        // Made fresh on every bind, so a recycled row reports the group it now shows.
        holder.container.setOnClickListener(new GroupItemClickListener(this, item));
        holder.headImage.loadTeamHead(item.getIcon());
        holder.nameText.setText(item.getTname());
        // Every row hides its divider, whatever its position.
        holder.divider.setVisibility(View.GONE);
    }
    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Replaces the reference only; no observers are notified here.
     */
    public void setGroups(List<GroupBean> groups) {
        this.groups = groups;
    }

    public void setListener(OnGroupClickListener listener) {
        this.listener = listener;
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder{
        public HeadImageView headImage;
        public TextView nameText;
        public LinearLayout container;
        public View divider;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            headImage = itemView.findViewById(R.id.head_image);
            nameText = itemView.findViewById(R.id.group_name);
            container = itemView.findViewById(R.id.container);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    public interface OnGroupClickListener {
        public void onGroupClick(GroupBean group);
    }
}

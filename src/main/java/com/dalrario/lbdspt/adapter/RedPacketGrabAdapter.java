/*
 * Lists the people who grabbed one red packet, one row per RedPacketReceiverBean, built from the
 * item_red_packet_grab layout. GrabViewHolder finds each row's four views once, when the row is
 * made. onBindViewHolder then fills those views from the receiver at that position. The list comes
 * in through setData and is read on every bind and count.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.RedPacketReceiverBean;
import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The receivers of one red packet: avatar, name, time and amount of each grab.
 */
public class RedPacketGrabAdapter extends RecyclerView.Adapter<RedPacketGrabAdapter.GrabViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before setData runs.
     */
    public List<RedPacketReceiverBean> receivers = new ArrayList<>();

    public RedPacketGrabAdapter(Context context) {
    }

    public void setData(List<RedPacketReceiverBean> receivers) {
        // Keeps the caller's list by reference and makes no notify call, so the caller refreshes
        // the RecyclerView after setting data.
        this.receivers = receivers;
    }

    @NonNull
    @Override
    public GrabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GrabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_grab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GrabViewHolder holder, int position) {
        RedPacketReceiverBean bean = receivers.get(position);
        holder.avatar.loadAvatar(bean.getRecvUserHeadImg());
        holder.nameText.setText(bean.getRecvUserName());
        holder.timeText.setText(bean.getRecvTime());
        // Whatever getRecvAmount returns is turned into text with 元 appended; an amount of 1.5
        // shows as 1.5元, with no rounding here.
        holder.amountText.setText(bean.getRecvAmount() + "元");
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    public static class GrabViewHolder extends RecyclerView.ViewHolder {
        public HeadImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView amountText;

        /**
         * Finds the views once per created row, so binding does no lookups.
         */
        public GrabViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.grab_avatar);
            nameText = itemView.findViewById(R.id.grab_name);
            timeText = itemView.findViewById(R.id.grab_time);
            amountText = itemView.findViewById(R.id.grab_amount);
        }
    }
}

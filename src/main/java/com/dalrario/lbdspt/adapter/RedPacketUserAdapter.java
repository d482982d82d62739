/*
 * Shows account IDs as a row of tappable cells, each built from the item_red_packet_user layout.
 * Each cell is bound straight from the accids list, and the special entry "def" is drawn as "+".
 * Every tap, including one on "+", goes to the listener with that cell's entry. The listener tells
 * the add cell apart by checking for "def".
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;

import java.util.ArrayList;

/**
 * The chosen recipients of an exclusive red packet, one cell each; the entry "def" is the add cell.
 * A tap on any cell goes to the listener with that cell's account.
 */
public class RedPacketUserAdapter extends RecyclerView.Adapter<RedPacketUserAdapter.UserViewHolder> {

    public ArrayList<String> accids = new ArrayList<>();
    /**
     * May be null, and taps are then ignored. It is read at tap time, so a listener set after
     * binding still receives taps.
     */
    public OnUserClickListener listener;

    public RedPacketUserAdapter(Context context) {
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.listener = listener;
    }

    /** The list is held by reference, so the owner's later edits show after notifyDataSetChanged. */
    public void setData(ArrayList<String> accids) {
        this.accids = accids;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // Final, so the click lambda captures this position's entry, "def" included.
        final String accid = accids.get(position);
        holder.nameText.setText("def".equals(accid) ? "+" : accid);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(accid);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The add cell is counted too when "def" is in the list.
        return accids.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public UserViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.red_packet_user);
        }
    }

    public interface OnUserClickListener {
        void onUserClick(String accid);
    }
}

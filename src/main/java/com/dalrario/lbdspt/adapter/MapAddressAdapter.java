/*
 * Lists AddressBean places with a name and an address line. setAddresses copies the given entries
 * into the adapter's own list and redraws every row. Each bind attaches an AddressClickListener to
 * the whole row, and a tap reaches the AddressItemListener stored here.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.dalrario.apilibrary.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class MapAddressAdapter extends RecyclerView.Adapter<MapAddressAdapter.AddressViewHolder> {

    /**
     * Owned by the adapter, filled by copying in setAddresses and never replaced, so later changes
     * to the caller's list do not affect it.
     */
    public List<AddressBean> addresses = new ArrayList<>();
    public AddressItemListener listener;

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_address, viewGroup, false);

        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder addressViewHolder, int i) {
        final AddressBean bean = addresses.get(i);

        // Logs every bind, including the bean's toString output.
        Log.d("MapAddressAdapter", "onBindViewHolder: " + bean.toString());
        //设置地点名称
        addressViewHolder.getNameView().setText(bean.getName());
        //设置地点地址
        addressViewHolder.getAddressView().setText(bean.getAddress());

        //设置条目事件
        addressViewHolder.itemView.setOnClickListener(new AddressClickListener(this, bean));

    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * The argument must not be null, because its size is logged first.
     */
    public void setAddresses(List<AddressBean> addresses) {

        Log.d("MapAddressAdapter", "setAddressBeans: " + addresses.size());

        // Clearing before copying means that passing this adapter's own addresses list would leave
        // it empty, since addAll then copies from an emptied list.
        this.addresses.clear();
        this.addresses.addAll(addresses);
        // Redraws all rows, because the whole content has been replaced.
        notifyDataSetChanged();
    }

    public void setListener(AddressItemListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the name and address text views; the click listener goes on itemView instead of a
     * child view.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView addressView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getAddressView() {
            return addressView;
        }

    }

    public interface AddressItemListener {
        void onAddressSelected(AddressBean address);
    }

}

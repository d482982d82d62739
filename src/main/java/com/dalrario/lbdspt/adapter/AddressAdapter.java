/*
 * Shows a list of shipping addresses, one row per Address, built from the item_address layout. The
 * owner passes a list to setAddressList, which redraws every row. Each bind reads its Address from
 * that list again, so rows follow the list.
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
import com.dalrario.lbdspt.bean.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址列表：收货人、电话、完整地址；showDefault 时默认地址带“默认”标记
 */
public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction. When false, the default tag stays hidden on every row, whatever
     * isDefault holds.
     */
    public final boolean showDefault;
    public List<Address> addressList = new ArrayList<>();

    public AddressAdapter(Context context, boolean showDefault) {
        this.showDefault = showDefault;
    }

    public void setAddressList(List<Address> addressList) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Address address = addressList.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.address_contact)).setText(address.realName + "  " + address.phone);
        ((TextView) item.findViewById(R.id.address_detail)).setText(address.province + address.city + address.district + address.detail);
        // The tag shows only when both conditions hold. With showDefault true and isDefault 1 it
        // is VISIBLE; with isDefault 0, or showDefault false, it is GONE and frees its space.
        item.findViewById(R.id.address_default).setVisibility(showDefault && address.isDefault == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }
}

/*
 * Gives subclasses a RecyclerView adapter over a list of items, forwarding holder creation and
 * binding to two abstract methods. The count is the size of items, which must be set before the
 * RecyclerView queries it.
 */
package com.dalrario.lbdspt.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<T> items;

    public BaseAdapter() {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public abstract void bindItemViewHolder(VH holder, int position);

    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);
}

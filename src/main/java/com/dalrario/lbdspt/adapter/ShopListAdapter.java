/*
 * Shows a cover image followed by a paged list of ShopListBean2 products. Row 0 is always the
 * cover, loaded from path. Rows from 1 on map to items shifted by one and are built and bound by
 * the shared helpers in ShopListOtherAdapter. setData replaces or appends a page, then redraws
 * every row.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrario.lbdspt.bean.ShopListBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动模块的商品列表：顶部是模块图片（path），其下是商品；点击商品进入详情
 */
public class ShopListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String path;
    public final List<ShopListBean2> items = new ArrayList<>();

    public ShopListAdapter(Context context, String path) {
        this.path = path;
    }

    /**
     * 第 0 页替换列表，之后的页追加在后面
     */
    public void setData(List<ShopListBean2> list, int page) {
        if (page == 0) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is the cover; every other row is a product.
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            ImageView cover = new ImageView(parent.getContext());
            // The cover is full width with a fixed height of 300 pixels.
            cover.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 300));
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(cover) {
            };
        }
        return ShopListOtherAdapter.goodsHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The holder for row 0 is the bare ImageView made above, so the cast holds.
            Glide.with(holder.itemView).load(path).into((ImageView) holder.itemView);
            return;
        }
        // Shifted by one for the cover. With 3 items there are 4 rows, and row 1 shows items[0].
        ShopListBean2 bean = items.get(position - 1);
        // Passes shopName, so the shop line shows whenever it is not null.
        ShopListOtherAdapter.bindGoods(holder.itemView, bean.id, bean.image, bean.storeName, bean.price, bean.otPrice, bean.sales, bean.shopName);
    }

    @Override
    public int getItemCount() {
        // One more than the items for the cover, so an empty list still shows the cover alone.
        return items.size() + 1;
    }
}

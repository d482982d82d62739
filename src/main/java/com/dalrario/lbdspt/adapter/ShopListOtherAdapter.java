/*
 * Shows a flat grid of ShopListBean products and holds the product-cell helpers that the other
 * shop adapters share. goodsHolder inflates item_home_goods, and bindGoods fills such a cell and
 * makes a tap open the product's detail page. Any adapter that creates cells with goodsHolder must
 * therefore bind them with bindGoods. setData replaces or appends a page, then redraws every row.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.bean.ShopListBean;
import com.dalrario.lbdspt.shopping.ShoppingDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品网格；点击商品进入详情
 */
public class ShopListOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final: setData changes the contents but never the reference.
     */
    public final List<ShopListBean> items = new ArrayList<>();

    public ShopListOtherAdapter(Context context) {
    }

    /**
     * 第 0 页替换列表，之后的页追加在后面
     */
    public void setData(List<ShopListBean> list, int page) {
        if (page == 0) {
            items.clear();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return goodsHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ShopListBean bean = items.get(position);
        // These cells pass no shop name, so the shop line is hidden.
        bindGoods(holder.itemView, bean.id, bean.image, bean.storeName, bean.price, bean.otPrice, bean.sales, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
     */
    public static RecyclerView.ViewHolder goodsHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_goods, parent, false)) {
        };
    }

    /**
     * 商品项：图片、名称、现价、划线原价、销量、店铺；点击进入商品详情
     */
    public static void bindGoods(View item, final int productId, String image, String name, double price, double otPrice, int sales, String shopName) {
        ImageView imageView = item.findViewById(R.id.goods_image);
        Glide.with(imageView).load(image).into(imageView);
        ((TextView) item.findViewById(R.id.tv_goods_title)).setText(name);
        ((TextView) item.findViewById(R.id.tv_price)).setText(ShopListMainAdapter.formatPrice(price));
        TextView originalPrice = item.findViewById(R.id.tv_original_price);
        // The original price appears only when it differs from the price. Price 9.9 with otPrice
        // 19.9 shows ¥19.9; equal prices leave the text empty. Plain concatenation is used, so
        // 20.0 shows as ¥20.0, unlike the two-decimal current price.
        originalPrice.setText(otPrice != price ? "¥" + otPrice : "");
        // OR-ing the flag in leaves it set, with no duplication, when a recycled cell is bound
        // again.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) item.findViewById(R.id.tv_sales)).setText("已售" + sales + "件");
        TextView shop = item.findViewById(R.id.tv_shop_name);
        shop.setText(shopName);
        // Null hides the view so it takes no space; an empty string would still show it.
        shop.setVisibility(shopName == null ? View.GONE : View.VISIBLE);
        // Each bind replaces the listener, so a recycled cell opens the product it now shows.
        item.setOnClickListener(v -> ShoppingDetailActivity.launch(v.getContext(), productId));
    }
}

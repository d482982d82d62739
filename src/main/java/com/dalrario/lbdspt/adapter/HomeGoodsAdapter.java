/*
 * Binds JSONObject items into a grid cell whose look depends on the type given to the constructor.
 * Each bind first sets the visibility of every text view from type. It then picks the image key
 * and the text fields for that type and makes the image square once it has been laid out. Finally
 * it loads the picture with Glide and attaches a GoodsClickListener that sends taps to
 * GoodsItemListener.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class HomeGoodsAdapter extends RecyclerView.Adapter<HomeGoodsAdapter.GoodsViewHolder> {

    public List<JSONObject> items = new ArrayList<>();
    public GoodsItemListener listener;
    /**
     * Chooses the cell layout. With 0, only the image from "img" is shown. With 1, the image comes
     * from "image" and title, price, original price, sales and shop are shown. With 2, the title
     * comes from "classifyName" and the image from "classifyImage". Any other value hides every
     * text and loads an empty URL.
     */
    public int type = 0;

    public HomeGoodsAdapter(Context context, int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_goods, viewGroup, false);

        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoodsViewHolder goodsViewHolder, int i) {

        // Every bind resets all views, since a recycled holder may still hold another item's text
        // and visibility.
        final JSONObject item = items.get(i);

        //隐藏或展示相应控件
        goodsViewHolder.getTitleView().setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        // Price, original price, sales and shop are shown only for type 1; the title is shown for
        // types 1 and 2.
        goodsViewHolder.getPriceView().setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        goodsViewHolder.getOriginalPriceView().setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        goodsViewHolder.getSalesView().setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        goodsViewHolder.getShopView().setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        //设置商品图
        String imageUrl = type == 0 ? item.getString("img") : "";

        //设置商品信息
        if (type == 1) {
            // This replaces the empty URL set just above, so type 1 never uses "img".
            imageUrl = item.getString("image");
            goodsViewHolder.getTitleView().setText(item.getString("productName"));
            // Prices are read as integers and prefixed with ¥; for price 25 and users 120, the
            // cell shows ¥25 and 120人付款.
            goodsViewHolder.getPriceView().setText("¥" + item.getInteger("price"));
            goodsViewHolder.getOriginalPriceView().setText("¥" + item.getInteger("originalPrice"));
            goodsViewHolder.getSalesView().setText(item.getInteger("users") + "人付款");
            goodsViewHolder.getShopView().setText(item.getString("shopName") + "");
        }

        //设置分类图
        if (type == 2) {
            // Type 2 replaces the product fields with the category name and image.
            goodsViewHolder.getTitleView().setText(item.getString("classifyName"));
            imageUrl = item.getString("classifyImage");
        }

        //添加删除线
        goodsViewHolder.getOriginalPriceView().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //设置图片正方形
        goodsViewHolder.getImageView().post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout through post, when getWidth is real; the height is set equal
                // to the width, so a 300px-wide image becomes 300px tall. The cast requires the
                // ImageView's parent to be a LinearLayout.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) goodsViewHolder.getImageView().getLayoutParams();
                linearParams.height = goodsViewHolder.getImageView().getWidth();
                goodsViewHolder.getImageView().setLayoutParams(linearParams);
            }
        });

        //加载图片
        Glide.with(goodsViewHolder.getImageView()).load(imageUrl).into(goodsViewHolder.getImageView());

        //条目点击
        goodsViewHolder.getLayout().setOnClickListener(new GoodsClickListener(this, item));

    }

    @Override
    public int getItemCount() {
        // Counts the current items list; zero rows until setItems supplies data.
        return items.size();
    }

    /**
     * Only swaps the reference; the caller must notify the adapter afterwards.
     */
    public void setItems(List<JSONObject> goods) {
        this.items = goods;
    }

    public void setListener(GoodsItemListener listener) {
        this.listener = listener;
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView titleView;
        public TextView priceView;
        public TextView originalPriceView;
        public TextView salesView;
        public TextView shopView;

        public LinearLayout layout;

        /**
         * Resolves every child view once; binds only toggle and fill them.
         */
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.goods_image);
            titleView = itemView.findViewById(R.id.tv_goods_title);
            priceView = itemView.findViewById(R.id.tv_price);
            originalPriceView = itemView.findViewById(R.id.tv_original_price);
            salesView = itemView.findViewById(R.id.tv_sales);
            shopView = itemView.findViewById(R.id.tv_shop_name);

            layout = itemView.findViewById(R.id.root_layout);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getPriceView() {
            return priceView;
        }

        public TextView getOriginalPriceView() {
            return originalPriceView;
        }

        public TextView getSalesView() {
            return salesView;
        }

        public TextView getShopView() {
            return shopView;
        }

        public ImageView getImageView() {
            return imageView;
        }

        public LinearLayout getLayout() {
            return layout;
        }


    }

    /**
     * Gets the tapped item's JSONObject from GoodsClickListener.
     */
    public interface GoodsItemListener {
        void onGoodsSelected(JSONObject item);
    }

}

/*
 * Shows one banner page as an image loaded from the JSONObject's "img" value.
 */
package com.dalrario.lbdspt.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dalrario.lbdspt.R;

/**
 * 首页轮播的一页：一张图片
 */
public class CBannerHolder extends Holder<JSONObject> {
    public ImageView imageView;

    public CBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        // updateUI loads into the view found here, so the page layout must contain banner_image.
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void updateUI(JSONObject data) {
        Glide.with(imageView).load(data.getString("img")).into(imageView);
    }
}

package com.dalrario.lbdspt.shopping;

import android.content.Intent;
import android.view.View;

import com.dalrario.lbdspt.user.WatchPictureActivity;

public class ImageClickListener implements View.OnClickListener {
    public final int position;
    public final ImagePagerAdapter pagerAdapter;

    public ImageClickListener(ImagePagerAdapter pagerAdapter,int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ShoppingDetailActivity.getIntentContext(pagerAdapter.activity), WatchPictureActivity.class);
        intent.putExtra("data", ShoppingDetailActivity.getSliderImages(pagerAdapter.activity).get(position));
        ShoppingDetailActivity.getStartContext(pagerAdapter.activity).startActivity(intent);
    }
}

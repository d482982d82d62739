/*
 * Opens WatchPictureActivity for one slider image when its view is tapped. It passes that image's
 * entry from the detail activity's sliderImages list under the "data" extra.
 */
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
        Intent intent = new Intent(pagerAdapter.activity.mContext, WatchPictureActivity.class);
        // The entry is read when the tap happens, so it reflects what the list holds at that index
        // then, not when the listener was created.
        intent.putExtra("data", pagerAdapter.activity.sliderImages.get(position));
        pagerAdapter.activity.mContext.startActivity(intent);
    }
}

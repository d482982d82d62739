/*
 * Feeds the detail activity's sliderImages list into a ViewPager. Each page inflates an image
 * item, loads that entry with Glide and attaches an ImageClickListener for its position. The page
 * count follows the list size, so the activity must call notifyDataSetChanged after it refills the
 * list.
 */
package com.dalrario.lbdspt.shopping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dalrario.lbdspt.R;

import com.bumptech.glide.Glide;

public class ImagePagerAdapter extends PagerAdapter {
    public final ShoppingDetailActivity activity;

    public ImagePagerAdapter(ShoppingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount(){
        return activity.sliderImages.size();
    }
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Each page is keyed by its own root view, which instantiateItem returns as the key
        // object.
        return view==o;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(activity.mContext).inflate(R.layout.shopping_banner_image_item,container, false);
        ImageView image = view.findViewById(R.id.image);
        Glide.with(activity.mContext)
                .load(activity.sliderImages.get(position))
                .into(image);
        // The adapter adds the page to the container itself, and destroyItem later removes that
        // same view.
        container.addView(view);
        image.setOnClickListener(new ImageClickListener(this, position));
        return view;
    }

}

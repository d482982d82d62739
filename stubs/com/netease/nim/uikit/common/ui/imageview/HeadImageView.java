// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): HeadImageView, a round avatar loaded with Glide.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAvatar(String url) {
        load(url, R.drawable.nim_avatar_default);
    }

    public void loadImgForUrl(String url) {
        load(url, R.drawable.nim_avatar_default);
    }

    public void loadTeamHead(String url) {
        load(url, R.drawable.nim_avatar_group);
    }

    private void load(String url, int defaultResId) {
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(defaultResId).error(defaultResId)
                .circleCrop().into(this);
    }
}

/*
 * Shows the 我的发布 screen using the shared plain user layout and a toolbar title; it loads no data.
 */
package com.dalrario.lbdspt.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.lbdspt.R;

/**
 * 我的发布
 */
public class MyPublishListActivity extends UI {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyPublishListActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_user_plain, the same layout as 我的收藏; only the toolbar title differs.
        setContentView(R.layout.activity_user_plain);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我的发布";
        setToolBar(R.id.toolbar, options);
    }
}

/*
 * Shows the 我的收藏 screen using the shared plain user layout and a toolbar title; it loads no data.
 */
package com.dalrario.lbdspt.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.lbdspt.R;

/**
 * 我的收藏
 */
public class MyCollectActivity extends UI {

    /**
     * Takes an Activity, so the new screen joins the caller's task.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyCollectActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_plain);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我的收藏";
        setToolBar(R.id.toolbar, options);
    }
}

/*
 * Opens the given URL in HtmlUrlActivity's web screen; the null second argument leaves it without
 * a title.
 */
package com.dalrario.lbdspt.main.activity;

import android.content.Context;

import com.dalrario.lbdspt.login.HtmlUrlActivity;

/**
 * 商城 H5 页面：与 HtmlUrlActivity 是同一个网页界面（不带标题）
 */
public class H5WebActivity {
    public static void start(Context context, String url) {
        HtmlUrlActivity.start(context, null, url);
    }
}

/*
 * Shows a web page in a WebView under a toolbar, using the title and URL extras that start puts
 * into the intent.
 */
package com.dalrario.lbdspt.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.lbdspt.R;

/**
 * 网页：协议、政策等
 */
public class HtmlUrlActivity extends UI {
    public WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, HtmlUrlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_url);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = getIntent().getStringExtra("title");
        setToolBar(R.id.toolbar, options);
        webView = findView(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onDestroy() {
        // Destroys the WebView before the activity's own teardown, releasing its resources.
        webView.destroy();
        super.onDestroy();
    }
}

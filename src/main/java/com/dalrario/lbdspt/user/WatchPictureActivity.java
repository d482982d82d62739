/*
 * Shows a full-screen zoomable image downloaded from the URL in the "data" extra. onCreate sets up
 * a black toolbar and binds the image view, then calls loadImage. loadImage downloads and decodes
 * the bitmap on a new thread and hands it to the view on the UI thread.
 */
package com.dalrario.lbdspt.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.MultiTouchZoomableImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class WatchPictureActivity extends UI {
    public MultiTouchZoomableImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_picture_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.navigateId = R.drawable.actionbar_white_back_icon;
        options.titleString = "";
        options.backgrounpColor = com.payeasenet.service.sdk.R.color.black;
        setToolBar(com.payeasenet.service.sdk.R.id.toolbar, options);
        imageView = findView(R.id.image_view);

        loadImage(getIntent().getStringExtra("data"));
    }

    public void loadImage(String path) {
        new Thread(() -> {
            URL url = null;
            try {
                // A malformed path is logged and ends the thread, so the view stays empty.
                url = new URL(path);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();


                // decodeStream returns null if the bytes are not an image it can decode, and the
                // view then receives that null.
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                // 控件只能在主线程更新
                runOnUiThread(() -> imageView.setImageBitmap(bitmap));
                // The stream is closed after the update has been posted. This is safe to do
                // because the bitmap has already been fully decoded.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();

    }
}

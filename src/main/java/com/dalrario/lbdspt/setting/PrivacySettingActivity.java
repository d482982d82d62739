/*
 * A static settings screen. onCreate sets the shared plain layout first, so setToolBar can find
 * R.id.toolbar in it, then titles the toolbar 隐私设置.
 */
package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.lbdspt.R;

/**
 * 隐私设置
 */
public class PrivacySettingActivity extends UI {

    /**
     * Needs only a Context; the Intent carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_plain);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "隐私设置";
        setToolBar(R.id.toolbar, options);
    }
}

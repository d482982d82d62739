/*
 * Tells the user that real-name verification is needed; its one button leads to
 * CreateWalletActivity.
 */
package com.dalrario.lbdspt.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.user.wallet.CreateWalletActivity;

/**
 * 未开户提示：去实名认证开户
 */
public class AuthTipActivity extends UI {

    public static void start(Context context) {
        Intent intent = new Intent(context, AuthTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_tip);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "实名认证";
        setToolBar(R.id.toolbar, options);
        // Finishes after starting the wallet screen, so Back from there returns to the caller
        // instead of to this tip.
        findView(R.id.auth_tip_button).setOnClickListener(v -> {
            CreateWalletActivity.start(this);
            finish();
        });
    }
}

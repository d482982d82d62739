/*
 * Shows one user's name, ID, avatar and a QR code for the account id passed in the intent. start
 * puts the id under "EXTRA_ACCID"; onCreate and onNewIntent both read it and call initUI, which
 * binds the views and requests that user by accId with tag 10018. On success the views are filled,
 * and text built from the returned accid and myAesId is Base64-encoded and drawn as the QR image.
 * On failure the views keep what they showed before.
 */
package com.dalrario.lbdspt.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.TargetUserBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;

import p.a.y.e.a.s.e.net.QrCodeUtils;

public class MyCodeActivity extends UI {
    public String accountId;
    public TextView nameText;
    public TextView idText;
    public HeadImageView avatarView;
    public ImageView qrCodeView;
    public TargetUserBean targetUser;

    public static void start(Context context, String accountId) {
        Intent intent = new Intent(context, MyCodeActivity.class);
        // With these flags an instance already on the back stack is reused and every activity
        // above it is closed; onNewIntent then shows the new account.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("EXTRA_ACCID", accountId);
        context.startActivity(intent);
    }

    /**
     * findViewById returns the same views on each call, and every call sends a fresh request, so a
     * new account id replaces the shown user once its response arrives.
     */
    public final void initUI() {
        avatarView = findViewById(R.id.head_image);
        nameText = findViewById(R.id.user_name_text);
        idText = findViewById(R.id.user_id_text);
        qrCodeView = findViewById(R.id.iv_qr_code);

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("accId", accountId);
        HttpClient.userInfoByAccId(requestBean, new HttpInterface() {

            @Override
            public void onSuccess(int tag, BaseResponseData data) {
                targetUser = JSON.parseObject(JSON.toJSONString(data.getData()), TargetUserBean.class);
                nameText.setText(targetUser.getTargetUsername());
                idText.setText("ID：" + targetUser.getUniqueId());
                avatarView.loadImgForUrl(targetUser.getHeadImage());
                // The format joins the two returned values after a fixed prefix; accid "abc" with
                // myAesId "xyz" gives "**sxabc_xyz".
                String textQr = String.format("**sx%s_%s", targetUser.getTargetUserAccid(), targetUser.getMyAesId());
                Log.d("MyCodeActivity", "GET_OTHER_USER_INFO_BY_ACCID onSuccess: " + textQr);

                // 编码成base64
                String txt64 = Base64.encodeToString(textQr.getBytes(), Base64.DEFAULT);
                // Base64.DEFAULT wraps long output and ends it with a newline, so the QR content
                // is that encoded text, line breaks included, not the raw string.
                QrCodeUtils.showQrCode(txt64, qrCodeView);

            }

            @Override
            public void onFailure(int tag, String errorMsg) {

            }

            @Override
            public void onComplete() {

            }
        }, 10018);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleId = R.string.understand;
        setToolBar(R.id.toolbar, options);

        // 接收外部参数
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and that null is what initUI then
        // sends as accId.
        accountId = intent.getStringExtra("EXTRA_ACCID");

        initUI();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the first intent here, so the id is read from the new intent
        // parameter instead.
        super.onNewIntent(intent);
        accountId = intent.getStringExtra("EXTRA_ACCID");
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

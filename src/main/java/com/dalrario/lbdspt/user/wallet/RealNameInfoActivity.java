/*
 * Shows the user's real-name record. onCreate builds the screen, opens a progress dialog and
 * requests the record with request code 10085. The HttpInterface callbacks then either fill the
 * two text views or show the error as a toast. The dialog is dismissed in onComplete and again in
 * onFailure, so it closes whichever way the request ends.
 */
package com.dalrario.lbdspt.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;

/**
 * 实名信息
 */
public class RealNameInfoActivity extends UI implements HttpInterface {
    public TextView nameText, idNumberText;

    /**
     * Starts the screen with no extras, because onCreate fetches the record again every time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_info);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "实名认证";
        setToolBar(R.id.toolbar, options);
        nameText = findView(R.id.real_name_text);
        idNumberText = findView(R.id.real_id_number_text);
        // The dialog opened here is closed only by onComplete or onFailure.
        DialogMaker.showProgressDialog(this, "");
        HttpClient.payRealName(this, 10085);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // data.getData() is written out to JSON and parsed back, so certificateName and
        // certificateNumber can be read by key whatever object type the HTTP layer returns.
        JSONObject info = JSON.parseObject(JSON.toJSONString(data.getData()));
        nameText.setText("姓名：" + info.getString("certificateName"));
        idNumberText.setText("身份证号：" + info.getString("certificateNumber"));
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}

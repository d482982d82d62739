/*
 * The feedback screen. submit() checks the text, shows a progress dialog and passes the text to
 * send(), which subclasses override to pick the endpoint. Results arrive through the HttpInterface
 * callbacks: success shows a toast and closes the screen, and failure keeps it open with the
 * error.
 */
package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;

import java.util.ArrayList;

/**
 * 意见反馈: the text goes to the server's suggestion box.
 */
public class SendFeedbackActivity extends UI implements HttpInterface {

    /**
     * Public so that subclasses can prefill it after super.onCreate has found it.
     */
    public EditText feedbackEdit;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SendFeedbackActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_feedback);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "意见反馈";
        setToolBar(R.id.toolbar, options);
        feedbackEdit = findView(R.id.feedback_input);
        findView(R.id.feedback_submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        // The text is trimmed, so input of only spaces is refused before any request.
        String text = feedbackEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast(this, "请输入反馈内容");
            return;
        }
        DialogMaker.showProgressDialog(this, "提交中...");
        send(text);
    }

    /** 意见反馈 goes to the suggestion box; SendFeedbackActivity2 sends a report instead. */
    protected void send(String text) {
        // 10001 is the only request code this screen issues, which is why the callbacks never
        // check it.
        HttpClient.addSuggest(text, new ArrayList<>(), this, 10001);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // The progress dialog is closed in onComplete, so success only shows a toast and finishes.
        ToastHelper.showToast(this, "提交成功");
        finish();
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // The screen stays open with the typed text, so the user can submit again.
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}

/*
 * Resets the login password using an SMS code. One onClick handles both buttons. The send-code
 * button requests a code for the entered phone. The submit button checks the code and both
 * password entries, then sends the phone, code and password. Replies arrive in onSuccess, told
 * apart by request code, and the progress dialog shown for the reset is closed in onFailure or
 * onComplete.
 */
package com.dalrario.lbdspt.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;

/**
 * 短信验证码重置登录密码；type 1 为忘记密码，其它为修改密码
 */
public class ForgetPasswordActivity extends UI implements HttpInterface, View.OnClickListener {
    public EditText phoneInput, codeInput, passwordInput, confirmInput;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, ForgetPasswordActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ToolBarOptions options = new NimToolBarOptions();
        // A missing type reads as 1, which gives the forget-password title. Any other value gives
        // the change-password title; nothing else differs.
        options.titleString = getIntent().getIntExtra("type", 1) == 1 ? "忘记密码" : "修改密码";
        setToolBar(R.id.toolbar, options);
        phoneInput = findView(R.id.forget_phone_input);
        codeInput = findView(R.id.forget_code_input);
        passwordInput = findView(R.id.forget_password_input);
        confirmInput = findView(R.id.forget_confirm_input);
        findView(R.id.forget_send_code).setOnClickListener(this);
        findView(R.id.forget_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a phone number, so it is checked before the buttons are told apart.
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast(this, "请输入手机号");
            return;
        }
        if (v.getId() == R.id.forget_send_code) {
            // Requests a code without a progress dialog; the code and password fields are not read
            // on this path.
            HttpClient.sendCode(new BaseRequestBean(), phone, this, 10001);
            return;
        }
        String code = codeInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        // Checks run in order and show one toast at a time: empty code, then empty password, then
        // a mismatch with the confirm entry.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast(this, "请输入验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastHelper.showToast(this, "请输入新密码");
        } else if (!password.equals(confirmInput.getText().toString().trim())) {
            ToastHelper.showToast(this, "两次输入的密码不一致");
        } else {
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("phone", phone);
            bean.addParams("code", code);
            bean.addParams("password", password);
            DialogMaker.showProgressDialog(this, "提交中...");
            HttpClient.resetPassword(bean, this, 10002);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // 10001 is the send-code request. Any other code is the reset, which closes the screen.
        if (requestCode == 10001) {
            ToastHelper.showToast(this, "验证码已发送");
        } else {
            ToastHelper.showToast(this, "密码重置成功");
            finish();
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
        // The dialog is dismissed on failure as well as in onComplete.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}

/*
 * Logs the user in in two stages: a phone-and-password request to the app server, then an NIM
 * login using the accid and imToken the server returns. login checks the inputs, shows a progress
 * dialog and sends the request. onSuccess stores the returned token and ids along with the entered
 * account and password, then starts the NIM login. That login's callback either opens MainActivity
 * and closes this screen, or shows the failure. The dialog stays up across both stages and is
 * closed only by an NIM result or by onFailure.
 */
package com.dalrario.lbdspt.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import p.a.y.e.a.s.e.net.AccountManager;

/**
 * 登录界面：账号密码登录，再登录云信，然后进入主界面
 */
public class LoginActivity extends UI implements HttpInterface {

    /**
     * Intent extra key; when true, a toast about being signed in on another device shows on open.
     */
    private static final String KICK_OUT = "KICK_OUT";

    private EditText accountEdit;
    private EditText passwordEdit;

    /**
     * Kept from login so that onSuccess stores the values that were sent, not whatever the fields
     * hold by then.
     */
    private String account;
    private String password;

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity, and NEW_TASK lets a
        // non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        accountEdit = findView(R.id.login_account);
        passwordEdit = findView(R.id.login_password);
        // Prefills the account field with the value that AccountManager.getAccount returns.
        accountEdit.setText(AccountManager.getAccount());
        findView(R.id.login_button).setOnClickListener(v -> login());
        if (getIntent().getBooleanExtra(KICK_OUT, false)) {
            ToastHelper.showToast(this, "你的帐号已在其他设备登录，请重新登录");
        }
    }

    private void login() {
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastHelper.showToast(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastHelper.showToast(this, "请输入密码");
            return;
        }
        DialogMaker.showProgressDialog(this, "登录中...", false);
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("mobile", account);
        requestBean.addParams("password", password);
        // 10001 is the only request here, so the callbacks do not check it.
        HttpClient.login(requestBean, this, 10001);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData responseData) {
        // Converts the response data to a JSONObject so the string fields can be read by key.
        JSONObject data = (JSONObject) JSON.toJSON(responseData.getData());
        String accId = data.getString("accid");
        AccountManager.saveToken(data.getString("token"));
        AccountManager.saveAccount(account);
        AccountManager.savePassword(password);
        ApiPreferences.saveAccId(accId);
        ApiPreferences.saveUserId(data.getString("userId"));
        // The second stage; the dialog from login stays up until this callback runs.
        NIMClient.getService(AuthService.class).login(new LoginInfo(accId, data.getString("imToken")))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo loginInfo) {
                        DialogMaker.dismissProgressDialog();
                        MainActivity.start(LoginActivity.this);
                        // Finishes so that Back from the main screen does not return to login.
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        // The values saved in onSuccess are left in place, and the user stays on
                        // this screen to try again.
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(LoginActivity.this, "登录失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        DialogMaker.dismissProgressDialog();
                        ToastHelper.showToast(LoginActivity.this, "登录失败：" + exception.getMessage());
                    }
                });
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
    }
}

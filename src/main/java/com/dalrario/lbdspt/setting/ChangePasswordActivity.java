/*
 * Screen that changes the login password or sets, changes or resets a six-digit payment password.
 * The choice comes from the integer "type" extra (0 is login, any other value is payment) and, for
 * payment, from the account's payment-password state. onCreate reads the type, titles the toolbar
 * and calls initViews, which shows or hides sections and sets input limits. A submit tap runs
 * validateInput, shows a progress dialog and sends one request; the HttpInterface callbacks then
 * toast, dismiss the dialog and finish. The forget link switches the same screen into forget mode,
 * which adds an SMS code fetched after a captcha check.
 */
package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.CaptchaDialog;
import p.a.y.e.a.s.e.net.EventBusHelper;
import p.a.y.e.a.s.e.net.KeyboardUtils;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends UI implements View.OnKeyListener, View.OnClickListener, HttpInterface, CaptchaDialog.OnCaptchaListener {

    /**
     * 0 selects the login password; any other value selects the six-digit payment-password flow.
     * It is read once from the intent in onCreate.
     */
    public int passwordType = 0;
    /**
     * Set true by the forget link and never set back to false here; while true, submit sends the
     * forget request with the SMS code and no old password.
     */
    public boolean isForgetMode = false;

    public EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit ;
    public EditText smsCodeEdit;
    public TextView captchaText;
    public LinearLayout oldPasswordLayout ,resetPasswordLayout;
    public Button submitButton;
    public TextView forgetPasswordText ;
    public RelativeLayout forgetLayout;
    public CaptchaDialog captchaDialog;
    /**
     * While true, showCaptchaDialog returns at once without showing anything.
     */
    public boolean captchaPending = false;
    /**
     * Holds the last value passed to sendSmsCode by a successful captcha check.
     */
    public String captchaCode = "";

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an instance already at the top instead of stacking another;
     * no onNewIntent is overridden here, so a reused instance keeps the type it was created with.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", 0) ;
        context.startActivity(intent);
    }

    /**
     * Same as start but with a caller-chosen type, for example 1 for the payment password.
     */
    public static void startWithType(Context context,int type) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", type) ;
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        // getExtras() is used without a null check, so the activity must be opened through start
        // or startWithType, which both put the extra.
        passwordType = getIntent().getExtras().getInt("type", 0 );
        ToolBarOptions options = new NimToolBarOptions();
        // Payment state 0 is also the case that hides the old-password row and calls
        // payInitPassword, so its title reads as setting rather than changing; type 1 with state 0
        // gives the set title.
        options.titleString = passwordType == 0 ? "修改登录密码" :
                (AccountManager.getInstance().getPayPwdState() == 0 ? "设置支付密码" : "修改支付密码");
        setToolBar(R.id.toolbar, options);

        initViews();
    }

    /**
     * Must run after setContentView, because every findView searches the inflated layout, and
     * after passwordType is read, because the visibility and filter choices below depend on it.
     */
    public final void initViews() {
        oldPasswordEdit = findView(R.id.change_pwd_old_et);
        newPasswordEdit = findView(R.id.change_pwd_new_et);
        confirmPasswordEdit = findView(R.id.change_pwd_new_confirm_et);
        submitButton = findView(R.id.change_pwd_submit);
        oldPasswordLayout = findView(R.id.change_pwd_old_layout);
        forgetLayout = findView(R.id.change_pwd_forget_layout);

        resetPasswordLayout = findView(R.id.change_pwd_reset_layout);
        forgetPasswordText = findView(R.id.change_pwd_forget_password_text);
        smsCodeEdit = findView(R.id.change_pwd_forget_sms_code_edit);
        captchaText = findView(R.id.change_pwd_forget_sms_code_text);

        // The forget link is only visible for payment passwords, so forget mode can only be
        // entered when passwordType is not 0.
        forgetLayout.setVisibility( passwordType == 0 ? View.GONE : View.VISIBLE);
        // With state 0 there is no old password to enter; validateInput never reads the
        // old-password field, so an empty hidden field does not block submit.
        if (passwordType == 1 && AccountManager.getInstance().getPayPwdState() == 0){
            oldPasswordLayout.setVisibility(View.GONE);
        }


        submitButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
        captchaText.setOnClickListener(this);

        // Login passwords get masked text capped at 20 characters; payment passwords get masked
        // digits capped at 6, which matches the exact-length check in validateInput.
        if (passwordType == 0){
            oldPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
            oldPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            newPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
            newPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            confirmPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
            confirmPasswordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

            oldPasswordEdit.setHint("请输入原密码");
            newPasswordEdit.setHint("8-16位数字、字母组合");
            confirmPasswordEdit.setHint("8-16位数字、字母组合");
        }else {
            oldPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)});
            oldPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            newPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)});
            newPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            confirmPasswordEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(6)});
            confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);


            oldPasswordEdit.setHint("请输入原密码");
            newPasswordEdit.setHint("请输入6位数字密码");
            confirmPasswordEdit.setHint("请再次输入6位数字密码");
        }
        // Built once and reused; verified values come back through onCaptchaVerified.
        captchaDialog = new CaptchaDialog(this);
        captchaDialog.setOnCaptchaListener(this);
    }

    @Override
    public boolean displayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_pwd_submit: {
                // The progress dialog is shown only after validation passes, so a failed check
                // leaves no dialog to dismiss.
                if (validateInput()) {
                    BaseRequestBean bean = new BaseRequestBean();
                    DialogMaker.showProgressDialog(this,"提交中...") ;
                    // Forget mode is tested before the type, so once the forget link was tapped,
                    // submit always uses the forget request with code 100003.
                    if (isForgetMode) {
                        bean.addParams("newPassword", newPasswordEdit.getText().toString().trim());
                        bean.addParams("confirmNewPassword", confirmPasswordEdit.getText().toString().trim());
                        bean.addParams("smsCode", smsCodeEdit.getText().toString().trim());
                        HttpClient.payForgetPassword(JSON.toJSONString(bean.getBody()), this, 100003);
                    } else {
                        if (passwordType == 0) {
                            // Only the old and new values are sent; the confirmation was already
                            // compared locally.
                            bean.addParams("oldPassword", oldPasswordEdit.getText().toString().trim());
                            bean.addParams("newPassword", newPasswordEdit.getText().toString().trim());
                            // modifyPassword receives the bean itself, while the payment calls
                            // receive its body serialized to JSON.
                            HttpClient.modifyPassword( bean, this, 10056);
                        } else {
                            // Only states 2 and 0 build a request. For any other state no
                            // request is sent, so the progress dialog is taken down again.
                            if (AccountManager.getInstance().getPayPwdState() == 2) {
                                bean.addParams("oldPassword", oldPasswordEdit.getText().toString().trim());
                                bean.addParams("newPassword", newPasswordEdit.getText().toString().trim());
                                bean.addParams("confirmNewPassword", confirmPasswordEdit.getText().toString().trim());
                                HttpClient.payResetPassword(JSON.toJSONString(bean.getBody()), this, 10056);
                            }else if (AccountManager.getInstance().getPayPwdState() == 0) {
                                // The initial set sends password and confirmPassword with no old
                                // password, matching the hidden old-password row.
                                bean.addParams("password", newPasswordEdit.getText().toString().trim());
                                bean.addParams("confirmPassword", confirmPasswordEdit.getText().toString().trim());
                                HttpClient.payInitPassword(JSON.toJSONString(bean.getBody()), this, 10056);
                            } else {
                                DialogMaker.dismissProgressDialog();
                            }
                        }
                    }
                }
            }
            break;
            case R.id.change_pwd_forget_password_text: {
                // The mode switch only changes fields and views on this instance; the activity is
                // not restarted.
                isForgetMode = true;
                ToolBarOptions options = new NimToolBarOptions();
                options.titleString = "忘记支付密码";
                setToolBar(R.id.toolbar, options);
                // The forget link and old-password row are hidden and the reset section, which
                // holds the SMS-code field, is shown.
                forgetLayout.setVisibility(View.GONE);
                oldPasswordLayout.setVisibility(View.GONE);
                resetPasswordLayout.setVisibility(View.VISIBLE);
                submitButton.setText("设置新密码");
            }
            break;
            case R.id.change_pwd_forget_sms_code_text: {
                showCaptchaDialog();
            }
            break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onSuccess(int what, BaseResponseData response) {
        // 10056 covers the three change/set calls and 100003 the forget call; the SMS request
        // (10000) has no case, so its success only reaches the final toast.
        switch (what){
            case 10056:{
                if (passwordType == 0) {
                    ToastHelper.showToast(this, "设置成功，请重新登录");
                    finish() ;
                    // Only after a login-password change is the string event "402" posted,
                    // together with the toast asking the user to log in again.
                    EventBusHelper.getDefault().post("402");
                }else {
                    ToastHelper.showToast(this, "设置成功");
                    finish();
                }
            }break;
            case 100003:{
                ToastHelper.showToast(this, "设置成功");
                finish();
            }break;
        }

        // Runs for every request code, so after a 10056 or 100003 success the server message is
        // toasted after the success toast and finish().
        ToastHelper.showToast(this, response.getMsg()) ;
    }

    @Override
    public void onFailure(int what, String message) {

        // Fields are left as they are, so the user can correct them and submit again.
        ToastHelper.showToast(this, message) ;
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        // Dismisses the progress dialog opened by submit or sendSmsCode.
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Checks run in order (SMS code in forget mode, new-password length, match with the
     * confirmation), and the first failure toasts and returns false. With type 0, "abc12" fails at
     * 5 characters; with type 1, "123456" confirmed as "123465" passes the length check but fails
     * the match.
     */
    public final boolean validateInput() {
        String newPwd = newPasswordEdit.getText().toString().trim();

        if (isForgetMode){
            String smsCode = smsCodeEdit.getText().toString().trim();
            if ( TextUtils.isEmpty(smsCode)){
                ToastHelper.showToast(this, "请输入短信验证码");
                return false ;
            }
        }

        if (passwordType == 0) {
            // Login length must be 6 to 20 characters after trimming, for example "pass12" with 6
            // passes.
            if (newPwd.length() < 6 || newPwd.length() > 20) {
                ToastHelper.showToast(this, R.string.pwd_invalid);
                return false;
            }
        } else {
            // Payment passwords must be exactly 6 characters; the digit-only keyboard comes from
            // the input type, not from this check.
            if (newPwd.length() != 6) {
                ToastHelper.showToast(this, "请输入6位数字密码");
                return false;
            }
        }

        if ( !confirmPasswordEdit.getText().toString().trim().equals(newPwd)) {
            ToastHelper.showToast(this, "两次密码不一致");
            return false;
        }
        return true;
    }

    public void showCaptchaDialog() {
        if (captchaPending){
            return;
        }

        // The soft keyboard is hidden first so it does not cover the captcha dialog.
        KeyboardUtils.hideSoftInput(this);
        // The isShowing check keeps a second tap from showing the dialog again while it is open.
        if (!captchaDialog.isShowing()) {
            captchaDialog.showCaptcha("https://test1.wallet.example/walletapi/api/common/captcha/forget_paypwd", true);
        }
    }

    @Override
    public void onCaptchaVerified(String value) {
        // The verified captcha value goes straight into the SMS-code request.
        sendSmsCode(value);
    }

    /**
     * Stores the captcha, shows progress and requests an SMS code under request code 10000;
     * onFailure or onComplete then dismisses the dialog.
     */
    public void sendSmsCode(String captcha) {
        captchaCode = captcha;
        DialogMaker.showProgressDialog(this, getString(R.string.pay_loading), false);
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("captchaCode", captchaCode);
        HttpClient.commonSmsForgetPayPwd(JSON.toJSONString(bean.getBody()), this, 10000);
    }
}

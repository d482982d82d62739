/*
 * A two-step phone change. The code button asks the server to text the account's current number,
 * and submit sends the new number with that code. Both requests answer through this activity's
 * HttpInterface callbacks, told apart by request code: 10001 for the code, 10002 for the change.
 * On success the new number is stored and RESULT_OK returned.
 */
package com.dalrario.lbdspt.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import p.a.y.e.a.s.e.net.AccountManager;

/**
 * 更换手机号: a code sent to the current number, then the new number. RESULT_OK tells the caller
 * that AccountManager's user holds the new number.
 */
public class ChangePhoneActivity extends UI implements HttpInterface {

    public EditText phoneEdit, codeEdit;
    /**
     * Kept from submit() so that onSuccess stores exactly the number that was sent.
     */
    public String newPhone;

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ChangePhoneActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "更换手机号";
        setToolBar(R.id.toolbar, options);
        phoneEdit = findView(R.id.change_phone_new);
        codeEdit = findView(R.id.change_phone_code_edit);
        findView(R.id.change_phone_code).setOnClickListener(v ->
                HttpClient.sendCode(new BaseRequestBean(), AccountManager.getUserInfo().getMobile(), this, 10001));
        findView(R.id.change_phone_submit).setOnClickListener(v -> submit());
    }

    public final void submit() {
        newPhone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Both fields are trimmed first, so whitespace alone counts as empty, and only the first
        // missing field is reported.
        if (TextUtils.isEmpty(newPhone)) {
            ToastHelper.showToast(this, "请输入新手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastHelper.showToast(this, "请输入验证码");
        } else {
            BaseRequestBean bean = new BaseRequestBean();
            bean.addParams("phone", newPhone);
            bean.addParams("code", code);
            // The dialog shown here is closed in onComplete or onFailure.
            DialogMaker.showProgressDialog(this, "提交中...");
            HttpClient.changePhoneNumber(bean, this, 10002);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // A sent code only shows a toast; any other success here is the 10002 change.
        if (requestCode == 10001) {
            ToastHelper.showToast(this, "验证码已发送");
            return;
        }
        // Updates the in-memory user's mobile, then saves the new number through
        // AccountManager.saveAccount.
        AccountManager.getUserInfo().setMobile(newPhone);
        AccountManager.saveAccount(newPhone);
        ToastHelper.showToast(this, "修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }
}

/*
 * Runs a two-step bank-card recharge. The user picks a card, which comes back through
 * onActivityResult, and types an amount. The first submit sends agrNo and the amount with request
 * code 100005, and a successful reply puts the returned order id in rechargeOrderNo. After that,
 * the same button sends that order id with the SMS code under request code 100006, and success
 * posts RefreshEvent(0) and closes the screen. rechargeOrderNo is the only state that decides
 * which step a click runs.
 */
package com.dalrario.lbdspt.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BankCardBean;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;

import org.greenrobot.eventbus.EventBus;

import p.a.y.e.a.s.e.net.RefreshEvent;

/**
 * 充值：选卡和金额提交后，凭短信验证码确认
 */
public class RechargeActivity extends UI implements HttpInterface, View.OnClickListener {
    public TextView bankCardText;
    public EditText amountInput, smsCodeInput;
    public LinearLayout smsLayout;
    public Button submitButton;
    /**
     * Null until a RESULT_OK result arrives; recharge will not submit while it is null.
     */
    public BankCardBean selectedBankCard;
    /**
     * Set by the first step's reply and never cleared here, so once it is set every later submit
     * goes to confirm.
     */
    public String rechargeOrderNo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "充值";
        setToolBar(R.id.toolbar, options);
        bankCardText = findView(R.id.card_options);
        amountInput = findView(R.id.amount_input);
        smsLayout = findView(R.id.recharge_sms_layout);
        smsCodeInput = findView(R.id.recharge_sms_input);
        submitButton = findView(R.id.submit_button);
        bankCardText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_options:
                // onActivityResult does not check request code 10001; it treats any RESULT_OK
                // result as a chosen card.
                MyBankCardListActivity.startForChooseCard(this, 10001);
                break;
            case R.id.submit_button:
                // Example: the first tap, with an amount and a card, sends payRecharge; once its
                // reply sets rechargeOrderNo, the next tap sends payRechargeConfirm instead.
                if (rechargeOrderNo == null) {
                    recharge();
                } else {
                    confirm();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The chosen card arrives as a Serializable extra under "RESULT_DATA", and the text
            // view shows its card number.
            selectedBankCard = (BankCardBean) data.getSerializableExtra("RESULT_DATA");
            bankCardText.setText(selectedBankCard.getCardNo());
        }
    }

    /**
     * The amount is checked before the card, so when both are missing only the amount toast
     * appears. The amount goes out as the trimmed text: " 50 " is sent as "50".
     */
    public final void recharge() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastHelper.showToast(this, "请输入充值金额");
            return;
        }
        if (selectedBankCard == null) {
            ToastHelper.showToast(this, "请先选择银行卡");
            return;
        }
        BaseRequestBean params = new BaseRequestBean();
        params.addParams("agrNo", selectedBankCard.getAgrNo());
        params.addParams("amount", amount);
        DialogMaker.showProgressDialog(this, "提交中...");
        // The parameter body is sent as a JSON string, and onComplete or onFailure dismisses the
        // progress dialog.
        HttpClient.payRecharge(JSON.toJSONString(params.getBody()), this, 100005);
    }

    /**
     * Needs rechargeOrderNo from the first step; the SMS code is sent trimmed, as typed.
     */
    public final void confirm() {
        String smsCode = smsCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.showToast(this, "请输入短信验证码");
            return;
        }
        BaseRequestBean params = new BaseRequestBean();
        params.addParams("rechargeOrderNo", rechargeOrderNo);
        params.addParams("smsCode", smsCode);
        DialogMaker.showProgressDialog(this, "提交中...");
        HttpClient.payRechargeConfirm(JSON.toJSONString(params.getBody()), this, 100006);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
        // A reply with no data, or with flag false, returns here without change, so after a first
        // step like that the next tap calls recharge again.
        if (object == null || !object.getBooleanValue("flag")) {
            return;
        }
        // Both steps reply through this one callback, so the request code is what tells them
        // apart.
        if (requestCode == 100005) {
            rechargeOrderNo = object.getString("id");
            smsLayout.setVisibility(View.VISIBLE);
            submitButton.setText("确认充值");
            ToastHelper.showToast(this, "验证码已发送，请输入短信验证码后确认充值");
        } else if (requestCode == 100006) {
            ToastHelper.showToast(this, "充值成功");
            // The event is posted to EventBus subscribers before the screen closes.
            EventBus.getDefault().post(new RefreshEvent(0));
            finish();
        }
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

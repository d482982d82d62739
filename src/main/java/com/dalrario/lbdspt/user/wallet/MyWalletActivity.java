/*
 * Shows the wallet screen: the current balance plus entry points to cards, settings, password,
 * orders, income, outlay, recharge, withdrawal, help, agreements and payment-certificate deletion.
 * onCreate binds the views, registers with the event bus and calls loadData. loadData queries the
 * account over HttpClient, caches the result in AccountManager, and then updateBalance reads that
 * cache back into the balance text. A reload happens on a swipe-to-refresh, on return from any
 * started activity, and on a RefreshEvent with code 0. The WalletPay singleton is bound to this
 * activity in startCardListAuth and startSafetyAuth and released in onDestroy.
 */
package com.dalrario.lbdspt.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.aries.ui.view.radius.RadiusLinearLayout;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.UpayResponseBean;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.log.LogRecorder;
import com.dalrario.lbdspt.login.ForgetPasswordActivity;
import com.dalrario.lbdspt.login.HtmlUrlActivity;
import com.netease.nim.uikit.business.recent.HelpCenterNewActivity;
import com.dalrario.lbdspt.user.RevRpActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.EventBusHelper;
import p.a.y.e.a.s.e.net.RefreshEvent;

/**
 * 我的钱包
 */

public class MyWalletActivity extends UI implements HttpInterface, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Public view references that stay null until onCreate assigns them; updateBalance checks
     * balanceText for that reason.
     */
    public TextView balanceText;
    public ConstraintLayout bankCardLayout, settingLayout, passwordLayout, orderLayout, increaseLayout, decreaseLayout;
    public ImageView rechargeButton, withdrawalButton;
    public SwipeRefreshLayout refreshLayout;
    public View walletListView;
    public TextView helpText, userAgreementText, privacyPolicyText;

    public ConstraintLayout deleteCertLayout;
    public RadiusLinearLayout withdrawalLayout, rechargeLayout;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with FLAG_ACTIVITY_SINGLE_TOP means that if a wallet screen is
     * already in the task, the activities above it are finished and that instance is reused
     * instead of a second copy being stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_wallet);
        // Registered here and unregistered in onDestroy; without the unregister the bus would keep
        // delivering events to, and holding, a destroyed activity.
        EventBusHelper.getInstance().register(this);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我的钱包";
        options.titleColor = R.color.white;
        options.navigateId = com.netease.nim.uikit.R.drawable.actionbar_white_back_icon;
        options.backgrounpColor = R.color.colorPrimary;
        setToolBar(R.id.toolbar, options);

        balanceText = findViewById(R.id.my_balance_text);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        bankCardLayout = findViewById(R.id.layout_bank_card);
        settingLayout = findViewById(R.id.layout_wallet_setting);
        passwordLayout = findViewById(R.id.layout_password);
        orderLayout = findViewById(R.id.layout_my_order);
        rechargeButton = findViewById(R.id.my_wallet_recharge);
        withdrawalButton = findViewById(R.id.my_wallet_withdrawal);
        walletListView = findViewById(R.id.layout_my_wallet_list);

        helpText = findView(R.id.text_help);
        userAgreementText = findView(R.id.text_user_agreement);
        privacyPolicyText = findView(R.id.text_privacy_policy);
        increaseLayout = findViewById(R.id.layout_my_income);
        decreaseLayout = findView(R.id.layout_my_outlay);

        deleteCertLayout =  findView(R.id.layout_delete_cert);
        withdrawalLayout = findView(R.id.layout_my_withdrawal);
        rechargeLayout = findView(R.id.layout_recharge);

        bankCardLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        decreaseLayout.setOnClickListener(this);
        increaseLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        withdrawalButton.setOnClickListener(this);
        helpText.setOnClickListener(this);
        userAgreementText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        walletListView.setOnClickListener(this);

        deleteCertLayout.setOnClickListener(this);
        withdrawalLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);

        // Called last because it uses refreshLayout, which is only assigned above.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever startCardListAuth or startSafetyAuth bound with init(this); it runs
        // even if neither was called.
        WalletPay.Companion.getInstance().releaseActivity();
        EventBusHelper.getInstance().unregister(this);

    }

    /**
     * MAIN thread mode keeps loadData's view updates on the UI thread. Only code 0 triggers a
     * reload; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (event.getCode() == 0) {
            loadData();
        }
    }

    /**
     * Reads the cached wallet info rather than the network. If nothing is cached yet, or the view
     * is unbound, the text keeps its previous value. String concatenation turns whatever
     * getBalance returns into display text.
     */
    public final void updateBalance() {
        WalletInfo2 info = AccountManager.getWalletInfo();
        if(info != null) {
            if(balanceText != null) balanceText.setText(info.getBalance() + "");
        }
    }

    /**
     * Shows the spinner and fires one account query per call; overlapping calls each send their
     * own request. The success and failure paths both stop the spinner, and onComplete does
     * nothing.
     */
    public void loadData() {
        refreshLayout.setRefreshing(true);
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onSuccess(int action, BaseResponseData responseData) {
                System.out.println("Wallet payQueryAccount onSuccess : " + JSON.toJSONString(responseData));
                // Re-serializing the generic response data to JSON and parsing it again is how the
                // untyped payload becomes a WalletInfo2 bean.
                WalletInfo2 accountInfo = JSON.parseObject(JSON.toJSONString(responseData.getData()), WalletInfo2.class);
                // This must be saved before updateBalance runs, because updateBalance reads the
                // cached copy from AccountManager, not accountInfo.
                AccountManager.saveWalletInfo(accountInfo);
                updateBalance();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int action, String message) {
                System.out.println("Wallet payQueryAccount onFailure : " + message);
                ToastHelper.showToast(MyWalletActivity.this, message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    /**
     * Reloads for every returning activity, whatever the request or result code, so the balance
     * reflects a recharge or withdrawal done on that screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The recharge button and recharge layout share one case, and so do
        // the two withdrawal views. Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.layout_bank_card:
                MyBankCardListActivity.start(mContext);
                break;
            case R.id.layout_wallet_setting:
                WalletSettingActivity.start(mContext);
                break;
            case R.id.layout_password:
                // When no user is cached, the password entry returns silently; the other entries
                // have no such check.
                if (AccountManager.getUser() == null) {
                    return;
                }
                ForgetPasswordActivity.start(this, 2);
                break;
            case R.id.layout_my_income:
                RevRpActivity.start(this, "INCREASE");
                break;
            case R.id.layout_my_order:
                MyOrderListActivity.start(this);
                break;
            case R.id.my_wallet_recharge:
            case R.id.layout_recharge:
                RechargeActivity.start(this);
                break;
            case R.id.layout_my_outlay:
                RevRpActivity.start(this, "DECREASE");
                break;
            case R.id.my_wallet_withdrawal:
            case R.id.layout_my_withdrawal:

                WithdrawalActivity.start(this);
                break;
            case R.id.text_help:
                HelpCenterNewActivity.start(this);
                break;
            case R.id.text_user_agreement://用户协议
                HtmlUrlActivity.start(this, "用户服务协议", "http://agreement.example/xsxy.html");
                break;
            case R.id.text_privacy_policy://隐私协议
                HtmlUrlActivity.start(this, "隐私政策", "https://merchant.5upay.com/webox/agreement/privacyPolicy.html");
                break;
            case R.id.layout_my_wallet_list:
                MyWalletListActivity.start(this);
                break;

            case R.id.layout_delete_cert:
                // Only opens a confirmation dialog; the actual deletion runs in
                // DeleteCertListener.doOkAction when the user confirms.
                EasyAlertDialogHelper.createOkCancelDiolag(this, "删除", "确定删除支付证书？", "确定", "取消", true, new DeleteCertListener(this)).show();
                break;
        }
    }


    /**
     * Handles failures of requests that report to this activity as their HttpInterface. It shows
     * the server message and closes any progress dialog.
     */
    @Override
    public void onFailure(int action, String message) {
        ToastHelper.showToast(this, message);
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Action 10083 starts the card-list authorization and 10084 starts the safety authorization.
     * Each case converts the data into an UpayResponseBean the same way loadData does, and any
     * other action code is ignored.
     */
    @Override
    public void onSuccess(int action, BaseResponseData responseData) {
        switch (action) {
            case 10083:
                UpayResponseBean responseBean = JSON.parseObject(JSON.toJSONString(responseData.getData()), UpayResponseBean.class);
                startCardListAuth(responseBean);
                break;
            case 10084:
                UpayResponseBean responseBean1 = JSON.parseObject(JSON.toJSONString(responseData.getData()), UpayResponseBean.class);
                startSafetyAuth(responseBean1);
                break;
        }
    }

    /**
     * Closes the progress dialog here as well as in onFailure, so the dialog closes however the
     * request ends.
     */
    @Override
    public void onComplete() {
       DialogMaker.dismissProgressDialog();
    }

    /**
     * The order matters: init binds the shared WalletPay instance to this activity, the keyboard
     * is set to non-random, and the callback is installed before evoke. The singleton keeps one
     * callback, so each call replaces the one set by any earlier call, including
     * startSafetyAuth's. This callback only logs the outcome.
     */
    public void startCardListAuth(UpayResponseBean upayResponseBean) {
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String status, @Nullable String msg) {
                LogRecorder.getInstance().write("ACCESS_CARDlIST WalletPayCallback: "
                        + "source = " + source + ", " + "status = " + status + ", " + "errorMessage = " + msg);
                if (status != null) {
                    switch (status) {
                        case "SUCCESS":
                            break;
                        case "PROCESS":
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // The token is logged as "***" when present, or "null" when absent; the merchant id,
        // wallet id and request id are logged as they are.
        LogRecorder.getInstance().write("ACCESS_CARDlIST evoke: "
                + "getMerchantId = " + upayResponseBean.getObject().getMerchantId() + ", "
                + "getWalletId = " + upayResponseBean.getObject().getWalletId() + ", "
                + "getToken = " + (upayResponseBean.getObject().getToken() == null ? "null" : "***") + ", "
                + "name = " + AuthType.ACCESS_CARDlIST.name() + ", "
                + "getRequestId = " + upayResponseBean.getObject().getRequestId());
        // Passes the merchant id, wallet id, token and request id from the response object, with
        // ACCESS_CARDlIST's enum name as the auth type. getObject() is dereferenced without a null
        // check.
        walletPay.evoke(upayResponseBean.getObject().getMerchantId(),
                upayResponseBean.getObject().getWalletId(), upayResponseBean.getObject().getToken(),
                AuthType.ACCESS_CARDlIST.name(), upayResponseBean.getObject().getRequestId());

    }

    /**
     * Follows the same init, keyboard, callback and evoke sequence as startCardListAuth, but its
     * callback shows the result to the user.
     */
    public void startSafetyAuth(UpayResponseBean upayResponseBean) {
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String status, @Nullable String msg) {
                LogRecorder.getInstance().write("ACCESS_SAFETY WalletPayCallback: "
                        + "source = " + source + ", " + "status = " + status + ", " + "errorMessage = " + msg);
                // A null status shows nothing. SUCCESS and PROCESS get fixed messages, and any
                // other status shows the SDK's msg text.
                if (status != null) {
                    switch (status) {
                        case "SUCCESS":
                            ToastHelper.showToast(MyWalletActivity.this, "操作成功");
                            break;
                        case "PROCESS":
                            ToastHelper.showToast(MyWalletActivity.this, "操作处理中");
                            break;
                        default:
                            ToastHelper.showToast(MyWalletActivity.this, msg);
                            break;
                    }
                }
            }
        });
        LogRecorder.getInstance().write("ACCESS_SAFETY evoke: "
                + "getMerchantId = " + upayResponseBean.getObject().getMerchantId() + ", "
                + "getWalletId = " + upayResponseBean.getObject().getWalletId() + ", "
                + "getToken = " + (upayResponseBean.getObject().getToken() == null ? "null" : "***") + ", "
                + "name = " + AuthType.ACCESS_SAFETY.name() + ", "
                + "getRequestId = " + upayResponseBean.getObject().getRequestId());
        // Identical to the card-list evoke except that the auth type is ACCESS_SAFETY's name.
        walletPay.evoke(upayResponseBean.getObject().getMerchantId(),
                upayResponseBean.getObject().getWalletId(), upayResponseBean.getObject().getToken(),
                AuthType.ACCESS_SAFETY.name(), upayResponseBean.getObject().getRequestId());
    }

    /**
     * Static nested listener that holds the activity explicitly, so the dialog callback can reach
     * its context and show toasts.
     */
    public static class DeleteCertListener implements EasyAlertDialogHelper.OnDialogActionListener {

        private final MyWalletActivity activity;

        public DeleteCertListener(MyWalletActivity myWalletActivity) {
            activity = myWalletActivity;
        }

        @Override
        public void doOkAction() {
            // Deletes the payment certificate for the cached user's wallet id, passing an empty
            // string when the wallet id is null. It reads AccountManager.getUser() twice with no
            // null check, unlike the password branch in onClick. The boolean result picks the
            // success or failure toast.
            boolean deleted = WalletPay.Companion.getInstance().deleteCer(
                    activity.mContext,
                    "YOUR_MERCHANT_ID",
                    AccountManager.getUser().getWalletId() == null ? "" : AccountManager.getUser().getWalletId());

            if(deleted){
                ToastHelper.showToast(activity,"删除成功");
            } else {
                ToastHelper.showToast(activity,"删除失败");
            }
        }

        @Override
        public void doCancelAction() {

        }
    }


}

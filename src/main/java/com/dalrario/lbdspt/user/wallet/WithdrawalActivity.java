/*
 * Withdrawal screen. The balance comes from queryAccount, and a bank card comes back from a
 * chooser activity through onActivityResult. withdraw checks the entered amount and the card, then
 * requestWithdraw posts the request with this activity as the HttpInterface, so the reply lands in
 * onSuccess(int, BaseResponseData) under code 100001. That same onSuccess also handles codes that
 * hand off to PayHelper's Alipay flow (10035) or to the WalletPay SDK (10081). Those SDKs report
 * back through onSuccess()/onFail() and the WalletPay callback. Taps go to AspectDoubleClick, with
 * onClickBody holding the per-view handling.
 */
package com.dalrario.lbdspt.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BankCardBean;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.UpayResponseBean;
import com.dalrario.apilibrary.bean.WalletInfo;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.log.LogRecorder;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.apilibrary.util.PayHelper;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.RefreshEvent;
import p.a.y.e.a.s.e.net.WithdrawalClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.aspectj.lang.JoinPoint;

public class WithdrawalActivity extends UI implements View.OnClickListener, HttpInterface, PayHelper.IPayListener {

    static {
        initStaticParts();
    }

    public static void start(Activity from) {
        Intent intent = new Intent(from, WithdrawalActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and drops the activities
        // above it; the result comes back to the caller under request code 1000.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        from.startActivityForResult(intent, 1000);
    }

    public ConstraintLayout layoutOptionOne, layoutOptionTwo;
    public ImageView imageOptionOne, imageOptionTwo;
    public TextView titleView;
    public EditText amountInput;
    public Button submitButton;
    public TextView balanceText;
    public TextView allButton;
    /**
     * Limits the typed amount to two decimals. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2, so
     * the character at index 5 is deleted, leaving "12.34". The deletion fires the watcher again,
     * so a longer tail is cut one character per pass.
     */
    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString().trim();
            int posDot = temp.indexOf(".");
            if (posDot < 0) {
                return;
            }
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };
    /**
     * Set to 9 or 8 when the first or second option row is tapped.
     */
    public int payType;
    /**
     * Whole-yuan amount taken from the input by withdraw and sent with the request.
     */
    public int amount = 0;     //提现金额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_white_withdrawal);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "提现";
        setToolBar(com.payeasenet.service.sdk.R.id.toolbar, options);
        initUI();
    }

    public final void initUI() {
        this.layoutOptionOne = this.findView(R.id.layout_option1);
        this.layoutOptionTwo = this.findView(R.id.layout_option2);
        this.imageOptionOne = this.findView(R.id.img_option1);
        this.imageOptionTwo = this.findView(R.id.img_option2);
        this.titleView = this.findView(R.id.title_medal);
        this.amountInput = this.findView(R.id.amount_input);
        this.submitButton = this.findView(R.id.submit_button);
        this.balanceText = this.findView(R.id.balance_txt);
        this.allButton = this.findView(R.id.all_button);

        // The watcher is attached before any text is set, so amounts filled in by the "all" button
        // are trimmed too.
        this.amountInput.addTextChangedListener(amountWatcher);
        // Hides both check icons, then shows option one's, so option one starts out marked.
        hideOptionIcons();
        imageOptionOne.setVisibility(View.VISIBLE);
        imageOptionOne.setVisibility(View.VISIBLE);
        layoutOptionOne.setOnClickListener(this);
        layoutOptionTwo.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        allButton.setOnClickListener(this);

        bankCardText = findView(R.id.card_options);
        bankCardText.setOnClickListener(this);
        //刷新余额
        reloadAccount();
    }

    public TextView bankCardText;
    /**
     * 选择的银行卡
     */
    public BankCardBean selectedBankCard;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result carrying a "RESULT_DATA" card
        // replaces the selection. A null card still clears selectedBankCard but leaves the old
        // card number on screen.
        if (resultCode == RESULT_OK) {
            BankCardBean bankCard = (BankCardBean) data.getSerializableExtra("RESULT_DATA");
            selectedBankCard = bankCard;
            if (null != bankCard) {
                bankCardText.setText(bankCard.getCardNo());
            }
        }
    }

    public final void hideOptionIcons() {
        imageOptionOne.setVisibility(View.GONE);
        imageOptionTwo.setVisibility(View.GONE);
    }

    public final void reloadAccount() {
        queryAccount();
    }

    @Override
    public void onSuccess(int code, BaseResponseData data) {
        // The code is the one passed with the HTTP call; requestWithdraw uses 100001, and codes
        // without a case are ignored.
        switch (code) {
            case 10004:            //云钱包余额
                // Converts the untyped payload to a JSONObject, maps it to WalletInfo, stores it,
                // and shows its money as the withdrawable amount.
                WalletInfo info = ((JSONObject) JSON.toJSON(data.getData())).toJavaObject(WalletInfo.class);
                AccountManager.setWalletInfo(info);
                balanceText.setText("可提现金额" + info.getMoney() + "元");
                break;
            case 10035:        //创建支付宝订单 返回orderString
                String orderString = (String) JSON.parseObject(JSON.toJSONString(data.getData())).get("body");
                //设置支付结果回调
                PayHelper.getInstance().setIPayListener(this);
                PayHelper.getInstance().AliPay(this, orderString);
                ToastHelper.showToast(this, "处理成功");
                break;
            case 10081:
                startWalletPay(JSON.parseObject(JSON.toJSONString(data.getData()), UpayResponseBean.class));
                break;
            case 100001:
                JSONObject jo = JSON.parseObject(JSON.toJSONString(data.getData()));
                // The containsKey check keeps a reply with no flag from reaching getBoolean. Only
                // a true flag clears the amount and the chosen card, and a false flag changes
                // nothing.
                if (jo.containsKey("flag") && jo.getBoolean("flag")) {//执行成功
                    ToastHelper.showToast(mContext, "提现成功");
                    amountInput.setText("");
                    selectedBankCard = null;
                }
                break;
        }
    }

    @Override
    public void onSuccess() {        //支付成功回调
        ToastHelper.showToast(this, "支付成功");
        finish();
    }

    @Override
    public void onFail() {        //支付失败回调
        ToastHelper.showToast(this, "支付失败");
    }

    @Override
    public void onFailure(int code, String message) {
        ToastHelper.showToast(this, message);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with walletPay.init(this) in startWalletPay so the SDK releases this activity.
        WalletPay.Companion.getInstance().releaseActivity();
    }


    @Override
    public void finish() {
        // Every finish() returns RESULT_OK to the caller, whatever happened on this screen.
        setResult(RESULT_OK);
        super.finish();
    }

    public final void withdraw() {
        String amountText = amountInput.getText().toString().trim();
        // A lone "." is no amount either.
        if (TextUtils.isEmpty(amountText) || ".".equals(amountText)) {
            ToastHelper.showToast(this, "请输入提现金额");
            return;
        }
        BigDecimal szAmount = new BigDecimal(amountText);
        BigDecimal szMax = new BigDecimal("3000");
        // Only amounts above the limit are refused: "3000" passes and "3000.01" does not.
        if (szAmount.compareTo(szMax) == 1) {
            ToastHelper.showToast(this, "单次最高提现3000元");
            return;
        }
        // intValue drops the fraction: "12.75" sends 12, and "0.99" becomes 0 and is refused as
        // below the 1-yuan minimum.
        amount = szAmount.intValue();
        if (amount == 0) {
            ToastHelper.showToast(this, "单次最低1元");
            return;
        }
        if (null == selectedBankCard || TextUtils.isEmpty(selectedBankCard.getAgrNo())) {//未选择银行卡
            ToastHelper.showToast(mContext, "请先选择银行卡");
            return;
        }
        try {
            requestWithdraw(amount);
        } catch (Exception e) {
            ToastHelper.showToast(this, e.getMessage());
        }
    }

    public final void requestWithdraw(int amount) {
        // Repeats the card check because this method can be called on its own; on success the
        // progress dialog is closed later by onComplete or onFailure.
        if (null == selectedBankCard || TextUtils.isEmpty(selectedBankCard.getAgrNo())) {
            ToastHelper.showToast(mContext, "选择的银行卡有误，请重新选择");
            return;
        }
        BaseRequestBean params = new BaseRequestBean();
        DialogMaker.showProgressDialog(this, "提交中...");
        params.addParams("agrNo", selectedBankCard.getAgrNo());
        params.addParams("amount", amount);
        // Passing this activity and code 100001 sends the reply to the 100001 case in onSuccess.
        HttpClient.payWithdraw(JSON.toJSONString(params.getBody()), this, 100001);
    }

    public void startWalletPay(UpayResponseBean object) {
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);     //是否使用随机数键盘布局开关
        // A null status is ignored; any status other than SUCCESS or PROCESS only shows
        // errorMessage.
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source,
                                 @Nullable String status, @Nullable String errorMessage) {
                LogRecorder.getInstance().write("WithdrawalActivity WalletPayCallback: source = "
                        + source + ", status = " + status + ", errorMessage = " + errorMessage);

                if (null != status) {
                    if (status.equals("SUCCESS")) {      //提现成功
                        ToastHelper.showToast(WithdrawalActivity.this, "提现成功");
                        amountInput.setText("");
                        // SUCCESS and PROCESS both clear the amount and pass RefreshEvent(0) to
                        // EventBus.getDefault().post. Any other status only shows errorMessage.
                        EventBus.getDefault().post(new RefreshEvent(0));
                    } else if (status.equals("PROCESS")) {      //操作处理中
                        ToastHelper.showToast(WithdrawalActivity.this, "提现成功，操作处理中");
                        amountInput.setText("");
                        EventBus.getDefault().post(new RefreshEvent(0));
                    } else {      //其它
                        ToastHelper.showToast(WithdrawalActivity.this, errorMessage);
                    }
                }
            }
        });
        LogRecorder.getInstance().write("WITHHOLDING evoke: getMerchantId = " +
                object.getObject().getMerchantId() + ", getWalletId = " + object.getObject().getWalletId() +
                ", name = " + AuthType.WITHHOLDING.name() + ", getRequestId = " + object.getObject().getRequestId());
        // Opens the SDK flow with the merchant, wallet, token and request id from the server reply
        // and the WITHHOLDING auth type; its result comes back through the callback set above.
        walletPay.evoke(object.getObject().getMerchantId(), object.getObject().getWalletId(),
                object.getObject().getToken(), AuthType.WITHHOLDING.name(), object.getObject().getRequestId());
    }

    /**
     * Declared with no initializer, so the value set by the static block at class init is kept;
     * adding "= null" here would reset it after that block runs.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public static void initStaticParts() {
        Factory factory = new Factory("WithdrawalActivity.java", WithdrawalActivity.class);

        // This is the join point info for onClick, built once at class init and passed to Factory.makeJP on
        // every click.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.user.wallet.WithdrawalActivity", "android.view.View", "v", "", "void"), 204);
    }

    public static final void onClickBody(WithdrawalActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            // Both option rows hide both icons first, so only the tapped option's icon stays
            // visible.
            case R.id.layout_option1:
                activity.hideOptionIcons();
                activity.payType = 9;
                activity.imageOptionOne.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_option2:
                activity.hideOptionIcons();
                activity.payType = 8;
                activity.imageOptionTwo.setVisibility(View.VISIBLE);
                break;
            case R.id.card_options: {
                //选择银行卡
                MyBankCardListActivity.startForChooseCard(activity.mContext, 10001);
            }
            break;
            case R.id.all_button:
                //全部
                activity.amountInput.setText("" + AccountManager.getAccountInfo().getBalance());
                break;
            case R.id.submit_button:
                activity.withdraw();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // the click body runs through the double-click aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            // The array holds the activity, the view and the join point in the same order as
            // onClickBody's parameters.
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.onClickListener(new WithdrawalClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The throw keyword lets the compiler treat the method as ended; rethrow throws the
            // original throwable and never returns.
            throw rethrow(thrown);
        }
    }

    public final void queryAccount() {
        DialogMaker.showProgressDialog(mContext, "");
        // Uses its own callback with code 1 rather than this activity, so the reply does not go
        // through onSuccess's code switch.
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only logs and closes the dialog, with no toast, leaving the balance
                // text unchanged.
                System.out.println("Wallet payQueryAccount onFailure : " + message);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int code, BaseResponseData data) {
                System.out.println("Wallet payQueryAccount onSuccess : " + JSON.toJSONString(data));
                WalletInfo2 info = JSON.parseObject(JSON.toJSONString(data.getData()), WalletInfo2.class);
                AccountManager.setAccountInfo(info);
                // Shows the WalletInfo2 balance, and the "all" button later reads the same value
                // from AccountManager.
                balanceText.setText("可提现金额" + info.getBalance() + "元");
            }
        }, 1);
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

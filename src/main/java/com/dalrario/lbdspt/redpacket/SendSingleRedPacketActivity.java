/*
 * Lets the user send a one-to-one red packet to a single target account, then returns RESULT_OK to
 * the caller once the send is done. On create it requests a config (code 10101) to show the
 * per-packet limit, and the amount field is shaped by an input filter and a text watcher. Pressing
 * send checks the amount, asks for a pay password and posts the packet with code 100001. A 10082
 * response instead hands the returned bean to the WalletPay SDK. A send response or a PROCESS
 * wallet result finishes the screen through a one-second delayed handler message, while SUCCESS
 * finishes it at once.
 */
package com.dalrario.lbdspt.redpacket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.SendRedpacketBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.log.LogRecorder;

import java.math.BigDecimal;

import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AmountUtils;
import p.a.y.e.a.s.e.net.PayPasswordDialog;

/**
 * 单聊发送红包界面
 */
public class SendSingleRedPacketActivity extends UI implements HttpInterface {
    public TextView limitView;
    public EditText amountInput;
    public EditText messageInput;
    public TextView amountPreview;
    public Button sendButton;
    /**
     * Captured from the inputs when send is pressed and read later by submitRedPacket, so the
     * request carries the values checked on click even if the fields change while the password
     * dialog is open.
     */
    public String amountText = "";
    public String messageText = "";
    public String targetUserId;    // 本次红包的目标用户id
    /**
     * Assigned only when a 10082 response arrives; startWalletPay reads it, so that method has to
     * run after this is set.
     */
    public SendRedpacketBean redPacket;

    /**
     * Rewrites a "0" or "." typed at position 0 with nothing replaced (dend 0) into "0."; an empty
     * field receiving "." becomes "0.". Returning null keeps any other input as typed.
     */
    public InputFilter amountFilter = (source, start, end, dest, dstart, dend) -> {
        String text = source.toString();
        if (dend != 0 || !(text.equals("0") || text.equals("."))) {
            return null;
        }
        return "0.";
    };

    public TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The deletion done in afterTextChanged fires this method again, so the preview ends
            // up showing the shortened text.
            amountPreview.setText(amountInput.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString().trim();
            int posDot = temp.indexOf(".");
            if (posDot < 0) {
                return;
            }
            // Keeps at most two decimals by dropping the third digit after the dot: for "1.234",
            // posDot is 1 and 5-1-1=3, so index 4 is deleted, giving "1.23". The delete re-enters
            // this watcher, which then sees two decimals and stops.
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * 第三方支付需要的处理
     */
    public void startWalletPay() {
        WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String result, @Nullable String errorMsg) {
                Log.d("SendSingleRedPacket", "WalletPayCallback: status = " + result + ", errorMessage = " + errorMsg);
                LogRecorder.getInstance().write("single WalletPayCallback: source = " + source + ", status = " + result + ", errorMessage = " + errorMsg);
                // A null result is ignored, leaving any progress dialog open.
                if (result != null) {
                    if (result.equals("SUCCESS")) {
                        // 支付成功
                        completeSend();
                    } else if (result.equals("PROCESS")) {
                        // 支付进行中
                        DialogMaker.showProgressDialog(SendSingleRedPacketActivity.this, "查询支付状态中", false);
                        // 一秒后结束发送
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        // 支付失败
                        ToastHelper.showToast(SendSingleRedPacketActivity.this, errorMsg);
                    }
                }
            }
        });
        // Logs the identifiers passed to evoke, with the token left out of the log line.
        LogRecorder.getInstance().write("single evoke: getMerchantId = " + redPacket.getMerchantId()
                + ", getWalletId = " + redPacket.getWalletId()
                + ", name = " + AuthType.APP_PAY.name() + ", getRequestId = " + redPacket.getRequestId());

        walletPay.evoke(redPacket.getMerchantId(),        // 商户号
                redPacket.getWalletId(),       // 钱包用户号
                redPacket.getToken(),          // Token
                AuthType.APP_PAY.name(),  // 授权方式，APP授权支付
                redPacket.getRequestId());     // 请求号
    }

    /**
     * The context is cast to Activity so the caller gets RESULT_OK through onActivityResult under
     * the given request code. Passing a non-Activity context throws ClassCastException.
     */
    public static void start(Context context, String targetUserId, int code) {
        Intent intent = new Intent();
        intent.putExtra("TARGET_USER_ID", targetUserId);
        intent.setClass(context, SendSingleRedPacketActivity.class);
        ((Activity) context).startActivityForResult(intent, code);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_single_redpacket);

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "发红包";
        options.titleColor = R.color.white;
        options.navigateId = com.netease.nim.uikit.R.drawable.actionbar_white_back_icon;
        options.backgrounpColor = R.color.red_packet_toolbar_bg;
        setToolBar(R.id.toolbar, options);

        // The extra key has to match the one written in start; the value is later sent as
        // targetAccid.
        targetUserId = getIntent().getStringExtra("TARGET_USER_ID");
        initUI();
        // Issued after initUI so limitView exists when the 10101 response is handled in onSuccess.
        HttpClient.getConfig(this, 10101);
    }

    public final void initUI() {
        limitView = findViewById(R.id.send_redpacket_single_limit);
        amountInput = findViewById(R.id.send_redpacket_single_amount_input);
        messageInput = findViewById(R.id.send_redpacket_single_message_input);
        amountPreview = findViewById(R.id.send_redpacket_single_amount_preview);
        sendButton = findViewById(R.id.send_redpacket_single_send_btn);
        amountInput.addTextChangedListener(amountWatcher);
        // setFilters replaces any filters set in the layout, leaving only amountFilter.
        amountInput.setFilters(new InputFilter[]{amountFilter});
        sendButton.setOnClickListener(v -> {
            amountText = amountInput.getText().toString().trim();
            messageText = messageInput.getText().toString().trim();
            // A lone "." (a digit deleted from "5.") is no amount either.
            if (TextUtils.isEmpty(amountText) || ".".equals(amountText)) {
                ToastHelper.showToast(this, "请输入红包金额");
                return;
            }
            BigDecimal amountValue = new BigDecimal(amountText);
            // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negatives. "0." and "0.00"
            // compare equal to 0 and are refused.
            if (amountValue.compareTo(new BigDecimal("0")) < 1) {
                ToastHelper.showToast(this, "红包金额不能少于0.01元");
                return;
            }
            // The dialog title shows the untrimmed field text, while the request uses the trimmed
            // amountText.
            showPayPasswordDialog(amountInput.getText().toString());
        });
    }

    @Override
    public void onSuccess(int code, BaseResponseData data) {
        switch (code) {
            case 10101:
                // The payload is round-tripped through a JSON string so it can be read as a
                // JSONObject whatever type getData returns. If the key is missing or empty, the
                // limit text stays as it was.
                JSONObject obj = JSON.parseObject(JSON.toJSONString(data.getData()));
                String amount = obj.getString("PACKET_LIMIT_ONETOONE_LIMIT_AMOUNT");
                if (!TextUtils.isEmpty(amount)) {
                    limitView.setText("最高可发" + amount + "元红包");
                }
                Log.d("SendSingleRedPacket", "GET_CONFIG onSuccess: one2onePacketMaxAmount = " + amount);
                break;
            case 10082:    // 拉起第三方支付
                // The payload is converted into SendRedpacketBean and the wallet payment starts
                // straight away.
                redPacket = JSON.parseObject(JSON.toJSONString(data.getData()), SendRedpacketBean.class);
                startWalletPay();
                break;
            case 100001:
                // 一秒后结束发送
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.d("SendSingleRedPacket", "onFailure: requestCode = " + code + ", message = " + msg);
        // Any failed request, whatever its code, shows the server message and closes the progress
        // dialog, while the screen stays open for another try.
        ToastHelper.showToast(this, msg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        // 关闭等待
        DialogMaker.dismissProgressDialog();
    }

    // 提交红包
    public final void submitRedPacket(String password) {
        DialogMaker.showProgressDialog(this, "发送中...");

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("packetType", "ONE_TO_ONE");
        requestBean.addParams("packetAmount", AmountUtils.parseAmount(amountText));
        requestBean.addParams("packetCount", 1);
        requestBean.addParams("msg", messageText);
        requestBean.addParams("targetAccid", targetUserId);
        // 打印时不包含支付密码
        System.out.println("OkHttp: ---" + JSON.toJSONString(requestBean.getBody()));
        requestBean.addParams("payPassword", password);
        // The result arrives in onSuccess with code 100001 or in onFailure, and onComplete closes
        // the progress dialog shown above.
        HttpClient.payPacketSend(JSON.toJSONString(requestBean.getBody()),
                this, 100001);
    }

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity. Only
     * message 1 has an effect: it triggers completeSend.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                completeSend();
            }
        }
    };

    public final void completeSend() {
        Log.d("SendSingleRedPacket", "sendRedPacket: ");
        // 关闭等待
        DialogMaker.dismissProgressDialog();

        Intent intentData = new Intent();
        // The result intent carries no extras, so callers learn only that the send finished.
        setResult(RESULT_OK, intentData);
        finish();
    }

    // 获取支付密码
    public final void showPayPasswordDialog(String amount) {
        final PayPasswordDialog inputPwdDialog = new PayPasswordDialog(this);
        inputPwdDialog.init("发红包：¥ " + amount, true,
                password -> {
                    submitRedPacket(password);

                    // submitRedPacket runs first, so the progress dialog is already showing when
                    // the password dialog is dismissed.
                    inputPwdDialog.dismiss();
                });
        inputPwdDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity and drops a pending message 1, so completeSend
        // cannot run against a destroyed activity.
        WalletPay.Companion.getInstance().releaseActivity();
        handler.removeMessages(1);
    }
}

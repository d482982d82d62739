/*
 * Collects a group red packet's amount, count or recipients and greeting, pays for it, and returns
 * RESULT_OK to the caller. The static start method refuses to open when the team is fully muted or
 * the current account is muted; otherwise it launches this screen for a result with the group id
 * and an optional recipient. A click goes through the AspectDoubleClick aspect to onClickBody,
 * which validates the input and opens a password dialog, whose password reaches sendRedPacket and
 * is posted with tag 100001. Replies arrive through the HttpInterface callbacks: tag 100001
 * schedules a delayed finish on the handler, and tag 10082 turns the data into a SendRedpacketBean
 * for the WalletPay SDK, whose callback finishes, schedules the same delayed finish, or shows the
 * error.
 */
package com.dalrario.lbdspt.redpacket;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.net.bean.AuthType;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.SendRedpacketBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.log.LogRecorder;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.adapter.RedPacketUserAdapter;
import com.dalrario.lbdspt.widget.paypassword.PayPwdView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import p.a.y.e.a.s.e.net.AmountUtils;
import p.a.y.e.a.s.e.net.SendRedPacketClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import p.a.y.e.a.s.e.net.PayPasswordDialog;

public class SendGroupRedPacketActivity extends UI implements HttpInterface, RedPacketUserAdapter.OnUserClickListener, View.OnClickListener {
    public EditText amountInput;
    public EditText countInput;
    public EditText messageInput;
    public TextView amountText;
    public TextView typeText;
    public Button sendButton;
    public RecyclerView userList;
    public LinearLayout exclusiveLayout;
    public LinearLayout luckLayout;
    public String groupId;
    /**
     * 专属红包时的接收人
     */
    public String targetAccid;
    /**
     * Recipient accids plus the placeholder "def", which the adapter shows as an extra entry;
     * "def" is removed before opening the contact selector and before sending, and appended again
     * when the selector returns.
     */
    public ArrayList<String> selectedAccids = new ArrayList();
    public RedPacketUserAdapter userAdapter;
    public int packetType = 0; //0是拼手气，1是专属
    /**
     * For luck packets this is filled from the count field in onClickBody; for exclusive packets
     * sendRedPacket sets it to the number of selected recipients.
     */
    public int packetCount; //红包数量
    /**
     * Trimmed amount text captured on the send click; sendRedPacket converts it with
     * AmountUtils.parseAmount.
     */
    public String amount;
    public String message;
    public SendRedpacketBean redpacketBean;
    /**
     * Acts only when text is inserted at the very start of the field: a leading "0" or "." becomes
     * "0.", so typing "." into an empty field gives "0."; returning null keeps all other input
     * unchanged.
     */
    public InputFilter decimalFilter = (source, start, end, dest, destStart, destEnd) -> {
        String sourceString = source.toString();
        if (destEnd == 0 && (sourceString.equals("0") || sourceString.equals("."))) {
            return "0.";
        }
        return null;
    };

    /**
     * Drops a "0" inserted at the start of the count field, so a count cannot begin with zero; any
     * other input passes through unchanged.
     */
    public InputFilter zeroFilter = (source, start, end, dest, destStart, destEnd) -> {
        String sourceString = source.toString();
        if (destEnd == 0 && sourceString.equals("0")) {
            return "";
        }
        return null;
    };

    /**
     *  限制金额格式最多是两位小数
     */
    public TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirrors the current amount text into amountText on every edit.
            amountText.setText(amountInput.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cuts the third decimal digit: for "12.345", posDot is 2 and 6 - 2 - 1 = 3 > 2, so
            // index 5 is deleted, leaving "12.34". Editing s here calls this method again, so a
            // pasted "1.2345" loses one digit per pass and ends as "1.23".
            String amount = s.toString().trim();
            int posDot = amount.indexOf(".");
            if (posDot >= 0) {
                if (amount.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            } else {
                return;
            }
        }
    };

    /**
     * Requires redpacketBean, which onSuccess sets for tag 10082; its merchant id, wallet id,
     * token and request id are passed to evoke with the APP_PAY auth type name, and the result
     * arrives later in the callback.
     */
    public void startWalletPay() {
        // The shared WalletPay instance is bound to this activity here and released in onDestroy.
        final WalletPay walletPay = WalletPay.Companion.getInstance();
        walletPay.init(this);
        walletPay.setIsRandomKeyboard(false);
        walletPay.setWalletPayCallback(new WalletPay.WalletPayCallback() {
            @Override
            public void callback(@Nullable String source, @Nullable String status, @Nullable String errorMessage) {
                Log.e("SendGroupRPActivity", "goUPayRecharge: status = " + status);
                LogRecorder.getInstance().write("group WalletPayCallback: source = " + source + ", status = " + status + ", errorMessage = " + errorMessage);
                // A null status is ignored, leaving the screen open without feedback.
                if (status != null) {
                    if (status.equals("SUCCESS")) {
                        // On success the selection is cleared and the screen closes with
                        // RESULT_OK.
                        selectedAccids.clear();
                        finishWithResult();
                    } else if (status.equals("PROCESS")) {
                        DialogMaker.showProgressDialog(SendGroupRedPacketActivity.this, "查询支付状态中", false);
                        // A pending status is not polled further: after the progress dialog, the
                        // delayed message 1 closes the screen one second later, and removing an
                        // earlier copy first keeps only one finish pending.
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 1000);
                    } else {
                        ToastHelper.showToast(SendGroupRedPacketActivity.this, errorMessage);
                    }
                }
            }
        });
        LogRecorder.getInstance().write("group evoke : getMerchantId = " + redpacketBean.getMerchantId() + ", getWalletId = " + redpacketBean.getWalletId() +
                ", name = " + AuthType.APP_PAY.name() + ", getRequestId = " + redpacketBean.getRequestId());
        walletPay.evoke(redpacketBean.getMerchantId(), redpacketBean.getWalletId(), redpacketBean.getToken(),
                AuthType.APP_PAY.name(), redpacketBean.getRequestId());
    }

    /**
     * Only message 1 is handled, by finishing with RESULT_OK; it is always posted with a 1000 ms
     * delay after any earlier copy is removed, and onDestroy removes it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finishWithResult();
            }
        }
    };

    /**
     * The result intent carries no extras; the caller learns only that the screen finished with
     * RESULT_OK.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the given amount in a password dialog; once the password is fully entered,
     * sendRedPacket runs with it and the dialog is then dismissed.
     */
    public final void confirmPayment(String amount) {
        PayPasswordDialog dialog = new PayPasswordDialog(this);
        dialog.setPayInfo("发红包：¥ " + amount, true, new PayPwdView.InputCallBack() {
            @Override
            public void onInputFinish(String password) {
                sendRedPacket(password);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks the mute state before launching: when the whole team is muted, or the current account
     * is in the muted member list, a toast is shown and nothing starts. The context is cast to
     * Activity, so the result returns to the caller under requestCode.
     */
    public static void start(Context context, String teamId, String accid, int requestCode) {
        TeamService teamService = NIMClient.getService(TeamService.class);
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        Boolean isAllMute = team.isAllMute();
        List<TeamMember> members = teamService.queryMutedTeamMembers(teamId);
        if (isAllMute) {
            ToastHelper.showToast(context, "全体禁言中，不可以发红包");
            return;
        } else if (members.size() != 0) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getAccount().equals(DemoCache.getAccount())) {
                    ToastHelper.showToast(context, "您已被禁言，不可以发红包");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        // onCreate reads these extras; a null or empty accid makes initUI start with a luck
        // packet.
        intent.putExtra("TARGET_GROUP_ID", teamId);
        intent.putExtra("TARGET_ACCID", accid);
        intent.setClass(context, SendGroupRedPacketActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redpacket);
        NimToolBarOptions options = new NimToolBarOptions();
        options.titleString = "发红包";
        options.titleColor = R.color.white;
        options.navigateId = com.netease.nim.uikit.R.drawable.actionbar_white_back_icon;
        options.backgrounpColor = R.color.blue_0888ff;
        this.setToolBar(R.id.toolbar, options);
        groupId = getIntent().getStringExtra("TARGET_GROUP_ID");
        targetAccid = getIntent().getStringExtra("TARGET_ACCID");
        initUI();
    }

    /**
     * Hides the progress dialog shown while sending.
     */
    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Shows the server message and hides the progress dialog; the screen stays open.
     */
    @Override
    public void onFailure(int tag, String message) {
        ToastHelper.showToast(this, message);
        DialogMaker.dismissProgressDialog();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onSuccess(int tag, BaseResponseData data) {
        Log.d("SendGroupRPActivity", "onSuccess: requestCode = " + tag + ", data = " + data.getData());
        // Tag 100001 is the one sendRedPacket passes to payPacketSend. Any other tag is ignored.
        switch (tag) {
            case 10082 :
                // The response data is serialized and reparsed with fastjson to get a typed
                // SendRedpacketBean before the wallet SDK is started.
                redpacketBean = JSON.parseObject(JSON.toJSONString(data.getData()), SendRedpacketBean.class);
                startWalletPay();
                break;
            case 100001 :
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Must run after setContentView, because it looks up the views; it installs the filters and
     * the watcher, routes clicks to onClick, and picks the starting packet type from targetAccid.
     */
    public final void initUI() {
        amountInput = findViewById(R.id.amount_input);
        messageInput = findViewById(R.id.wish_input);
        amountText = findViewById(R.id.amount_text);
        sendButton = findViewById(R.id.send_btn);
        countInput = findViewById(R.id.count_input);
        exclusiveLayout = findViewById(R.id.l_exclusive);
        userList = findViewById(R.id.user_list);
        luckLayout = findViewById(R.id.l_random);
        typeText = findViewById(R.id.packet_type_text);

        amountInput.setFilters(new InputFilter[] {decimalFilter});
        countInput.setFilters(new InputFilter[] {zeroFilter});

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userList.setLayoutManager(layoutManager);
        userAdapter = new RedPacketUserAdapter(this);
        userAdapter.setOnUserClickListener(this);
        userList.setAdapter(userAdapter);

        amountInput.addTextChangedListener(amountWatcher);
        sendButton.setOnClickListener(this);
        typeText.setOnClickListener(this);

        // The placeholder goes in first, so with a target the list is ["def", targetAccid] and the
        // exclusive type is preselected.
        selectedAccids.add("def");
        if (TextUtils.isEmpty(targetAccid)) {
            packetType = 0;
            switchPacketType(packetType);
        }else {
            selectedAccids.add(targetAccid);
            packetType = 1;
            switchPacketType(packetType);
        }

        userAdapter.setData(selectedAccids);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * Only the values 0 and 1 change anything; each shows one of the two layouts, hides the other,
     * and sets the typeText label that a click toggles from.
     */
    public final void switchPacketType(int type) {
        if (type == 0) {
            exclusiveLayout.setVisibility(View.VISIBLE);
            luckLayout.setVisibility(View.GONE);
            typeText.setText("专属红包");
        }
        if (type == 1) {
            exclusiveLayout.setVisibility(View.GONE);
            luckLayout.setVisibility(View.VISIBLE);
            typeText.setText("普通红包");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code onUserClick passes to the contact selector.
        if (requestCode == 103) {
            // The returned list replaces the current selection, and "def" is appended again for
            // display (also after a cancel, which keeps the selection).
            if (resultCode == RESULT_OK) {
                selectedAccids = data.getStringArrayListExtra("RESULT_DATA");
            }
            selectedAccids.add("def");
            userAdapter.setData(selectedAccids);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called with the password from the dialog; it rechecks the exclusive selection, then builds
     * the request body and posts it.
     */
    public final void sendRedPacket(String payPsw) {
        Log.d("SendGroupRPActivity", "UPAY_TRANSFORM_CREATE send: type = " + packetType + ", selectedUserAccid = " + selectedAccids.size());
        // allMatch is also true for an empty list, so an exclusive packet with no recipients, or
        // only the placeholder, is refused before the progress dialog opens.
        if (packetType == 1 && selectedAccids.stream().allMatch("def"::equals)) {
            ToastHelper.showToast(this, "请至少选择一个领取人");
            return;
        }
        DialogMaker.showProgressDialog(this, "发送中...");
        BaseRequestBean requestBean = new BaseRequestBean();
        if (packetType == 1) {
            // Example: ["def", "a", "b"] becomes ["a", "b"], accs becomes "a,b" and packetCount
            // becomes 2.
            selectedAccids.remove("def");
            String accs = "";
            for (int i = 0; i < selectedAccids.size(); i++) {
                String acc = selectedAccids.get(i);
                if (i == 0) {
                    accs += acc;
                } else {
                    accs = accs + "," + acc;
                }
            }
            packetCount = selectedAccids.size();
            requestBean.addParams("targetAccids", accs);
            requestBean.addParams("packetType", "GROUP_EXCLUSIVE");
        }else {
            requestBean.addParams("packetType", "GROUP_LUCK");
        }
        Log.d("SendGroupRPActivity", "UPAY_TRANSFORM_CREATE send: " + requestBean.getBody());
        // packetAmount comes from the trimmed amount captured in onClickBody; for luck packets
        // packetCount also comes from there.
        requestBean.addParams("packetAmount", AmountUtils.parseAmount(amount));
        requestBean.addParams("packetCount", packetCount);
        requestBean.addParams("msg", message);
        requestBean.addParams("groupTid", groupId);
        requestBean.addParams("payPassword", payPsw);
        // Tag 100001 routes the reply to onSuccess, which schedules the delayed finish.
        HttpClient.payPacketSend(JSON.toJSONString(requestBean.getBody()), this, 100001);
    }

    /**
     * Releases the wallet SDK's hold on this activity and drops a pending finish message, so no
     * finish runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WalletPay.Companion.getInstance().releaseActivity();
        handler.removeMessages(1);
    }

    @Override
    public void onUserClick(String accid) {
        selectedAccids.remove("def");
        ContactSelectActivity.Option option = TeamHelper.getContactSelectOptionWhiteSelected(selectedAccids);
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.title = "选择领取人";
        option.teamId = groupId;
        option.allowSelectEmpty = true;
        NimUIKit.startContactSelector(this, option, 103);
    }

    /**
     * Static join point describing onClick, built once in the static initializer and reused for
     * every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    static {
        initStaticJoinPoints();
    }

    public static void initStaticJoinPoints() {
        Factory factory = new Factory("SendGroupRedPacketActivity.java", SendGroupRedPacketActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.redpacket.SendGroupRedPacketActivity", "android.view.View", "v", "", "void"), 253);
    }

    /**
     * Holds the click handling that onClick routes through the AspectDoubleClick aspect; it acts
     * on the activity passed in, not on this.
     */
    public static final void onClickBody(SendGroupRedPacketActivity sendGroupRedPacketActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.send_btn :
                sendGroupRedPacketActivity.amount = sendGroupRedPacketActivity.amountInput.getText().toString().trim();
                sendGroupRedPacketActivity.message = sendGroupRedPacketActivity.messageInput.getText().toString().trim();
                // An empty amount or a lone "." is refused first, because new BigDecimal(".")
                // would throw. compareTo < 1 then refuses anything at or below zero, for example
                // "0.00".
                if (TextUtils.isEmpty(sendGroupRedPacketActivity.amount) || ".".equals(sendGroupRedPacketActivity.amount)) {
                    ToastHelper.showToast(sendGroupRedPacketActivity, "请输入红包金额");
                    return;
                } else if (new BigDecimal(sendGroupRedPacketActivity.amount).compareTo(new BigDecimal("0")) < 1) {
                    ToastHelper.showToast(sendGroupRedPacketActivity, "红包金额不能少于0.01元");
                    return;
                }
                if (sendGroupRedPacketActivity.packetType == 0) {
                    // An empty count defaults to 1, and the count must lie between 1 and 100.
                    if (TextUtils.isEmpty(sendGroupRedPacketActivity.countInput.getText().toString().trim())) {
                        sendGroupRedPacketActivity.packetCount = 1;
                    }else {
                        sendGroupRedPacketActivity.packetCount = Integer.parseInt(sendGroupRedPacketActivity.countInput.getText().toString().trim());
                    }
                    if (sendGroupRedPacketActivity.packetCount <=  0 || sendGroupRedPacketActivity.packetCount > 100) {
                        ToastHelper.showToast(sendGroupRedPacketActivity, "请输入最大未100的红包数量");
                        return;
                    }
                }
                // An exclusive packet needs at least one real recipient besides the placeholder.
                if (sendGroupRedPacketActivity.packetType == 1 && sendGroupRedPacketActivity.selectedAccids.stream().allMatch("def"::equals)) {
                    ToastHelper.showToast(sendGroupRedPacketActivity, "请选择领取人");
                    return;
                }
                // The dialog shows the untrimmed field text, while sendRedPacket sends the trimmed
                // amount field.
                sendGroupRedPacketActivity.confirmPayment(sendGroupRedPacketActivity.amountInput.getText().toString());
                return;
            case R.id.packet_type_text :
                // Toggles between 0 and 1 and updates the layouts; the recipient list is kept
                // across toggles.
                sendGroupRedPacketActivity.packetType = sendGroupRedPacketActivity.packetType == 0 ? 1 : 0;
                sendGroupRedPacketActivity.switchPacketType(sendGroupRedPacketActivity.packetType);
                return;
            default:
                return;
        }
    }

    /**
     * Builds a join point for this click and passes a closure holding this, the view and the join
     * point to AspectDoubleClick, instead of calling onClickBody directly.
     */
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPointAjc = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectDoubleClick.aspectOf().onClickListener(new SendRedPacketClickClosure(new Object[]{this, view, joinPointAjc}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable from the click aspect without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave onClick undeclared; the
        // RuntimeException return type only lets onClick write "throw".
        throw (T) thrown;
    }
}

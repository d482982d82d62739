/*
 * Shows a red-packet message as either a sender-side or a receiver-side card and handles taps on
 * it. bindContentView fills the attachment from the raw JSON, picks the half chosen by
 * isReceivedMessage, and sets its icon and background from two facts: whether pushUserName is set
 * (exclusive packet) and whether the message status is read (opened). A tap checks the account,
 * then either calls openPacket, or marks the message read and opens the details. openPacket may
 * show RedPacketDialog, whose onOpen starts a frame animation and calls grabPacket; on success
 * grabPacket marks the message read, inserts a local tip, refreshes the list and opens the
 * details. The read status is the only marker this class uses to treat a packet as already opened.
 */
package com.dalrario.lbdspt.session.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.extension.RedPacketAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.EventBusMessage;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.log.LogRecorder;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.redpacket.RedPacketDetailActivity;
import com.dalrario.lbdspt.user.AuthTipActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.ContextColors;
import p.a.y.e.a.s.e.net.EventBusHelper;
import p.a.y.e.a.s.e.net.FrameAnimator;
import p.a.y.e.a.s.e.net.RedPacketDialog;

public class MsgViewHolderRedPacket extends MsgViewHolderBase {
    public static final String TAG = "MsgViewHolderRedPacket";
    //红包接收部分
    public TextView revContentText;
    public TextView revTitleText;
    public TextView revTargetText;
    public RelativeLayout revView;
    public ImageView revIcon;
    public TextView revTimestamp;


    //红包发送部分
    public TextView sendContentText;
    public TextView sendTitleText;
    public TextView sendTargetText;
    public RelativeLayout sendView;
    public ImageView sendIcon;
    public TextView sendTimestamp;


    /**
     * Null until the dialog's first onOpen, which replaces it each time; both the dialog and the
     * HTTP callbacks stop it, and they check for null first.
     */
    public FrameAnimator mFrameAnimation;
    /**
     * Frame list passed to FrameAnimator in onOpen; its first entry is also put back as the button
     * background on pause.
     */
    public int[] mImgResIds = new int[]{R.drawable.service_icon_open_1, R.drawable.service_icon_open_2,
            R.drawable.service_icon_open_3, R.drawable.service_icon_open_4,
            R.drawable.service_icon_open_5, R.drawable.service_icon_open_6,
            R.drawable.service_icon_open_7, R.drawable.service_icon_open_8,
            R.drawable.service_icon_open_9, R.drawable.service_icon_open_10,
            R.drawable.service_icon_open_11};

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    //将数据转为model
    private void setAttachmentDataByMessage(RedPacketAttachment model) {
        // Copies only the keys that are present. A packetAmount of 5 goes through getFloat and
        // becomes the string "5.0". platformOrderNo fills both requestId and orderNum, so the two
        // always match when the key is present.
        JSONObject jsonObject = JSON.parseObject(message.getAttachStr());
        if (jsonObject.containsKey("msg"))
            model.setMessage(jsonObject.getString("msg"));
        if (jsonObject.containsKey("packetAmount"))
            model.setRedMmoeny("" + jsonObject.getFloat("packetAmount"));
        if (jsonObject.containsKey("fromAccid"))
            model.setAccid(jsonObject.getString("fromAccid"));
        if (jsonObject.containsKey("platformOrderNo"))
            model.setRequestId(jsonObject.getString("platformOrderNo"));
        if (jsonObject.containsKey("platformOrderNo"))
            model.setOrderNum(jsonObject.getString("platformOrderNo"));
        // An empty sender nick leaves any earlier userName in place.
        if (!TextUtils.isEmpty(message.getFromNick()))
            model.setUserName(message.getFromNick());
    }

    //显示红包弹窗
    private void showDialog(RedPacketAttachment attachment) {

        // The cast requires the holder's context to be an Activity; any other context would throw
        // ClassCastException here.
        final RedPacketDialog redPacketDialog = new RedPacketDialog((Activity) context, R.style.RedPacketDialog);
        redPacketDialog.setData(false, attachment.getMessage(), message.getFromNick(), attachment.getAccid(),
                attachment.getOrderNum(), attachment.getRequestId(), attachment.getAccid());
        redPacketDialog.show();
        redPacketDialog.setListener(new RedPacketDialog.RedPacketDialogListener() {
            @Override
            public void onOpen(final ImageView openImgBtn, String orderNum, String requestId) {
                // A fresh animator replaces the field on each open, so later stop calls reach only
                // the latest one.
                mFrameAnimation = new FrameAnimator(openImgBtn, mImgResIds, 70, true);
                mFrameAnimation.setListener(new FrameAnimator.FrameAnimatorListener() {
                    @Override
                    public void onAnimationStart() {
                        Log.i("", "start");
                    }

                    @Override
                    public void onAnimationEnd() {
                        Log.i("", "end");
                    }

                    @Override
                    public void onAnimationRepeat() {
                        Log.i("", "repeat");
                    }

                    @Override
                    public void onAnimationPause() {
                        // On pause, the button is reset to the first frame's drawable.
                        openImgBtn.setBackgroundResource(R.drawable.service_icon_open_1);
                    }
                });

                // userName and pushUserName are passed through so that grabPacket can word the
                // local tip.
                grabPacket(orderNum, attachment.getUserName(), attachment.getPushUserName(), redPacketDialog);
            }

            @Override
            public void onDismiss(ImageView openImgBtn) {
                // Closing the dialog halts any running animation; if no open happened yet, the
                // field may be null.
                if (mFrameAnimation != null)
                    mFrameAnimation.stop();

            }

            @Override
            public void onShowDetail(String orderNum, String requestId) {
                // Opens the details, then dismisses the dialog and stops the animation so that
                // none keeps running behind the new screen.
                RedPacketDetailActivity.start(context, orderNum, requestId, false);
                redPacketDialog.dismiss();
                if (mFrameAnimation != null)
                    mFrameAnimation.stop();
            }
        });
    }


    @Override
    public void bindContentView(boolean isUser) {
        final RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();

        setAttachmentDataByMessage(attachment);

        // Shows or hides the amount line on both halves, since only one half is visible at a time.
        if (isUser) {
            sendTargetText.setVisibility(View.VISIBLE);
            revTargetText.setVisibility(View.VISIBLE);
        } else {
            sendTargetText.setVisibility(View.GONE);
            revTargetText.setVisibility(View.GONE);
        }

        // Messages this side sent use the send half; received ones use the rev half, and the other
        // half is hidden.
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            // A null pushUserName marks an ordinary packet; a non-null one marks an exclusive
            // packet, whose content shows the name plus a fixed suffix and uses its own
            // background.
            if (attachment.getPushUserName() == null) {
                sendContentText.setText(attachment.getMessage());
                sendView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_message_bg));
                sendIcon.setImageResource(R.drawable.service_title_chat_icon_redpacket);

            } else {
                sendContentText.setText(attachment.getPushUserName() + "专属");
                sendView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_pushredpacactk_bg));
                sendIcon.setImageResource(R.drawable.service_title_chat_icon_redpacket);
            }
            sendTimestamp.setText(attachment.getTimestamp());
            sendTargetText.setText("¥ " + attachment.getRedMmoeny());
            // The read status counts as opened: it switches to the opened icon and a background
            // chosen by packet kind.
            if (message.getStatus() == MsgStatusEnum.read) {

                sendTargetText.setText("¥ " + attachment.getRedMmoeny());
                if (attachment.getPushUserName() == null) {
                    sendIcon.setImageResource(R.drawable.nim_icon_redpacket_opened);
                    sendView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_open_bg));
                } else {
                    sendIcon.setImageResource(R.drawable.nim_icon_redpacket_opened);
                    sendView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_open_pushredpacktbg));
                }
            }

        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            if (attachment.getPushUserName() == null) {

                revContentText.setText(attachment.getMessage());
                revView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_rev_tranbg));
                revIcon.setImageResource(R.drawable.service_title_chat_icon_redpacket);
            } else {
                revContentText.setText(attachment.getPushUserName() + "专属");
                revView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_revpushredpatck_bg));
                revIcon.setImageResource(R.drawable.service_title_chat_icon_redpacket);
            }
            revTimestamp.setText(attachment.getTimestamp());
            revTargetText.setText("¥ " + attachment.getRedMmoeny());
            if (message.getStatus() == MsgStatusEnum.read) {
                revTargetText.setText("¥ " + attachment.getRedMmoeny());
                if (attachment.getPushUserName() == null) {
                    revIcon.setImageResource(R.drawable.nim_icon_redpacket_opened);
                    revView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_openredpatckt_bg));
                } else {
                    revIcon.setImageResource(R.drawable.nim_icon_redpacket_opened);
                    revView.setBackground(ContextColors.getDrawable(context, R.drawable.nim_icon_openpushredpacketbg));
                }
            }
        }

        // The titles are set on both halves whatever the direction, so each recycled view always
        // carries a title matching this message.
        if (attachment.getPushUserName() == null) {
            sendTitleText.setText("红包");
            revTitleText.setText("红包");
        } else {
            sendTitleText.setText("专属红包");
            revTitleText.setText("专属红包");
        }

    }

    @Override
    public void inflateContentView() {
        sendContentText = findViewById(R.id.tv_content);
        sendTitleText = findViewById(R.id.tv_title);
        sendTargetText = findViewById(R.id.tv_thanks);
        sendView = findViewById(R.id.rl_send_view);
        sendIcon = findViewById(R.id.iv_redpacket);
        sendTimestamp = findViewById(R.id.send_timestamp);

        revContentText = findViewById(R.id.red_content);
        revTitleText = findViewById(R.id.red_title);
        revTargetText = findViewById(R.id.red_thanks);
        revView = findViewById(R.id.rl_view);
        revIcon = findViewById(R.id.red_iv_redpacket);
        revTimestamp = findViewById(R.id.team_tv_grab);

    }

    @Override
    public void onItemClick() {
        // Without an account number, the user is sent to AuthTipActivity and nothing else happens.
        if (TextUtils.isEmpty(AccountManager.getInstance().getAcctNo())) {
            AuthTipActivity.start(context);
            return;
        }
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();

        // The attachment is re-filled so that accid, requestId and orderNum come from the current
        // raw JSON.
        setAttachmentDataByMessage(attachment);

        // 未读且不是自己在单聊中发出的红包时才去拆红包
        if (!Objects.equals(message.getStatus(), MsgStatusEnum.read)
                && (!message.getSessionType().equals(SessionTypeEnum.P2P)
                || !attachment.getAccid().equals(ApiPreferences.getAccId()))) {
            // Runs when the status is not read and either the session is not P2P or the sender
            // accid differs from the local one. For example, an unread group packet from yourself
            // still opens here, while an unread P2P packet you sent falls to the else branch.
            openPacket(attachment);
        } else {
            // An unread packet reaching this branch is marked read, persisted and announced to the
            // list before the details open, so its next bind shows the opened look.
            if (!Objects.equals(message.getStatus(), MsgStatusEnum.read)) {
                message.setStatus(MsgStatusEnum.read);
                //更新状态
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                EventBusHelper.getInstance().post(new EventBusMessage("MESSAGE_REFRESH_LIST"));
            }
            RedPacketDetailActivity.start(context, attachment.getOrderNum(), attachment.getRequestId());
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_redpacket;
    }

    /**
     * A transparent background on both sides lets the card's own drawable serve as its background.
     */
    @Override
    public int leftBackground() {
        return R.color.transparent;
    }

    @Override
    public int rightBackground() {
        return R.color.transparent;
    }


    private void openPacket(RedPacketAttachment attachment) {
        // Shows a progress dialog for the server call. The request sends packetOrderNo taken from
        // requestId, which is the platformOrderNo copied in setAttachmentDataByMessage.
        DialogMaker.showProgressDialog(context, "请求中...");
        BaseRequestBean requestBody = new BaseRequestBean();
        requestBody.addParams("packetOrderNo", attachment.getRequestId());
        LogRecorder.getInstance().write("onOpen requestId = " + attachment.getRequestId() + ", source = " + attachment.getSource());
        HttpClient.payPacketOpen(JSON.toJSONString(requestBody.getBody()), new HttpInterface() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String response) {
                // A failure stops any animation, closes the progress dialog and shows the server's
                // response text as a toast.
                if (mFrameAnimation != null)
                    mFrameAnimation.stop();
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(context, response);
            }

            @Override
            public void onSuccess(int code, BaseResponseData responseData) {
                // Serializing the data and parsing it back yields a JSONObject whatever type
                // getData returns. A true flag opens the dialog and a false one opens the details;
                // with no flag key, nothing further happens here.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                if (jsonObject.containsKey("flag")) {
                    if (jsonObject.getBoolean("flag")) {
                        showDialog(attachment);
                    } else {
                        RedPacketDetailActivity.start(context, attachment.getOrderNum(), attachment.getRequestId(), false);
                    }
                }

            }
        }, 1);
    }

    /**
     * 抢红包
     *
     * @param redPacketOrderNumStr
     * @param userName
     * @param pushName
     * @param redPacketDialog
     */
    private void grabPacket(final String redPacketOrderNumStr, String userName, String pushName, RedPacketDialog redPacketDialog) {
        // This second server call is made from the dialog's onOpen. The progress dialog and
        // animation are stopped on completion or failure, and only success changes the message.
        DialogMaker.showProgressDialog(context, "请求中...");
        BaseRequestBean requestBody = new BaseRequestBean();
        requestBody.addParams("packetOrderNo", redPacketOrderNumStr);
        HttpClient.payPacketGrab(JSON.toJSONString(requestBody.getBody()), new HttpInterface() {
            @Override
            public void onComplete() {
                if (mFrameAnimation != null)
                    mFrameAnimation.stop();
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String response) {
                if (mFrameAnimation != null)
                    mFrameAnimation.stop();
                ToastHelper.showToast(context, response);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int code, BaseResponseData responseData) {
                // The null check covers data that parses to no object; in that case no tip is
                // written, but the message is still marked read below.
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                if (jsonObject != null) {
                    if (jsonObject.containsKey("recvPacketOrderNo")) {
                        sendRedpacketOpenTip(message, userName, pushName);
                    }
                }

                // The status becomes read even without a tip, so later taps take the details
                // branch in onItemClick and the bind shows the opened style.
                message.setStatus(MsgStatusEnum.read);
                NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                EventBusHelper.getInstance().post(new EventBusMessage("MESSAGE_REFRESH_LIST"));
                redPacketDialog.dismiss();
                // The same order number is passed for both the order and request arguments of the
                // details screen.
                RedPacketDetailActivity.start(context, redPacketOrderNumStr, redPacketOrderNumStr, false);
            }
        }, 1);
    }

    //在本地插入领取提示
    private void sendRedpacketOpenTip(IMMessage msg, String userName, String pushName) {
        // The map holds just the single content key, hence capacity 1.
        final Map<String, Object> content = new HashMap<>(1);
        // An empty or null pushName gives the ordinary-packet wording; otherwise the wording names
        // an exclusive packet, with userName inserted either way.
        if (TextUtils.isEmpty(pushName)) {
            content.put("content", "\uD83E\uDDE7你领取了" + userName + "的红包");
        } else {
            content.put("content", "\uD83E\uDDE7你领取了" + userName + "发送的专属红包");
        }

        // The tip goes into the same session as the packet message and carries its text in the
        // remote extension under the content key.
        IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
        tip.setRemoteExtension(content);
        CustomMessageConfig config = new CustomMessageConfig();
        // Turning off the unread count keeps this locally inserted tip from raising the session's
        // unread badge.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        tip.setStatus(MsgStatusEnum.success);
        // The tip is stored only on this device; the callback methods are empty, so neither
        // success nor failure changes anything here.
        NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

}

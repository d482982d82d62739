/*
 * Wires custom message types and chat-screen extras into NIM UIKit. init() registers the
 * attachment parser and one view holder per custom attachment class, then installs the shared P2P
 * and team customizations. The start methods simply forward to NimUIKit.
 */
package com.dalrario.lbdspt.session;

import android.content.Context;
import android.view.View;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.redpacket.SendGroupRedPacketActivity;
import com.dalrario.lbdspt.redpacket.SendSingleRedPacketActivity;
import com.dalrario.lbdspt.session.viewholder.MsgViewHolderPay;
import com.dalrario.lbdspt.session.viewholder.MsgViewHolderRTS;
import com.dalrario.lbdspt.session.viewholder.MsgViewHolderRedPacket;
import com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.extension.CustomAttachParser;
import com.netease.nim.uikit.extension.PayAttachment;
import com.netease.nim.uikit.extension.RTSAttachment;
import com.netease.nim.uikit.extension.RedPacketAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * 会话：自定义消息的解析与展示、单聊/群聊的定制，打开会话
 */
public class SessionHelper {

    /**
     * 在 NIMClient.init 之后调用
     */
    public static void init() {
        // The parser turns received custom payloads into attachment objects. The three
        // registrations below then map each attachment class to the view holder that draws its
        // row.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(PayAttachment.class, MsgViewHolderPay.class);
        NimUIKit.registerMsgItemViewHolder(RTSAttachment.class, MsgViewHolderRTS.class);
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization());
        NimUIKit.setCommonTeamSessionCustomization(teamCustomization());
    }

    /**
     * The P2P chat panel gets one extra action: a red packet button that opens the single red
     * packet screen for the session's account.
     */
    private static SessionCustomization p2pCustomization() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new BaseAction(R.drawable.service_title_chat_icon_redpacket, R.string.chat_red_packet) {
            @Override
            public void onClick() {
                SendSingleRedPacketActivity.start(getActivity(), getAccount(), makeRequestCode(1));
            }
        });
        return customization;
    }

    /**
     * Team chats get the same red packet action, aimed at the group screen. They also get a titled
     * options button that opens the team info screen for the current session id.
     */
    private static SessionCustomization teamCustomization() {
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new BaseAction(R.drawable.service_title_chat_icon_redpacket, R.string.chat_red_packet) {
            @Override
            public void onClick() {
                SendGroupRedPacketActivity.start(getActivity(), getAccount(), null, makeRequestCode(1));
            }
        });
        SessionCustomization.OptionsButton infoButton = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                AdvancedTeamInfoActivity2.start(context, sessionId);
            }
        };
        infoButton.title = "群信息";
        // The buttons list is created only here; p2pCustomization leaves it unset, so only team
        // sessions show the info button.
        customization.buttons = new ArrayList<>();
        customization.buttons.add(infoButton);
        return customization;
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /**
     * tid is the team's id, the same value SessionListFragment passes from recent.getContactId()
     * for team sessions.
     */
    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}

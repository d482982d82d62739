/*
 * The recent-conversations tab. It hosts NIM UIKit's RecentContactsFragment and plugs in a
 * callback that forwards unread counts to the reminder badge, opens the tapped session, and
 * supplies preview text for custom attachments.
 */
package com.dalrario.lbdspt.main.fragment;

import androidx.fragment.app.Fragment;

import com.dalrario.lbdspt.session.SessionHelper;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.reminder.ReminderManager;
import com.netease.nim.uikit.extension.PayAttachment;
import com.netease.nim.uikit.extension.RTSAttachment;
import com.netease.nim.uikit.extension.RedPacketAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 聊聊：最近会话
 */
public class SessionListFragment extends MainTabFragment {

    @Override
    protected Fragment onCreatePage() {
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                // Forwards the total unread count to ReminderManager's session counter.
                // RECENT_CONTACTS is the MainTab whose reminderId is ReminderItem.SESSION.
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Team contacts open a team session; every other session type opens a one-to-one
                // session by contact id.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    SessionHelper.startTeamSession(getActivity(), recent.getContactId());
                } else {
                    SessionHelper.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // Picks the preview line for a conversation whose last message has a custom
                // attachment: fixed labels for red packets and pay notices, the attachment's own
                // text for RTS, and a generic label otherwise.
                if (attachment instanceof RedPacketAttachment) {
                    return "[红包]";
                } else if (attachment instanceof PayAttachment) {
                    return "[支付通知]";
                } else if (attachment instanceof RTSAttachment) {
                    return ((RTSAttachment) attachment).getContent();
                }
                return "[自定义消息]";
            }
        });
        return fragment;
    }
}

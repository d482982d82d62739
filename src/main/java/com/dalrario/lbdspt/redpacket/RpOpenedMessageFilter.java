/*
 * Hides red-packet "opened" notices that belong to other accounts. messageObserver takes such
 * notices out of each incoming batch and keeps them by uuid in openedMessages.
 * recentContactObserver then drops recent contacts whose latest message is one of them, and it
 * turns on and off between two steps: it either moves the kept messages into sessionMessages by
 * session id while deleting them from local chat history, or it clears sessionMessages. Both maps
 * are static and shared, and registerObservers must be called before anything is filtered.
 */
package com.dalrario.lbdspt.redpacket;

import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.extension.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RpOpenedMessageFilter {

    /**
     * Keyed by message uuid. messageObserver fills it and recentContactObserver empties it after
     * copying the messages into sessionMessages.
     */
    public static Map<String, IMMessage> openedMessages = new HashMap<>();

    /**
     * Keyed by session id, so a later opened message in the same session replaces an earlier one.
     */
    public static Map<String, IMMessage> sessionMessages = new HashMap<>();

    public static Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null) {
                return;
            }

            Iterator<IMMessage> it = messages.iterator();
            while (it.hasNext()) {
                IMMessage message = it.next();

                if (isOpenedByOther(message)) {
                    openedMessages.put(message.getUuid(), message);
                    // This removes the message in place from the list the observer receives,
                    // through the iterator, so it is not changed while being iterated.
                    it.remove();
                }
            }

        }
    };

    public static Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (recentContacts != null) {
                Iterator<RecentContact> it = recentContacts.iterator();

                while (it.hasNext()) {
                    RecentContact recentContact = it.next();

                    // 同步最近联系人的时候，要判断本地红包打开记录中是否有对应的红包消息，如果有，直接删掉最近联系人记录
                    if (openedMessages.containsKey(recentContact.getRecentMessageId())) {
                        it.remove();
                    } else {
                        // 最近联系人的消息id为空且该会话已有记录时，删除该最近联系人
                        if (openedMessages.isEmpty() && sessionMessages.containsKey(recentContact.getContactId()) && recentContact.getRecentMessageId().isEmpty()) {
                            it.remove();
                        }
                    }

                }
            }

            // 会话记录不为空时，清空会话记录
            if (!sessionMessages.isEmpty()) {
                sessionMessages.clear();
            }
            // 否则，若本地有红包打开记录，则按会话记录下来并删除对应的聊天记录
            else if (!openedMessages.isEmpty()) {

                // 先按会话ID同步一份到sessionMessages
                for (String msgId : openedMessages.keySet()) {
                    sessionMessages.put(openedMessages.get(msgId).getSessionId(), openedMessages.get(msgId));

                    // 删除一条相应的聊天记录
                    NIMClient.getService(MsgService.class).deleteChattingHistory(openedMessages.get(msgId));
                }
                // 清空本地打开红包记录
                openedMessages.clear();
            }
        }
    };

    /**
     * 是否为不属于当前账号的红包打开消息
     */
    public static boolean isOpenedByOther(IMMessage message) {
        // Returns false for a null message. It is true only when the attachment is a
        // RedPacketOpenedAttachment and belongTo reports that it is not for
        // DemoCache.getAccount().
        return (message != null && message.getAttachment() instanceof RedPacketOpenedAttachment
                && !((RedPacketOpenedAttachment) message.getAttachment()).belongTo(DemoCache.getAccount()));
    }

    /**
     * 全局消息监听
     */
    public static void registerObservers() {
        // 监听在线消息中是否有红包被抢
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, true);
        // 同步最近联系人会话
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, true);
    }

}

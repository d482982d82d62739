// Stands in for the NetEase IM SDK (NIM): messages, local messages, recent contacts and unread counts of the
// logged-in account (kept by ImStore).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        ImStore.setParser(parser);
    }

    /** The session on screen: its unread count is cleared and stays 0 while it is set. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        ImStore.setChatting(account, sessionType);
    }

    public InvocationFuture<Void> insertLocalMessage(IMMessage msg, String fromAccount) {
        ImStore.insertLocal(msg, fromAccount);
        return ImStore.done(null);
    }

    /** notify: the receive-message observers hear of it too. */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage msg, boolean notify) {
        ImStore.save(ImStore.account(), msg, notify);
        return ImStore.done(null);
    }

    public void updateIMMessageStatus(IMMessage msg) {
        ImStore.updateStatus(msg);
    }

    public void deleteChattingHistory(IMMessage msg) {
        ImStore.delete(msg);
    }

    /** Up to limit messages, oldest first, leaving out the newest offset ones. */
    public InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        return ImStore.done(ImStore.messages(account, sessionType, offset, limit));
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        ImStore.session(ImStore.account(), account, sessionType).clear();
    }

    /** The server's copy is the same store here. */
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync) {
        // The sync flag is ignored here.
        clearChattingHistory(sessionId, sessionType);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return ImStore.done(ImStore.recentContacts());
    }

    /**
     * deleteType and sendAck are ignored; only the local recent contact is removed, unlike the
     * SDK, where LOCAL_AND_REMOTE also deletes it on the server.
     */
    public void deleteRecentContact(String account, SessionTypeEnum sessionType, DeleteTypeEnum deleteType, boolean sendAck) {
        ImStore.deleteRecent(account, sessionType);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        ImStore.clearUnread(account, sessionType);
    }

    public void clearAllUnreadCount() {
        ImStore.clearAllUnread();
    }
}

// Stands in for the NetEase IM SDK (NIM): the unread count of the logged-in account's system messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.ImStore;

public class SystemMessageService {
    public int querySystemMessageUnreadCountBlock() {
        return ImStore.systemUnread(ImStore.account());
    }

    public void resetSystemMessageUnreadCount() {
        ImStore.setSystemUnread(ImStore.account(), 0);
    }
}

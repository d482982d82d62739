// Stands in for the NetEase IM SDK (NIM): observer of the system-message unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.ImStore;

public class SystemMessageObserver {
    public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
        ImStore.observe(ImStore.systemUnreadObservers, observer, register);
    }
}

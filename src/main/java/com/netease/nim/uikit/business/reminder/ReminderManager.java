/*
 * A singleton that maps each reminder id to its ReminderItem and keeps a list of listeners. Both
 * public update methods go through updateUnreadNum, which creates the item on first use, stores
 * the new count and calls every registered callback with that item.
 */
package com.netease.nim.uikit.business.reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未读数提醒：会话未读数与系统消息未读数变化时通知登记的界面
 */
public class ReminderManager {

    public interface UnreadNumChangedCallback {
        void onUnreadNumChanged(ReminderItem item);
    }

    private static final ReminderManager instance = new ReminderManager();

    private final Map<Integer, ReminderItem> items = new HashMap<>();

    private final List<UnreadNumChangedCallback> callbacks = new ArrayList<>();

    public static ReminderManager getInstance() {
        return instance;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        updateUnreadNum(ReminderItem.SESSION, unreadNum);
    }

    public void updateContactUnreadNum(int unreadNum) {
        updateUnreadNum(ReminderItem.CONTACT, unreadNum);
    }

    /**
     * Every call notifies the callbacks, even when the count has not changed. Callbacks get the
     * same ReminderItem object each time, so a later update also changes the object an earlier
     * callback was handed.
     */
    private void updateUnreadNum(int id, int unreadNum) {
        ReminderItem item = items.get(id);
        if (item == null) {
            item = new ReminderItem(id);
            items.put(id, item);
        }
        item.setUnread(unreadNum);
        // Looping over a copy lets a callback register or unregister during notification without a
        // ConcurrentModificationException.
        for (UnreadNumChangedCallback callback : new ArrayList<>(callbacks)) {
            callback.onUnreadNumChanged(item);
        }
    }

    public void registerUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        // Registering the same callback twice keeps a single entry, so it is notified only once
        // per update.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterUnreadNumChangedCallback(UnreadNumChangedCallback callback) {
        callbacks.remove(callback);
    }
}

/*
 * Holds the unread count for one reminder kind. ReminderManager keeps one instance per id and
 * updates unread in place; it starts at 0.
 */
package com.netease.nim.uikit.business.reminder;

/**
 * 一个未读提醒：id 为 SESSION（会话，聊聊页）或 CONTACT（系统消息）
 */
public class ReminderItem {

    public static final int SESSION = 0;
    public static final int CONTACT = 1;

    private final int id;
    private int unread;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}

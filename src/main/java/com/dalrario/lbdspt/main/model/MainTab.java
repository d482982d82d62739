/*
 * Fixed data for each main-screen tab. MainTabFragment reads the container id from it, and
 * fromReminderId uses it to find which tab a reminder badge belongs to.
 */
package com.dalrario.lbdspt.main.model;

import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.business.reminder.ReminderItem;

/**
 * 主界面的五个标签页：tabIndex 是页序，fragmentId 是页内容器的 id，reminderId 是其未读提醒的 id（-1 没有）
 */
public enum MainTab {
    SHOPPING(0, -1, R.id.main_tab_shopping),
    FIND(1, -1, R.id.main_tab_find),
    RECENT_CONTACTS(2, ReminderItem.SESSION, R.id.main_tab_session),
    SHOPCART(3, -1, R.id.main_tab_cart),
    ME(4, -1, R.id.main_tab_mine);

    public final int tabIndex;

    public final int reminderId;

    public final int fragmentId;

    MainTab(int tabIndex, int reminderId, int fragmentId) {
        this.tabIndex = tabIndex;
        this.reminderId = reminderId;
        this.fragmentId = fragmentId;
    }

    /**
     * A linear search that returns the first tab with a matching id, or null when none matches.
     * Passing -1 returns SHOPPING, the first tab without a reminder.
     */
    public static MainTab fromReminderId(int reminderId) {
        for (MainTab tab : values()) {
            if (tab.reminderId == reminderId) {
                return tab;
            }
        }
        return null;
    }
}

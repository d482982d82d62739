// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): BaseAction, an action button of the chat screen.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public abstract class BaseAction {
    private final int iconResId;
    private final int titleId;
    private Activity activity;
    private String account;
    private SessionTypeEnum sessionType;
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    /** the chat screen showing this action, its session, and the action's place among the session's actions */
    public void setContainer(Activity activity, String account, SessionTypeEnum sessionType, int index) {
        this.activity = activity;
        this.account = account;
        this.sessionType = sessionType;
        this.index = index;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAccount() {
        return account;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public abstract void onClick();

    /** a result for a request code made by makeRequestCode, given back as the plain request code */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** a request code (0..255) that the chat screen routes back to this action */
    protected int makeRequestCode(int requestCode) {
        // This stub keeps only the low 8 bits of a code above 255, for example 300 becomes 44,
        // where the kit throws IllegalArgumentException.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}

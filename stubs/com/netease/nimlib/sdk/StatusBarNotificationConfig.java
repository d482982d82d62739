// Stands in for the NetEase IM SDK (NIM): the status-bar notice options; a tap on a notice starts notificationEntrance.
package com.netease.nimlib.sdk;

import android.app.Activity;

public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
}

/*
 * Runs once per process, before any screen. It records itself in AppGlobals, chooses the API base,
 * then starts the messaging SDK and its session extensions.
 */
package com.dalrario.lbdspt;

import android.app.Application;

import com.dalrario.apilibrary.http.HttpServiceManager;
import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.redpacket.RpOpenedMessageFilter;
import com.dalrario.lbdspt.session.SessionHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 应用入口：全局 Application、接口地址、云信及其会话扩展
 */
public class NimApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that later code using AppGlobals, such as ApiPreferences, finds the
        // application.
        AppGlobals.setApplication(this);
        // A base that was set earlier, for example by a test, is kept. Only an unset property
        // takes the string resource.
        if (System.getProperty(HttpServiceManager.API_BASE_PROPERTY) == null) {
            System.setProperty(HttpServiceManager.API_BASE_PROPERTY, getString(R.string.api_base_default));
        }
        // a tap on the SDK's notice of a message opens MainActivity, which opens the message's chat (parseIntent)
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        NIMClient.init(this, null, options);
        SessionHelper.init();
        RpOpenedMessageFilter.registerObservers();
    }
}

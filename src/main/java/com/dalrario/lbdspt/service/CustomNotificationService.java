/*
 * A background service that turns NIM custom notifications into status-bar notifications. onCreate
 * creates the channel and then registers the observer, and onDestroy unregisters it. The channel
 * is created first because posts need it to exist. The observer posts one notification per
 * push-enabled message.
 */
package com.dalrario.lbdspt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

/**
 * 自定义通知服务：要求推送（enablePush）的自定义通知显示在通知栏
 */
public class CustomNotificationService extends Service {

    private static final String CHANNEL_ID = "custom_notification";

    /**
     * Incremented before each post, so the first notification gets id 1 and each later one gets a
     * new id instead of replacing the last.
     */
    private int notifyId;

    private final Observer<CustomNotification> observer = notification -> {
        if (!notification.getConfig().enablePush) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(notification.getConfig().enablePushNick ? notification.getFromAccount() : getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText(notification.getContent())
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(++notifyId, builder.build());
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL_ID,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName("自定义通知").build());
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed, which re-runs
        // onCreate and registers the observer again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

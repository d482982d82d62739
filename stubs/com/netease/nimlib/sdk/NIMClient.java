// Stands in for the NetEase IM SDK (NIM): the entry point; its services work in memory in the app's process.
package com.netease.nimlib.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ImStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context appContext;
    private static StatusBarNotificationConfig notificationConfig;
    /** Starts the SDK as in a new process (no observers, no parser yet); a LoginInfo logs in at once (auto login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        ImStore.start();
        appContext = context.getApplicationContext();
        notificationConfig = options != null ? options.statusBarNotificationConfig : null;
        ImStore.storageRoot = options != null && options.sdkStorageRootPath != null
                ? new File(options.sdkStorageRootPath) : new File(context.getCacheDir(), "nim");
        if (info != null) {
            ImStore.login(info.getAccount());
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }

    /**
     * The status-bar notice of an incoming message, one per session, if init had a notification entrance: a tap starts
     * the entrance with the message under NimIntent.EXTRA_NOTIFY_CONTENT ("com.netease.nim.EXTRA.NOTIFY_CONTENT").
     */
    public static void notifyMessage(IMMessage message) {
        if (notificationConfig == null || notificationConfig.notificationEntrance == null) {
            return;
        }
        Intent tap = new Intent(appContext, notificationConfig.notificationEntrance).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int id = message.getSessionId().hashCode();
        new Handler(Looper.getMainLooper()).post(() -> {
            NotificationManagerCompat manager = NotificationManagerCompat.from(appContext);
            manager.createNotificationChannel(new NotificationChannelCompat.Builder("nim_message", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName("消息提醒").build());
            manager.notify(id, new NotificationCompat.Builder(appContext, "nim_message").setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(message.getFromNick()).setContentText(message.getContent()).setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(appContext, id, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
        });
    }

    public static String getCurrentAccount() {
        return ImStore.account();
    }
}

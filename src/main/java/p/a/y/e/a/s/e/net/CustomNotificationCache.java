/*
 * An eagerly built singleton that keeps received custom notifications in an in-memory list.
 */
package p.a.y.e.a.s.e.net;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的自定义通知，新的在前
 */
public class CustomNotificationCache {

    private static final CustomNotificationCache instance = new CustomNotificationCache();

    private final List<CustomNotification> notifications = new ArrayList<>();

    public static CustomNotificationCache getInstance() {
        return instance;
    }

    public void addNotification(CustomNotification notification) {
        // Inserting at index 0 puts the newest notification first, and each add shifts the older
        // ones by one place.
        notifications.add(0, notification);
    }
}

/*
 * Both methods return greenrobot's process-wide default bus, so posts and registrations made
 * through either name reach each other.
 */
package p.a.y.e.a.s.e.net;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: greenrobot's default bus under the names the code uses.
 */
public class EventBusHelper {
    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return getInstance();
    }
}

/*
 * Forwards to p.a.y.e.a.s.e.net.EventBusHelper.getInstance, so both helpers return one shared bus.
 */
package support.net;

import org.greenrobot.eventbus.EventBus;

/**
 * Same bus as p.a.y.e.a.s.e.net.EventBusHelper: greenrobot's default bus.
 */
public class EventBusHelper {
    public static EventBus getDefault() {
        return p.a.y.e.a.s.e.net.EventBusHelper.getInstance();
    }
}

/*
 * Keeps one process-wide unread count in an eagerly created singleton reached through getInstance;
 * setUnreadCount overwrites the stored value.
 */
package p.a.y.e.a.s.e.net;

/**
 * 系统消息未读数
 */
public class SystemUnreadCache {

    private static final SystemUnreadCache instance = new SystemUnreadCache();

    private int unreadCount;

    public static SystemUnreadCache getInstance() {
        return instance;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}

/*
 * Clears the session's user, wallet and wallet status held in AccountManager's static fields.
 */
package p.a.y.e.a.s.e.net;

/**
 * What a login leaves in memory: the user and the wallet of the session.
 */
public class LoginCache {
    public static void clear() {
        // All three fields stay null until a later login sets them again.
        AccountManager.userInfo = null;
        AccountManager.walletInfo = null;
        AccountManager.walletStatus = null;
    }
}

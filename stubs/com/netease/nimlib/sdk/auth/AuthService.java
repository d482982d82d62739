// Stands in for the NetEase IM SDK (NIM): login and logout of this device's IM account (plain sign-in).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.ImStore;

public class AuthService {
    /**
     * The token is ignored and this login never fails, unlike the SDK, which checks account and
     * token with its server and can report a failure code.
     */
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        ImStore.login(info.getAccount());
        return ImStore.done(info);
    }

    public void logout() {
        ImStore.login(null);
    }
}

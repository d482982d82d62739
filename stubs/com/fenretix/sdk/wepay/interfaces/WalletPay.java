// Stand-in for the 5upay "webox" wallet SDK (com.fenretix.sdk.wepay, an AAR no registry serves). It is a payment
// SDK, so every evoke answers that nothing was paid, and no certificate gets installed.
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.content.Context;

public class WalletPay {

    public interface WalletPayCallback {
        void callback(String source, String status, String msg);
    }

    public static final class Companion {
        private static final WalletPay INSTANCE = new WalletPay();

        public static WalletPay getInstance() {
            return INSTANCE;
        }
    }

    private Activity activity;
    private WalletPayCallback callback;
    private boolean randomKeyboard = true;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setIsRandomKeyboard(boolean randomKeyboard) {
        this.randomKeyboard = randomKeyboard;
    }

    public void setWalletPayCallback(WalletPayCallback callback) {
        this.callback = callback;
    }

    public void evoke(String merchantId, String walletId, String token, String authType, String requestId) {
        if (callback != null) {
            callback.callback(authType, "FAIL", activity == null ? "未初始化" : "未支付");
        }
    }

    public boolean deleteCer(Context context, String merchantId, String walletId) {
        // a certificate is installed only by a completed evoke, and none completes here
        return false;
    }

    public void releaseActivity() {
        activity = null;
    }

    public void destroy() {
        activity = null;
        callback = null;
    }
}

// Stand-in for the 5upay "webox" wallet SDK (com.fenretix.sdk.wepay, an AAR no registry serves). It is a payment
// SDK, so every evoke answers that nothing was paid; only a test's own setNextResult may set another answer.
package com.fenretix.sdk.wepay.interfaces;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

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

    private static String nextStatus = "FAIL";
    private static String nextMsg = "未支付";

    /** Tests only: the answer of the next evoke (then it is unpaid again). */
    public static void setNextResult(String status, String msg) {
        nextStatus = status;
        nextMsg = msg;
    }

    private Activity activity;
    private WalletPayCallback callback;
    private boolean randomKeyboard = true;
    /** Certificates the SDK installed for merchant/wallet pairs on a completed evoke. */
    private final Set<String> certificates = new HashSet<>();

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
        String status = activity == null ? "FAIL" : nextStatus;
        String msg = activity == null ? "未初始化" : nextMsg;
        nextStatus = "FAIL";
        nextMsg = "未支付";
        if ("SUCCESS".equals(status)) {
            certificates.add(merchantId + "/" + walletId);
        }
        if (callback != null) {
            callback.callback(authType, status, msg);
        }
    }

    public boolean deleteCer(Context context, String merchantId, String walletId) {
        return certificates.remove(merchantId + "/" + walletId);
    }

    public void releaseActivity() {
        activity = null;
    }

    public void destroy() {
        activity = null;
        callback = null;
        certificates.clear();
    }
}

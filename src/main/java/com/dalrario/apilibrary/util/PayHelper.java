/*
 * A single shared helper holds one listener. The latest setIPayListener replaces the previous one
 * for every later payment.
 */
package com.dalrario.apilibrary.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：payV2 在子线程执行，结果回到主线程交给 IPayListener（"9000" 为支付成功）
 */
public class PayHelper {
    private static PayHelper instance;
    private IPayListener iPayListener;

    public static synchronized PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    public void setIPayListener(IPayListener iPayListener) {
        this.iPayListener = iPayListener;
    }

    public void AliPay(final Activity activity, final String orderString) {
        // payV2 blocks until the payment ends, so it runs on a new thread; on the main thread it
        // would freeze the UI.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderString, true);
            new Handler(Looper.getMainLooper()).post(() -> {
                // The listener is read when the result arrives, not when the payment began. If it
                // is null at that moment, the result is dropped.
                if (iPayListener == null) {
                    return;
                }
                if ("9000".equals(result.get("resultStatus"))) {
                    iPayListener.onSuccess();
                } else {
                    iPayListener.onFail();
                }
            });
        }).start();
    }

    public interface IPayListener {
        void onSuccess();

        void onFail();
    }
}

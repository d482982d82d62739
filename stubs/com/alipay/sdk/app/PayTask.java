// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). A payment SDK: every order answers
// "6001" (not paid) unless a test sets the next status with setNextResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus = "6001";

    /** Tests only: the resultStatus of the next payV2 (then it is unpaid again). */
    public static void setNextResultStatus(String status) {
        nextStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        String status = orderInfo == null || orderInfo.isEmpty() ? "4000" : nextStatus;
        nextStatus = "6001";
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "未支付");
        result.put("result", "");
        return result;
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served). A payment SDK: every order answers
// "6001" (not paid), an empty order "4000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // This never pays, unlike the Alipay SDK, which can answer 9000.
        result.put("resultStatus", orderInfo == null || orderInfo.isEmpty() ? "4000" : "6001");
        result.put("memo", "未支付");
        result.put("result", "");
        return result;
    }
}

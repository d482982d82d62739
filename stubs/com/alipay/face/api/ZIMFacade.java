// Stand-in for the Aliyun face check (com.alipay.face.api.ZIMFacade, not served). There is no camera here, so a
// verification ends as cancelled (code 1003) unless a test sets the next answer with setNextResponse.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class ZIMFacade {
    private static boolean installed;
    private static int nextCode = 1003;
    private static String nextReason = "用户取消";

    /** Tests only: the answer of the next verify (then it is cancelled again). */
    public static void setNextResponse(int code, String reason) {
        nextCode = code;
        nextReason = reason;
    }

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    public static void install(Context context) {
        installed = true;
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        meta.put("deviceType", "android");
        meta.put("deviceModel", Build.MODEL);
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("appName", context.getPackageName());
        return meta.toJSONString();
    }

    /**
     * useMsgBox and extParams are ignored here, unlike the Aliyun SDK.
     */
    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        if (!installed || certifyId == null || certifyId.isEmpty()) {
            response.code = 1001;
            response.reason = "参数错误";
        } else {
            response.code = nextCode;
            response.reason = nextReason;
        }
        nextCode = 1003;
        nextReason = "用户取消";
        callback.response(response);
    }
}

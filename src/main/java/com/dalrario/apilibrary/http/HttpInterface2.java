/*
 * Callbacks for one call. The extra code lets a caller react to specific server failures instead
 * of only showing the message.
 */
package com.dalrario.apilibrary.http;

import com.dalrario.apilibrary.bean.BaseResponseData;

/**
 * Like HttpInterface, but a failure also carries the server's code ("-1" for a transport error).
 */
public interface HttpInterface2 {
    void onSuccess(int requestCode, BaseResponseData data);

    void onFailure(int requestCode, String errorMsg, String code);

    void onComplete();
}

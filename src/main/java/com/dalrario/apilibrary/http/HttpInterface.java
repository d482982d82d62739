/*
 * Callbacks for one call. requestCode is passed back, so a single listener can serve several
 * requests.
 */
package com.dalrario.apilibrary.http;

import com.dalrario.apilibrary.bean.BaseResponseData;

/**
 * The answer of one HttpClient call, told apart by the caller's request code.
 */
public interface HttpInterface {
    void onSuccess(int requestCode, BaseResponseData data);

    void onFailure(int requestCode, String errorMsg);

    void onComplete();
}

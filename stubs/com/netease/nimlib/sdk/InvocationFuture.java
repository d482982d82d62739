// Stands in for the NetEase IM SDK (NIM): a pending call; the callback is delivered on the main looper.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}

// Stands in for the NetEase IM SDK (NIM): result codes.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final short RES_SUCCESS = 200;
    public static final short RES_EXCEPTION = 1000;
}

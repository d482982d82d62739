// Stand-in for the Aliyun ID-verification SDK's result (com.alipay.face.api, not served): code 1000 = passed.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}

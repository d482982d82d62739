// Stands in for the NetEase IM SDK (NIM): message states (a received message is unread until the app marks it).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success, unread, read
}

// Stands in for the NetEase IM SDK (NIM): turns a custom attachment's JSON into the app's attachment.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}

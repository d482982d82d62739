// Stands in for the NetEase IM SDK (NIM): a message attachment (the app's custom attachments implement it).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}

// Stands in for the NetEase IM SDK (NIM): builds messages sent by the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.ImStore;

public class MessageBuilder {
    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return ImStore.message(sessionId, sessionType, MsgTypeEnum.tip, ImStore.account(), null);
    }
}

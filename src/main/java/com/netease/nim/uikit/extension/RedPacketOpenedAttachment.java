/*
 * belongTo checks the given account against both sendAccid and openAccid, read from the stored
 * JSON on each call.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包被领取的通知：{"type":6,"sendAccid":"...","openAccid":"...","packetOrderNo":"..."}
 */
public class RedPacketOpenedAttachment extends CustomAttachment {

    public RedPacketOpenedAttachment(JSONObject data) {
        super(data);
    }

    /**
     * 发红包的人或领红包的人是 account 时，这条通知属于 account
     */
    public boolean belongTo(String account) {
        // A null account never matches; account "a" matches when either field is "a".
        return account != null && (account.equals(data.getString("sendAccid")) || account.equals(data.getString("openAccid")));
    }
}

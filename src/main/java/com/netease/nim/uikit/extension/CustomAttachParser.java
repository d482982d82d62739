/*
 * Turns a custom message's attachment string into one of four attachment classes, chosen by the
 * integer type field, and hands each the whole parsed object. Example: {"type":5,...} becomes a
 * RedPacketAttachment, which reads its other fields from that same object.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息解析：附件 JSON 的 type 决定附件类型，其余字段平铺在同一层
 */
public class CustomAttachParser implements MsgAttachmentParser {

    public static final int TYPE_RTS = 4;
    public static final int TYPE_RED_PACKET = 5;
    public static final int TYPE_OPENED_RED_PACKET = 6;
    public static final int TYPE_PAY = 7;

    @Override
    public MsgAttachment parse(String attach) {
        JSONObject data = JSON.parseObject(attach);
        // A missing type reads as 0, so it returns null, as does any value outside 4 to 7.
        switch (data.getIntValue("type")) {
            case TYPE_RTS:
                return new RTSAttachment(data);
            case TYPE_RED_PACKET:
                return new RedPacketAttachment(data);
            case TYPE_OPENED_RED_PACKET:
                return new RedPacketOpenedAttachment(data);
            case TYPE_PAY:
                return new PayAttachment(data);
            default:
                return null;
        }
    }
}

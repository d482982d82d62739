/*
 * Keeps the parsed JSON in data so subclasses can read it by key. toJson returns that JSON whether
 * sending or not, ignoring the flag, so values kept in subclass fields are never part of it.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息附件：保存服务器下发的 JSON（含 type），发送/展示时原样给出
 */
public abstract class CustomAttachment implements MsgAttachment {

    protected final JSONObject data;

    protected CustomAttachment(JSONObject data) {
        this.data = data;
    }

    @Override
    public String toJson(boolean send) {
        return data.toJSONString();
    }
}

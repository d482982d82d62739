/*
 * getContent reads content from the stored JSON on each call and returns null when the key is
 * absent.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 音视频白板（RTS）消息：{"type":4,"content":"..."}
 */
public class RTSAttachment extends CustomAttachment {

    public RTSAttachment(JSONObject data) {
        super(data);
    }

    public String getContent() {
        return data.getString("content");
    }
}

// Stands in for the NetEase IM SDK (NIM): one message of a session (a text, a tip or a custom attachment).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

/**
 * The NIM SDK declares IMMessage as an interface whose messages come from MessageBuilder; this
 * stub is a class, built only through ImStore.message, whose uuid and time are set once at
 * construction.
 */
public class IMMessage implements Serializable {
    final String uuid = UUID.randomUUID().toString();
    final String sessionId;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    String fromAccount;
    final String fromNick;
    final long time = System.currentTimeMillis();
    String content;
    MsgAttachment attachment;
    MsgStatusEnum status = MsgStatusEnum.success;
    CustomMessageConfig config;
    Map<String, Object> remoteExtension;

    IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String fromAccount, String fromNick) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = fromAccount;
        this.fromNick = fromNick;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public String getAttachStr() {
        return attachment == null ? null : attachment.toJson(false);
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public CustomMessageConfig getConfig() {
        return config;
    }

    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }
}

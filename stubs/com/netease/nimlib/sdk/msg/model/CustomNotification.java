// Stands in for the NetEase IM SDK (NIM): a custom notification (not stored, only passed to observers).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/**
 * This stub has getters only and is filled by ImStore, unlike the SDK class, which also has
 * setters for building a notification to send.
 */
public class CustomNotification implements Serializable {
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    String content;
    CustomNotificationConfig config = new CustomNotificationConfig();

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }

    public CustomNotificationConfig getConfig() {
        return config;
    }
}

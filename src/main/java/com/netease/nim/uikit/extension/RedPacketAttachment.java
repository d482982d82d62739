/*
 * The six plain fields exist only in memory, start as null and are not written by toJson, so a
 * reloaded message has them empty until they are set again. The last three getters read the stored
 * JSON on every call instead.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息：{"type":5,"msg","packetAmount","fromAccid","platformOrderNo","pushUserName"(专属红包的领取人，普通红包无),
 * "timestamp","source"(红包类型)}；前几项由 MsgViewHolderRedPacket 每次绑定时从 JSON 填入
 */
public class RedPacketAttachment extends CustomAttachment {

    private String message;
    private String redMmoeny;
    private String accid;
    private String requestId;
    private String orderNum;
    private String userName;

    public RedPacketAttachment(JSONObject data) {
        super(data);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRedMmoeny() {
        return redMmoeny;
    }

    public void setRedMmoeny(String redMmoeny) {
        this.redMmoeny = redMmoeny;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPushUserName() {
        return data.getString("pushUserName");
    }

    public String getTimestamp() {
        // Returned as text even when the JSON holds a number, because fastjson converts it.
        return data.getString("timestamp");
    }

    public String getSource() {
        return data.getString("source");
    }
}

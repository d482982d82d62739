/*
 * The four plain fields start as null, null, null and 0, are filled only through the setters and
 * are not part of toJson. getRequestId and getDetail read the stored JSON on every call.
 */
package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 支付通知：{"type":7,"notifyTitle","bankName","amount","notifyType"("RECHARGE"/"WITHDRAW"/...),"requestId",
 * "detail":{"serialNumber","createDateTime","completeDate","completeDateTime"}}；前几项由 MsgViewHolderPay 填入
 */
public class PayAttachment extends CustomAttachment {

    private String notifyTitle;
    private String payName;
    private Double money;
    private int notifyType;

    public PayAttachment(JSONObject data) {
        super(data);
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getRequestId() {
        return data.getString("requestId");
    }

    public JSONObject getDetail() {
        // Returns null when the JSON has no detail key.
        return data.getJSONObject("detail");
    }
}

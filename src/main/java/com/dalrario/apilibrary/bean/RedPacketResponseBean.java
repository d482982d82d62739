/*
 * Wraps a response made of an int code, one RedPacketBean and one RedPacketReceiverBean, each a
 * public field with a plain accessor pair.
 */
package com.dalrario.apilibrary.bean;

public class RedPacketResponseBean extends BaseBean{
    /**
     * Defaults to 0 when never set, so a 0 here cannot be told apart from a code that was never
     * filled in.
     */
    public int businessCode;
    public RedPacketBean object;
    public RedPacketReceiverBean receiver;

    public int getBusinessCode() {
        return businessCode;
    }

    public RedPacketBean getObject() {
        return object;
    }

    public RedPacketReceiverBean getReceiver() {
        return receiver;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    public void setObject(RedPacketBean object) {
        this.object = object;
    }

    public void setReceiver(RedPacketReceiverBean receiver) {
        this.receiver = receiver;
    }
}

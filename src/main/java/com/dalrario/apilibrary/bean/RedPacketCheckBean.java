/*
 * Holds one boolean flag as a public field that callers can read directly or through the accessor
 * pair.
 */
package com.dalrario.apilibrary.bean;

public class RedPacketCheckBean {
    /**
     * @param getPacketStatus 领取状态
     */

    public boolean getPacketStatus;

    /**
     * Returns false until a value is set, because Java boolean fields default to false.
     */
    public boolean isGetPacketStatus() {
        return getPacketStatus;
    }

    public void setGetPacketStatus(boolean getPacketStatus) {
        this.getPacketStatus = getPacketStatus;
    }
}

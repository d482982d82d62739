/*
 * Describes one grab of a packet: who took it, when, and how much. The amount is held twice, once
 * as a number and once as display text.
 */
package com.dalrario.apilibrary.bean;

/**
 * One grab of a red packet; amount is in fen, recvAmount is shown as sent.
 */
public class RedPacketReceiverBean {
    /**
     * A double in fen, so 150 means 1.50 yuan; divide by 100 to get the yuan value. Doubles carry
     * small binary errors (for example, 0.1 + 0.2 is not exactly 0.3), so round before showing a
     * sum.
     */
    public double amount;
    public String recvUserAccid;
    public String recvUserName;
    public String recvUserHeadImg;
    /**
     * Shown as the server formats it. Nothing here keeps it in step with amount.
     */
    public String recvAmount;
    public String recvTime;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRecvUserAccid() {
        return recvUserAccid;
    }

    public void setRecvUserAccid(String recvUserAccid) {
        this.recvUserAccid = recvUserAccid;
    }

    public String getRecvUserName() {
        return recvUserName;
    }

    public void setRecvUserName(String recvUserName) {
        this.recvUserName = recvUserName;
    }

    public String getRecvUserHeadImg() {
        return recvUserHeadImg;
    }

    public void setRecvUserHeadImg(String recvUserHeadImg) {
        this.recvUserHeadImg = recvUserHeadImg;
    }

    public String getRecvAmount() {
        return recvAmount;
    }

    public void setRecvAmount(String recvAmount) {
        this.recvAmount = recvAmount;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }
}

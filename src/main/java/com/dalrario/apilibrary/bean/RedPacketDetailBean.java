/*
 * Holds the details of one packet as flat public fields: float amounts, an int count, order
 * numbers, names, times kept as text, and a list of receiver beans. Each accessor only reads or
 * writes its field, with no validation, copying or conversion. Unset numbers therefore read 0, and
 * unset strings and the list read null.
 */
package com.dalrario.apilibrary.bean;

import java.util.List;

public class RedPacketDetailBean extends BaseBean {
    /**
     * @param amount 实际领取红包金额
     */

    public float amount;

    /**
     * @param groupName 广播组名称
     */

    public String groupName;

    /**
     * @param msg        留言
     * @param sendTime   发送时间
     * @param recvTime   领取时间
     */

    public String msg;


    /**
     * @param packetAmount 红包金额
     */

    public float packetAmount;

    /**
     * This plain int is never checked against the size of receivers or against packetAmount, and a
     * count of 0 looks the same as a count never set.
     */
    public int packetCount;

    /**
     * @param packetOrderNo 红包交易
     */

    public String packetOrderNo;

    /**
     * @param packetType     红包类型
     * @param receivers      领取人信息
     * @param recvPacketOrderNo 领取红包交易
     */

    public String packetType;


    /**
     * Stays null until assigned, because nothing here creates an empty list, so code that loops
     * over receivers must allow for null.
     */
    public List<RedPacketReceiverBean> receivers;

    public String recvPacketOrderNo;

    /**
     * Kept as unparsed text: no date format is checked or converted in this class, and sendTime
     * below is handled the same way.
     */
    public String recvTime;

    public String sendTime;


    /**
     * @param sendUserHeadImg 发红包人头像
     */

    public String sendUserHeadImg;

    /**
     * @param sendUserName 发红包人名称
     */
    public String sendUserName;

    /**
     * The class never compares this with packetAmount, so a received amount larger than the packet
     * total would be kept unchanged.
     */
    public float getAmount() {
        return amount;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMsg() {
        return msg;
    }

    public float getPacketAmount() {
        return packetAmount;
    }

    public int getPacketCount() {
        return packetCount;
    }

    public String getPacketOrderNo() {
        return packetOrderNo;
    }

    public String getPacketType() {
        return packetType;
    }

    /**
     * Returns the stored list object itself, so adding or removing elements through the result
     * also changes this bean's receivers.
     */
    public List<RedPacketReceiverBean> getReceivers() {
        return receivers;
    }

    public String getRecvPacketOrderNo() {
        return recvPacketOrderNo;
    }

    public String getRecvTime() {
        return recvTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendUserHeadImg() {
        return sendUserHeadImg;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPacketAmount(float packetAmount) {
        this.packetAmount = packetAmount;
    }

    public void setPacketCount(int packetCount) {
        this.packetCount = packetCount;
    }

    public void setPacketOrderNo(String packetOrderNo) {
        this.packetOrderNo = packetOrderNo;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    /**
     * Stores the caller's list by reference without copying it, so later changes the caller makes
     * to that list appear here too.
     */
    public void setReceivers(List<RedPacketReceiverBean> receivers) {
        this.receivers = receivers;
    }

    public void setRecvPacketOrderNo(String recvPacketOrderNo) {
        this.recvPacketOrderNo = recvPacketOrderNo;
    }

    public void setRecvTime(String recvTime) {
        this.recvTime = recvTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUserHeadImg(String sendUserHeadImg) {
        this.sendUserHeadImg = sendUserHeadImg;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }
}

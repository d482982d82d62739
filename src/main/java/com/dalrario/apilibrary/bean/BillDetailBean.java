/*
 * Holds every field that a bill or ledger detail screen may show, all as text taken straight from
 * the reply. One class serves both kinds of entry, so any field can be null when that entry's kind
 * does not send it. No getter formats, converts or checks a value, and no field is derived from
 * another, so a screen shows exactly what arrived.
 */
package com.dalrario.apilibrary.bean;

/**
 * The detail of one bill or ledger entry.
 */
public class BillDetailBean {
    public String icon;
    public String payName;
    /**
     * Kept as text, so long serial numbers keep their leading zeros and are never rounded.
     */
    public String serialNumber;
    public String fkName;
    public String operation;
    /**
     * moneyStr and money are both text, and nothing in this class keeps them consistent with each
     * other.
     */
    public String moneyStr;
    /**
     * There are five separate time fields: formerlyOrderTime, createDate, finalDateTime,
     * theTransferTime and completeTime. A screen picks the ones it shows; none is filled from
     * another here.
     */
    public String formerlyOrderTime;
    public String money;
    public String createDate;
    public String finalDateTime;
    public String theTransferTime;
    public String completeTime;
    /**
     * The server decides the set of status values, and this class does not check them.
     */
    public String orderStatus;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFkName() {
        return fkName;
    }

    public void setFkName(String fkName) {
        this.fkName = fkName;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public String getFormerlyOrderTime() {
        return formerlyOrderTime;
    }

    public void setFormerlyOrderTime(String formerlyOrderTime) {
        this.formerlyOrderTime = formerlyOrderTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getFinalDateTime() {
        return finalDateTime;
    }

    public void setFinalDateTime(String finalDateTime) {
        this.finalDateTime = finalDateTime;
    }

    public String getTheTransferTime() {
        return theTransferTime;
    }

    public void setTheTransferTime(String theTransferTime) {
        this.theTransferTime = theTransferTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}

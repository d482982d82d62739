package com.dalrario.apilibrary.bean;

/**
 * One bill; trxType is RECHARGE, WITHDRAW, TRANSFER or PACKET.
 */
public class BillBean {
    public String trxType;
    public String gmtCreate;
    public String amount;

    public String getTrxType() {
        return trxType;
    }

    public void setTrxType(String trxType) {
        this.trxType = trxType;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

/*
 * One row of the bill list. The amount and the time are kept as the server's text, so no number or
 * date formatting happens here.
 */
package com.dalrario.apilibrary.bean;

/**
 * One bill; trxType is RECHARGE, WITHDRAW, TRANSFER or PACKET.
 */
public class BillBean {
    /**
     * Held as text, so any comparison against the four kinds must match their case exactly.
     */
    public String trxType;
    public String gmtCreate;
    public String amount;
    /** the trade record id and the bill type that the bill detail screens read */
    public String id;
    /**
     * type is an int and stays 0 when the reply leaves it out.
     */
    public int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

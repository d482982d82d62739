/*
 * Describes one bound card with public fields and accessors. It is Serializable, so the whole card
 * can be passed between screens in one piece.
 */
package com.dalrario.apilibrary.bean;

import java.io.Serializable;

/**
 * A bound bank card; bankBg is a colour string for Color.parseColor.
 */
public class BankCardBean implements Serializable {
    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read, so a malformed
     * bankBg fails where it is used, not when the bean is filled.
     */
    public String bankBg;
    public String bankName;
    public String cardNo;
    public String bankLogo;
    public String agrNo;
    /**
     * id is a number while agrNo is text. Both are kept exactly as the server sends them.
     */
    public int id;

    public String getBankBg() {
        return bankBg;
    }

    public void setBankBg(String bankBg) {
        this.bankBg = bankBg;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }

    public String getAgrNo() {
        return agrNo;
    }

    public void setAgrNo(String agrNo) {
        this.agrNo = agrNo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

/*
 * Holds one bank name. getPickerViewText returns that same name, so a picker widget shows it as
 * the row label.
 */
package com.dalrario.apilibrary.bean;

/**
 * A bank that cards can be bound from, as listed in the bank picker.
 */
public class BankBean {
    public String bankName;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPickerViewText() {
        return bankName;
    }
}

/*
 * Holds the pay account reply. The account number and the balance are both kept as text.
 */
package com.dalrario.apilibrary.bean;

/**
 * The pay account (api/acct): account number (empty before opening), balance, payPwdState 1 when a pay password is set.
 */
public class WalletInfo2 {
    /**
     * An empty acctNo also means the account is not opened yet, so callers must test for empty
     * text, not just null.
     */
    public String acctNo;
    public String balance;
    /**
     * Stays 0 when the reply leaves it out, which reads as no pay password set.
     */
    public int payPwdState;

    public String getAcctNo() {
        return acctNo;
    }

    public void setAcctNo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getPayPwdState() {
        return payPwdState;
    }

    public void setPayPwdState(int payPwdState) {
        this.payPwdState = payPwdState;
    }
}

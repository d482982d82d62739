/*
 * One ledger row holding the change and the balance after it, both as doubles.
 */
package com.dalrario.apilibrary.bean;

/**
 * One ledger entry: negative money is spent, balance is what is left after it.
 */
public class WalletBean {
    public String operation;
    public String createDate;
    /**
     * For example, money -20.0 on a previous balance of 100.0 comes with balance 80.0. The server
     * supplies both numbers; nothing is computed here.
     */
    public double money;
    public double balance;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}

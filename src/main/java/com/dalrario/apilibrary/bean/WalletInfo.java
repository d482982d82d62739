/*
 * Holds the balance as text, exactly as the server formats it, so no rounding happens here.
 */
package com.dalrario.apilibrary.bean;

/**
 * The wallet balance of app/user/getWalletInfo.
 */
public class WalletInfo {
    public String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

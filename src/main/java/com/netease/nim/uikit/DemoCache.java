/*
 * Reads the account from ApiPreferences on every call; nothing is stored here.
 */
package com.netease.nim.uikit;

import com.dalrario.apilibrary.config.preference.ApiPreferences;

/**
 * 当前登录的云信账号（与 ApiPreferences.getAccId() 同一个值）
 */
public class DemoCache {

    public static String getAccount() {
        return ApiPreferences.getAccId();
    }
}

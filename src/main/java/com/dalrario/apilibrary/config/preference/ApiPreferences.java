/*
 * Reads and writes a few settings in one private SharedPreferences file. The file is reached
 * through AppGlobals, so callers need no Context. Every save uses apply(), which updates the
 * in-memory values at once and writes the file in the background, so a read right after a save
 * already sees the new value. Missing keys fall back to fixed defaults: an empty string, 0 or
 * false.
 */
package com.dalrario.apilibrary.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrario.apilibrary.util.AppGlobals;

/**
 * Small values the app keeps between starts, in the SharedPreferences file "api_preferences".
 */
public class ApiPreferences {
    public static final String KEY_ACC_ID = "acc_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_THEME_ID = "theme_id";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_READ_AGREEMENT = "read_agreement";
    public static final String KEY_SERVICE_ACCID_1 = "service_accid_1";
    public static final String KEY_SERVICE_ACCID_2 = "service_accid_2";

    /**
     * Looked up on every call; Android keeps one instance per file name, so repeated lookups reuse
     * it. The call throws NullPointerException while AppGlobals still has no application.
     */
    public static SharedPreferences getPreferences() {
        return AppGlobals.getApplication().getSharedPreferences("api_preferences", Context.MODE_PRIVATE);
    }

    public static void saveAccId(String accId) {
        getPreferences().edit().putString(KEY_ACC_ID, accId).apply();
    }

    /**
     * Returns an empty string, not null, when no id has been saved, for example on a fresh
     * install.
     */
    public static String getAccId() {
        return getPreferences().getString(KEY_ACC_ID, "");
    }

    public static void saveUserId(String userId) {
        getPreferences().edit().putString(KEY_USER_ID, userId).apply();
    }

    public static String getUserId() {
        return getPreferences().getString(KEY_USER_ID, "");
    }

    public static void saveThemeId(int themeId) {
        getPreferences().edit().putInt(KEY_THEME_ID, themeId).apply();
    }

    public static void saveAppVersion(int version) {
        getPreferences().edit().putInt(KEY_APP_VERSION, version).apply();
    }

    /**
     * 0 means no version was stored yet, so any real version compares as greater.
     */
    public static int getAppVersion() {
        return getPreferences().getInt(KEY_APP_VERSION, 0);
    }

    public static void saveReadAgreement(boolean read) {
        getPreferences().edit().putBoolean(KEY_READ_AGREEMENT, read).apply();
    }

    /**
     * Returns false until saveReadAgreement(true) has run.
     */
    public static boolean getReadAgreement() {
        return getPreferences().getBoolean(KEY_READ_AGREEMENT, false);
    }

    public static void saveServiceAccid1(String accid) {
        getPreferences().edit().putString(KEY_SERVICE_ACCID_1, accid).apply();
    }

    public static String getServiceAccid1() {
        return getPreferences().getString(KEY_SERVICE_ACCID_1, "");
    }

    public static void saveServiceAccid2(String accid) {
        getPreferences().edit().putString(KEY_SERVICE_ACCID_2, accid).apply();
    }

    public static String getServiceAccid2() {
        return getPreferences().getString(KEY_SERVICE_ACCID_2, "");
    }
}

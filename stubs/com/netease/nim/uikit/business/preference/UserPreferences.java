// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): UserPreferences (the earphone mode of audio playback).
package com.netease.nim.uikit.business.preference;

public class UserPreferences {
    private static boolean earPhoneModeEnable;

    public static void setEarPhoneModeEnable(boolean on) {
        // The value is kept only in memory and nothing here reads it, while the kit saves it to
        // shared preferences for its audio playback.
        earPhoneModeEnable = on;
    }
}

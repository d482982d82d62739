/*
 * Checks network connectivity through ConnectivityManager.
 */
package com.dalrario.apilibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Util {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetAvailable(Context context) {
        // A null context, a missing service, or no active network all report false instead of
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

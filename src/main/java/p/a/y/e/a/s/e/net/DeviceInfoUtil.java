/*
 * Joins Build fields and the current screen size into one string of the form "brand model; Android
 * release; widthxheight".
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.os.Build;

/**
 * The device description sent with updateDeviceInfo: brand, model, Android version, screen.
 */
public class DeviceInfoUtil {
    public static String getDeviceInfo(Context context) {
        // These pixels follow the current orientation, so width and height swap after a rotation.
        return Build.BRAND + " " + Build.MODEL + "; Android " + Build.VERSION.RELEASE + "; "
                + context.getResources().getDisplayMetrics().widthPixels + "x"
                + context.getResources().getDisplayMetrics().heightPixels;
    }
}

// Stand-in for the AMap location SDK (com.amap.api:location, not served). The device position is the
// point configured in the system property "amap.location" ("latitude,longitude"); with none set, each fix
// fails with the SDK's error 12 (no location permission/source). Fixes are delivered on the main thread,
// once or every 2 seconds until stopped, as the option says.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started || listener == null) return;
            listener.onLocationChanged(locate());
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, 2000);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation locate() {
        AMapLocation location = new AMapLocation("gps");
        String point = System.getProperty("amap.location");
        String[] parts = point == null ? new String[0] : point.split(",");
        try {
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (RuntimeException e) {
            location.setErrorCode(12);
            location.setErrorInfo("缺少定位权限 (amap.location not set: " + point + ")");
        }
        return location;
    }
}

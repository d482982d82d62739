// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, native, not served): the map view. It draws no
// tiles; it holds the AMap, keeps its camera across a saved state and switches the location layer off
// when destroyed.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        if (savedState != null && savedState.containsKey("amap.camera")) {
            double[] c = savedState.getDoubleArray("amap.camera");
            map.camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], 0, 0);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDoubleArray("amap.camera", new double[]{map.camera.target.latitude, map.camera.target.longitude, map.camera.zoom});
    }

    /**
     * These are empty here; the AMap MapView pauses and resumes map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}

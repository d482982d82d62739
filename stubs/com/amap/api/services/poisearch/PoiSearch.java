// Stand-in for the AMap search SDK (com.amap.api:search, not served). A POI search over the data file
// stubs/amap/pois.csv (another file: system property "amap.poi.file"): rows whose title/address hold the keyword and whose type
// starts with the category, inside the bound's radius, nearest first, one page. The result comes on the
// main thread with the SDK's codes: 1000 success, 1900 (unknown error) when the data can't be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String ctgr;
        int pageSize = 20;

        public Query(String query, String ctgr) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // This reads a local file on the main thread, unlike the AMap SDK, which searches over the
        // network.
        new Handler(Looper.getMainLooper()).post(() -> {
            PoiResult result;
            try {
                result = new PoiResult(search());
            } catch (IOException e) {
                listener.onPoiSearched(null, 1900);
                return;
            }
            listener.onPoiSearched(result, 1000);
        });
    }

    private ArrayList<PoiItem> search() throws IOException {
        ArrayList<PoiItem> found = new ArrayList<>();
        File data = new File(System.getProperty("amap.poi.file", "stubs/amap/pois.csv"));
        try (BufferedReader reader = Files.newBufferedReader(data.toPath(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // title,address,latitude,longitude,province,city,district,type
                String[] f = line.split(",");
                if (line.startsWith("#") || f.length < 8) continue;
                PoiItem item = new PoiItem(new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3])), f[0], f[1], f[4], f[5], f[6]);
                boolean matches = (f[0].contains(query.query) || f[1].contains(query.query)) && f[7].startsWith(query.ctgr);
                if (matches && (bound == null || distance(bound.center, item.getLatLonPoint()) <= bound.radius)) {
                    found.add(item);
                }
            }
        }
        if (bound != null) {
            found.sort(Comparator.comparingDouble(p -> distance(bound.center, p.getLatLonPoint())));
        }
        return new ArrayList<>(found.subList(0, Math.min(query.pageSize, found.size())));
    }

    // great-circle distance in metres
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

/*
 * Lets the user pick a place on a map and returns it to the caller as an AddressBean. Once the
 * map's location layer is enabled, the map calls activate, which starts a single high-accuracy
 * fix. onLocationChanged then centers the camera on that fix and starts a nearby POI search. Each
 * time the camera stops moving, another search runs around the new center, and onPoiSearched turns
 * the results into the list under the map. Tapping an entry returns it as the RESULT_OK extra
 * "poiItem" and finishes, while the MapView is driven through the activity's create, resume,
 * pause, save and destroy callbacks.
 */
package com.dalrario.lbdspt.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.AddressBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.adapter.MapAddressAdapter;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.LocateClickClosure;

public class LocateActivity extends UI
        implements LocationSource, AMapLocationListener, AMap.OnCameraChangeListener
        , PoiSearch.OnPoiSearchListener, View.OnClickListener, MapAddressAdapter.AddressItemListener {
    /**
     * Starts for a result with request code 1000; the caller reads the chosen AddressBean from the
     * "poiItem" extra when the result is RESULT_OK.
     */
    public static void start(Activity context) {
        context.startActivityForResult(new Intent(context, LocateActivity.class),1000);
    }


    public MapView mapView;
    public AMap aMap;
    /**
     * Created lazily in activate and released in deactivate or onDestroy; null while the source is
     * inactive.
     */
    public AMapLocationClient locationClient;
    /**
     * The map's callback for feeding fixes to its own-location layer; non-null only between
     * activate and deactivate.
     */
    public OnLocationChangedListener locationChangedListener;

    public RecyclerView addressList;
    public MapAddressAdapter addressAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locate);

        ToolBarOptions barOptions=new NimToolBarOptions();
        barOptions.titleString="选择位置";
        setToolBar(R.id.toolbar,barOptions);

        mapView = findViewById(R.id.map);
        addressList=findViewById(R.id.address_recycler);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter=new MapAddressAdapter();
        addressAdapter.setListener(this);
        addressList.setAdapter(addressAdapter);

        // 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态。
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        // Registering this activity as the location source lets the map call activate once the
        // location layer is enabled on the next line.
        aMap.setOnCameraChangeListener(this);
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);// If false: does not show the my-location indicator.
        // Zoom level 16 matches the level used when centering on a fix.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view, then the location client if deactivate has not already cleared
        // it.
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("LocateActivity", "onLocationChanged: " + aMapLocation);
        // A null callback means the map deactivated the source, so a late fix is dropped.
        if (locationChangedListener == null || aMapLocation == null)
            return;
        // Error code 0 is the success case; any other code is only logged.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // The map's own-location layer shows the fix.
            locationChangedListener.onLocationChanged(aMapLocation);
            LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // Moves the camera without animation to the fix at zoom 16, with no tilt and facing
            // north.
            CameraPosition target = new CameraPosition(latLng, 16, 0, 0);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(target);
            aMap.moveCamera(cameraUpdate);

            //搜索周围的POI
            searchPoiAround(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        } else {
            String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
            Log.d("LocateActivity", "onLocationChanged: " + errText);
        }
    }

    /**
     * Searches POIs with no keyword or type filter within a 100000 m circle around the point,
     * asking for one page of up to 20 results. Each call creates its own search task, and results
     * arrive asynchronously in onPoiSearched.
     */
    public final void searchPoiAround(double latitude, double longitude) {
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(20);
        PoiSearch searchTask = new PoiSearch(this, query);
        searchTask.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100000));
        searchTask.setOnPoiSearchListener(this);
        searchTask.searchPOIAsyn();
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the callback first; a client is only created and started when none exists yet.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            // 初始化定位参数
            AMapLocationClientOption locationCfg = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            locationCfg.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationCfg.setOnceLocation(true);
            // With once-location set, the client delivers a single fix per start, so later
            // positions come only from camera moves.
            locationClient.setLocationOption(locationCfg);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the callback makes onLocationChanged ignore any fix still in flight; the client
        // is then stopped and destroyed, and a later activate builds a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The MapView needs each lifecycle call forwarded to it, here and in onResume and
        // onSaveInstanceState.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each finished pan or zoom starts a search around the new map center, so the list follows
        // what the user is looking at.
        Log.d("LocateActivity", "onCameraChangeFinish: " + cameraPosition.target.toString());
        LatLng position = cameraPosition.target;
        searchPoiAround(position.latitude, position.longitude);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is success; a failed search keeps the list it has
        if (resultCode != 1000 || poiResult == null) {
            Log.d("LocateActivity", "onPoiSearched failed: " + resultCode);
            return;
        }
        // Each PoiItem becomes one AddressBean, kept in the same order.
        ArrayList<PoiItem> addressList = poiResult.getPois();
        ArrayList<AddressBean> addresses = new ArrayList<>();
        for (PoiItem poiItem : addressList) {
            Log.d("LocateActivity", "onPoiSearched: " + poiItem.toString());
            AddressBean addressBean = new AddressBean();
            // Copies title, snippet, coordinates and the province, city and district names into
            // the bean that the list shows and the caller receives.
            addressBean.setName(poiItem.getTitle());
            addressBean.setAddress(poiItem.getSnippet());
            addressBean.setLat(poiItem.getLatLonPoint().getLatitude());
            addressBean.setLon(poiItem.getLatLonPoint().getLongitude());

            addressBean.setProvince(poiItem.getProvinceName());
            addressBean.setCity(poiItem.getCityName());
            addressBean.setDistrict(poiItem.getAdName());

            addresses.add(addressBean);
        }
        // Replaces the whole list with this search's results.
        addressAdapter.setAddresses(addresses);
        addressAdapter.notifyDataSetChanged();
    }

    /**
     * Static description of onClick from which a join point is made on every click; set once by
     * the static initializer.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    @Override
    public void onClick(View view) {
        try {
            // Wraps the activity, the view and a new join point in a closure and passes it to
            // AspectDoubleClick's onClickListener advice.
            AspectDoubleClick.aspectOf().onClickListener(new LocateClickClosure(new Object[]{this, view, Factory.makeJP(joinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the advice propagate unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Only the back button id does anything; it finishes without calling setResult, so the caller
     * gets the default cancelled result.
     */
    public static final void onBackClick(LocateActivity activity, View v, JoinPoint jp) {
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddressSelected(AddressBean address) {
        Intent intent = new Intent();
        // putExtra accepts the bean only because AddressBean is Parcelable or Serializable; the
        // caller reads it under "poiItem".
        intent.putExtra("poiItem", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    public static void initJoinPoints() {
        Factory fac = new Factory("LocateActivity.java", LocateActivity.class);
        // Describes the public onClick(View v) method returning void, so the join point matches
        // the method it wraps.
        joinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.shopping.LocateActivity", "android.view.View", "v", "", "void"), 189);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable pass the compiler; the return type
        // exists only for "throw rethrow(...)".
        throw (T) thrown;
    }
}

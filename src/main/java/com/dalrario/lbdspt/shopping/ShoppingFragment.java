/*
 * Hosts the shopping tab, which shows a category tab strip over a ViewPager plus an SDK WebView
 * with a hosted shop page. onCreateView inflates the layout once, and initViews wires the pager,
 * tabs, search click and WebView, then requests the shopping type list. On success for request
 * 100103, the response is split into arrays and setupTabs rebuilds categories and pageFragments.
 * The setMain methods then pass banners, categories and list sections to page 0, which must be a
 * ShoppingListMainFragment. TabPagerAdapter reads both lists by the same index, so they must be
 * rebuilt together before it is notified.
 */
package com.dalrario.lbdspt.shopping;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.bean.HomeBannerItem;
import com.dalrario.lbdspt.main.model.MainTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ShoppingFragment extends TFragment implements HttpInterface, View.OnClickListener {

    public View searchLayout;
    public WebView webView;
    public XTabLayout tabLayout;
    public ViewPager contentPager;
    public View rootView;

    /**
     * Tab titles: index i names the page at pageFragments index i.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();
    /**
     * Page i is built from category i; index 0 is a ShoppingListMainFragment and the rest are
     * ShoppingListOtherFragment.
     */
    public ArrayList<Fragment> pageFragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;


    public ShoppingFragment() {
        // Registers this fragment under the shopping tab's container id from MainTab.
        setContainerId(MainTab.SHOPPING.fragmentId);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("ShoppingFragment", "ShoppingFragment onCreate: ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is kept when the view is recreated, but initViews still runs every time,
        // building a new adapter and sending the type-list request again.
        if (rootView == null) {
            rootView = inflater.inflate(com.dalrario.lbdspt.R.layout.shopping_fragment_index, container, false);
        }
        initViews();
        return rootView;
    }

    public final void initViews(){
        searchLayout = rootView.findViewById(R.id.search_layout);
        tabLayout = rootView.findViewById(com.dalrario.lbdspt.R.id.tab_layout);
        contentPager = rootView.findViewById(com.dalrario.lbdspt.R.id.tab_viewpager);
        webView = rootView.findViewById(com.dalrario.lbdspt.R.id.shopping_webview);
        // The adapter reads this fragment's lists directly, so the pager is empty until setupTabs
        // fills them and notifies it.
        pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager(), pageFragments);
        contentPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side alive so that switching tabs does not recreate their
        // fragments.
        contentPager.setOffscreenPageLimit(5);
        // Tab labels come from TabPagerAdapter.getPageTitle, which means from categories by
        // position.
        tabLayout.setupWithViewPager(contentPager);
        searchLayout.setOnClickListener(this);
        initWebView();
        HttpClient.getShoppingTypeList(this, 100103);
    }

    public final void initWebView() {
        WebSettings settings = webView.getSettings();
        //允许使用Scheme为file查看本地资源
        settings.setAllowFileAccess(true);
        //设置网页的自适应缩放 告诉内容页面所处的环境
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        //设置是否显示 缩放按钮
        settings.setBuiltInZoomControls(true);
        //设置是否使用WideViewport
        settings.setUseWideViewPort(true);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(false);
        //开启应用程序缓存
        settings.setAppCacheEnabled(true);
        //开启database storage API 功能
        settings.setDatabaseEnabled(true);
        //开启DOM存储落实功能
        settings.setDomStorageEnabled(true);
        //设置可以支持JS
        settings.setJavaScriptEnabled(true);
        //设置是否支持使用<embed>标签执行HTML插件
        settings.setPluginState(WebSettings.PluginState.ON);
        //开启地理定位
        settings.setGeolocationEnabled(true);
        //网页中链接缓存设计

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control获取数据
        //设置最大的缓存容量
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation storage use private app directories taken from the host
        // activity, so getActivity must not be null here.
        settings.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        settings.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());

        // This later call replaces the ON plugin state set above, leaving ON_DEMAND in effect.
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load rather than continuing.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("ShoppingWeb","shouldOverrideUrlLoading::url=" + url );
                // URLs with a payment-app scheme are handed to an external app. The first prefix
                // checks one package, and the other accepts either of two packages. If none is
                // installed, a toast is shown instead. Every path, including an exception, returns
                // true, so the WebView never tries to load the scheme itself.
                if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipay")) {
                    try {
                        boolean iswx;
                        if (url.startsWith("weixin://wap/pay?")){
                            iswx = isPackageInstalled(getContext(),"com.tencent.mm");
                        }else{
                            iswx = isPackageInstalled(getContext(),"com.alipay.android.app") || isPackageInstalled(getContext(),"com.eg.android.AlipayGphone");
                        }

                        if(iswx) {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }else{
                            Toast.makeText(getContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getContext(), "客官，请先安装支付App哦~", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (url.startsWith("https")) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Referer", "http://www.shandw.com");
                    webView.loadUrl(url, map);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl("http://h5.shop.example");
    }

    /**
     * Scans every installed package for an exact name match; a null list counts as not installed.
     */
    public final boolean isPackageInstalled(Context context,String packagename){
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if(packageInfos != null){
            for(int i=0;i<packageInfos.size();i++){
                if(packageInfos.get(i).packageName.equals(packagename)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the search layout is registered with this listener.
        if (id == R.id.search_layout) {
            ShoppingSearchActivity.start(getContext());
        }
    }

    /**
     * Returns until setupTabs has created pages, then hands the section arrays to page 0, which
     * the cast requires to be a ShoppingListMainFragment.
     */
    public final void setMainListMap(HashMap<String,JSONArray> map){
        if(pageFragments.size()<=0){
            return;
        }
        ((ShoppingListMainFragment)pageFragments.get(0)).setProductTypes(map);
    }

    public final void setMainBanners(JSONArray carousel){
        if(pageFragments.size()<=0){
            return;
        }
        // A null or empty carousel leaves page 0's banners as they were. Each item becomes a
        // HomeBannerItem from its coverImage and carouselType, and getIntValue gives 0 for a
        // missing type.
        if(carousel != null && carousel.size()>0){
            ArrayList<HomeBannerItem> banners=new ArrayList<HomeBannerItem>();
            for(int i=0;i<carousel.size();i++){
                JSONObject carouselItem=carousel.getJSONObject(i);
                banners.add(new HomeBannerItem(carouselItem.getString("coverImage"),carouselItem.getIntValue("carouselType")));
            }
            ((ShoppingListMainFragment)pageFragments.get(0)).setBanners(banners);
        }
    }

    public final void setMainCategories(JSONArray categories){
        if(pageFragments.size()<=0){
            return;
        }
        // Each productType item maps its id and cateName to a CategoryItem for page 0; a missing
        // id reads as 0.
        if(categories != null && categories.size()>0){
            ArrayList<CategoryItem> categoryItems = new ArrayList<>();
            for(int i=0;i<categories.size();i++){
                JSONObject item=categories.getJSONObject(i);
                categoryItems.add(new CategoryItem(item.getIntValue("id"),item.getString("cateName")));
            }
            ((ShoppingListMainFragment)pageFragments.get(0)).setCategories(categoryItems);
        }
    }

    public final void setupTabs(JSONArray typeList) {
        // A null or empty list keeps the current tabs instead of clearing them.
        if(typeList == null || typeList.size() == 0){
            return;
        }
        // Both lists are cleared and refilled in one loop so each category index matches its page
        // index. For example, three types give one main page and two other pages.
        categories.clear();
        pageFragments.clear();
        for(int i=0;i<typeList.size();i++){
            JSONObject typeObj = typeList.getJSONObject(i);
            categories.add(new CategoryItem(typeObj.getIntValue("id"), typeObj.getString("cateName")));
            if(i==0){
                pageFragments.add(new ShoppingListMainFragment(typeObj.getIntValue("id")));
            }else {
                pageFragments.add(new ShoppingListOtherFragment(typeObj.getIntValue("id")));
            }
        }
        // The adapter is notified only once both lists are complete, because getCount and
        // getPageTitle read them.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        switch (requestCode) {
            case 100103:
                Log.d("ShoppingFragment", "GET_SHOP_TYPE_LIST onSuccess: " + data.getData());
                // Converts getData to a JSONObject through a JSON string. Any named array is null
                // when its key is missing: the setters check for that, but the map passes the
                // arrays on as they are.
                JSONObject obj = JSON.parseObject(JSON.toJSONString(data.getData()));
                JSONArray shoppingTypes = obj.getJSONArray("shoppingType");
                JSONArray productTypes = obj.getJSONArray("productType");
                JSONArray carousel = obj.getJSONArray("carousel");
                JSONArray activityModul=obj.getJSONArray("activityModul");
                JSONArray find=obj.getJSONArray("find");
                JSONArray seckill=obj.getJSONArray("seckill");
                JSONArray ranking=obj.getJSONArray("ranking");
                JSONArray firstRound=obj.getJSONArray("firstRound");
                HashMap<String,JSONArray>  typeListMap=new HashMap<>();
                typeListMap.put("activityModul",activityModul);
                typeListMap.put("find",find);
                typeListMap.put("seckill",seckill);
                typeListMap.put("ranking",ranking);
                typeListMap.put("firstRound",firstRound);
                // Order matters: setupTabs must create page 0 first, because the setMain calls
                // return early while pageFragments is empty.
                setupTabs(shoppingTypes);
                setMainBanners(carousel);
                setMainCategories(productTypes);
                setMainListMap(typeListMap);
                break;
            // Goods-list responses are only logged.
            case 100104:
                Log.d("ShoppingFragment", "GET_SHOP_GOOD_LIST onSuccess: " + data.getRows());
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * onComplete and onFailure are empty, so a failed type-list request leaves the tabs empty.
     */
    @Override
    public void onFailure(int requestCode, String error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Pairs a category id with the name shown as a tab title or passed to page 0.
     */
    public class CategoryItem {
        public int categoryId;
        public String categoryName;

        public CategoryItem(int categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

    }


    /**
     * Serves pages and titles straight from the enclosing fragment's pageFragments and categories
     * lists.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(@NonNull FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragments.size();
        }

        @NonNull
        @NotNull
        @Override
        public Fragment getItem(int position) {
            return pageFragments.get(position);
        }

        @Nullable
        @org.jetbrains.annotations.Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles index categories by pager position, which holds only while categories is at
            // least as long as pageFragments.
            return categories.get(position).getCategoryName();
        }
    }


}

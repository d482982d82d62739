/*
 * Shows the detail page for one product. launch starts it with a product id extra, and onCreate
 * sets the layout and calls initView. initView wires the views and the image pager, then requests
 * the product detail for that id with this activity as the callback. onSuccess maps the response
 * onto a ShopDetailBean, and bindBean fills the slider list, the texts and the description
 * WebView, then builds the ProductPopup used by the chart button. sliderImages is shared through
 * its public field with ImagePagerAdapter and ImageClickListener, which read it directly.
 */
package com.dalrario.lbdspt.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.ShopListMainAdapter;
import com.dalrario.lbdspt.bean.ShopDetailBean;

import java.util.ArrayList;

import p.a.y.e.a.s.e.net.ProductPopup;

public class ShoppingDetailActivity extends UI implements HttpInterface, View.OnClickListener {

    public WebView descriptionWebView;
    public View backButton;
    public View chartButton;
    public TextView specsText;
    public TextView storeNameText;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView salesText;

    public ViewPager imageViewPager;
    public TextView pageIndicator;
    public PagerAdapter imagePagerAdapter;
    /**
     * Created once in the constructor and afterwards only cleared and refilled, so the adapter and
     * click listeners always see the same list object.
     */
    public ArrayList<String> sliderImages;

    public ProductPopup popupHelper;

    /**
     * Taken from the launch extra; it is 0 when the extra is missing.
     */
    public int productId;

    public static void launch(Context context, int productId){
        Intent intent = new Intent();
        intent.putExtra("productId",productId);
        intent.setClass(context,ShoppingDetailActivity.class);
        // With SINGLE_TOP, a launch while this activity is already on top reuses that instance
        // rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public ShoppingDetailActivity() {
        sliderImages = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity_detail);
        setTranslucentStatusBar(this);
        initView();
    }

    /**
     * On Lollipop and later the layout extends under a transparent status bar. On KitKat only the
     * translucent-status window flag is set. Below KitKat nothing changes.
     */
    public final void setTranslucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * Wraps an HTML fragment in a page whose viewport matches the device width and whose images
     * scale to full width with no margins, so description images fit the WebView.
     */
    public final String wrapHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>");
        sb.append("</head><body>");
        sb.append(content);
        sb.append("</body></html>");
        return sb.toString();
    }

    public final void bindBean(ShopDetailBean shopDetailBean){
        if (shopDetailBean == null) return;
        sliderImages.clear();
        sliderImages.addAll(shopDetailBean.getSliderImageArray());
        // The adapter reads the list size directly, so it has to be notified after the refill or
        // the pager keeps its old page count.
        imagePagerAdapter.notifyDataSetChanged();
        // Resets the indicator to the first page, and onPageSelected updates it on later swipes;
        // with 3 images it reads "1/3".
        pageIndicator.setText("1/" + sliderImages.size());
        priceText.setText(ShopListMainAdapter.formatPrice(shopDetailBean.getPrice()));
        // The struck-through original price is written only when it differs from the price;
        // otherwise the view keeps whatever text it already had.
        if(shopDetailBean.getPrice() != shopDetailBean.getOtPrice()){
            originalPriceText.setText("¥" + shopDetailBean.getOtPrice());
        }
        salesText.setText("已售" + shopDetailBean.getSales() + "件");
        storeNameText.setText(shopDetailBean.getStoreName());
        specsText.setText(shopDetailBean.getSpecs());
        Log.d("ShoppingDetailActivity", "updateViews: "+wrapHtml(shopDetailBean.getDescriptionImage()));
        descriptionWebView.loadDataWithBaseURL(null,wrapHtml(shopDetailBean.getDescriptionImage()),"text/html","utf-8",null);
        // Every bind creates a fresh popup from the latest bean, replacing any earlier one.
        popupHelper = new ProductPopup(this,shopDetailBean);
    }

    /**
     * These four handlers each show only a fixed toast and ignore the clicked view.
     */
    public void add2chart(View view) {
        ToastHelper.showToast(this, "暂无库存");
    }

    public void buy(View view) {
        ToastHelper.showToast(this, "暂无库存");
    }

    public void call_service(View view) {
        ToastHelper.showToast(this, "客服不在线");
    }

    public void comment(View view) {
        ToastHelper.showToast(this, "暂无评论");
    }

    public final void initView(){
        descriptionWebView = findViewById(R.id.description_webview);
        // JavaScript is on for the description HTML, zoom is off, and the wide viewport with
        // overview mode fits the page to the screen width.
        descriptionWebView.getSettings().setJavaScriptEnabled(true);
        descriptionWebView.getSettings().setSupportZoom(false);
        descriptionWebView.getSettings().setBuiltInZoomControls(false);
        descriptionWebView.getSettings().setUseWideViewPort(true);
        descriptionWebView.getSettings().setLoadWithOverviewMode(true);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        chartButton = findViewById(R.id.chart_button);
        chartButton.setOnClickListener(this);

        specsText = findViewById(R.id.goods_specs);
        storeNameText = findViewById(R.id.store_name);
        priceText = findViewById(R.id.price);
        originalPriceText = findViewById(R.id.original_price);
        // setFlags replaces the paint's whole flag set with strike-through.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        salesText = findViewById(R.id.count);

        imageViewPager = findViewById(R.id.banner);
        pageIndicator = findViewById(R.id.page_indicator);
        imagePagerAdapter = new ImagePagerAdapter(this);
        imageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so page index 0 of 4 images shows "1/4".
                pageIndicator.setText(position + 1 + "/" + sliderImages.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts with zero pages until bindBean fills sliderImages and notifies the
        // adapter.
        imageViewPager.setAdapter(imagePagerAdapter);

        productId = getIntent().getIntExtra("productId",0);
        // Request code 100110 is passed along, but onSuccess treats every response the same way.
        HttpClient.getProductDetail(productId,this, 100110);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.back_button:
                finish();
                break;
            case R.id.chart_button:
                // popupHelper stays null until the first successful bindBean, so a tap before the
                // detail arrives does nothing.
                if(popupHelper != null) {
                    popupHelper.show(chartButton);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        Log.d("ShoppingDetailActivity", "GET_PRODUCT_DETAIL onSuccess: "+data.getData());
        // Round-trips the data through a JSON string so that fastjson can map whatever getData
        // returns onto ShopDetailBean; bindBean ignores a null result.
        ShopDetailBean shopDetailBean = JSON.parseObject(JSON.toJSONString(data.getData()), ShopDetailBean.class);
        bindBean(shopDetailBean);
    }

    @Override
    public void onComplete() {

    }

    /**
     * onComplete and onFailure are empty, so a failed request leaves the page blank with no
     * message.
     */
    @Override
    public void onFailure(int requestCode, String error) {

    }
}

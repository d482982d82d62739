/*
 * Shows one home-page module's goods as a paged vertical list. launch passes the module id and a
 * path, onCreate picks the toolbar title for that id, and initView wires the list and requests
 * page 0. Each scroll to the bottom asks for the next page of ten. onSuccess hands the rows to the
 * adapter together with the page index they answer, while onFailure steps that index back.
 */
package com.dalrario.lbdspt.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.ShopListAdapter;
import com.dalrario.lbdspt.bean.ShopListBean2;

import java.util.HashMap;
import java.util.List;

public class ShoppingListActivity extends UI implements HttpInterface {

    public int pageIndex = 0;
    public int categoryId;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShopListAdapter adapter;

    public HashMap<Integer, String> titles = new HashMap<>();




    /**
     * The id picks the module and its title, and the path is handed unchanged to the list adapter.
     * SINGLE_TOP keeps a second launch from stacking another copy when this screen is already on
     * top.
     */
    public static void launch(Context context, int id, String path) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("path", path);
        intent.setClass(context, ShoppingListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list);

        // Without an id the screen falls back to module 2, the first of the titled modules.
        categoryId = getIntent().getIntExtra("id", 2);

        // Titles exist only for ids 2 to 5; any other id leaves the toolbar title null.
        titles.put(2, "今日秒杀");
        titles.put(3, "发现好货");
        titles.put(4, "好货排行");
        titles.put(5, "新品首发");

        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = titles.get(categoryId);
        setToolBar(R.id.toolbar, options);

        initView();
    }


    /**
     * Asks for page pageIndex with ten rows; the fixed code 100105 is what onSuccess checks for.
     */
    public final void loadShopList() {
        HttpClient.getHomepageModulList(categoryId, pageIndex, 10, this, 100105);
    }

    public final void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so the list grows only through load-more.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopListAdapter(this, getIntent().getStringExtra("path"));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the request, so when the rows arrive onSuccess passes
                // the page they belong to; for example the first load-more sends and reports page
                // 1.
                pageIndex++;
                HttpClient.getHomepageModulList(categoryId, pageIndex, 10, ShoppingListActivity.this, 100105);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                HttpClient.getHomepageModulList(categoryId, pageIndex, 10, ShoppingListActivity.this, 100105);
            }
        });
        loadShopList();

    }


    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        if (requestCode == 100105) {
            // getRows is re-serialized and parsed into ShopListBean2 items.
            List<ShopListBean2> shopListBeans = JSON.parseArray(JSON.toJSONString(baseResponseData.getRows()), ShopListBean2.class);
            adapter.setData(shopListBeans, pageIndex);
            // Both loaders are stopped, since this one handler answers the first load and every
            // load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onFailure(int requestCode, String s) {
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (pageIndex > 0) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onComplete() {

    }
}

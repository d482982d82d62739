/*
 * Shows the signed-in user's wallet records as a paged, scrollable list that reloads on swipe and
 * loads more at the bottom. onCreate wires a RecyclerView to an adapter over the shared
 * walletList, hooks swipe-to-refresh and a scroll listener, then calls onRefresh for page 1.
 * Reaching the bottom bumps pageIndex, shows the loading view and requests the next page. Results
 * arrive through the HttpInterface callbacks: onSuccess parses the data and updateWalletList
 * replaces or appends depending on pageIndex, while onComplete and onFailure clear every progress
 * indicator.
 */
package com.dalrario.lbdspt.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.WalletBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.MyWalletListAdapter;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.ContextColors;

public class MyWalletListActivity extends UI implements HttpInterface, SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MyWalletListAdapter adapter;
    private TextView loadingView;
    /**
     * One-based page number sent as "pageIndex"; a value of 1 means the response replaces the
     * list, and anything higher means it is appended.
     */
    private int pageIndex = 1;

    /**
     * The adapter holds this same list object, so it is only ever mutated in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<WalletBean> walletList = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyWalletListActivity.class);
        // An existing instance already on top of the task is reused instead of a second copy being
        // stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "钱包明细";
        setToolBar(R.id.toolbar, options);
        recyclerView = findViewById(R.id.recyView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadingView = findViewById(R.id.loadingView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyWalletListAdapter(this, walletList);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the first load, because onRefresh is called directly below and a
        // direct call does not turn the spinner on by itself.
        swipeRefreshLayout.setRefreshing(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ContextColors.isScrolledToBottom(recyclerView)) {
                    // 此时已经到达最后一个条目
                    // The loading view stays shown while a next page is on its way, so one
                    // request goes out however often the bottom is reached meanwhile.
                    if (walletList.size() >= 20 && loadingView.getVisibility() != View.VISIBLE) {
                        loadNextPage();
                    }
                }
            }
        });
        // A direct call, since the listener fires only on a user swipe.
        onRefresh();
    }

    private void requestWalletPage() {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("pageIndex", pageIndex);
        // The same request code is checked in onSuccess, which ignores responses carrying any
        // other code.
        HttpClient.getMyWalletList(baseRequestBean, this, 0x2770);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void loadNextPage() {
        // Incremented before the request so it carries the next page; updateWalletList rolls it
        // back when that page comes back empty.
        pageIndex++;
        showLoading();
        requestWalletPage();
    }

    public void updateWalletList(List<WalletBean> walletBeans) {
        if (pageIndex == 1) {
            walletList.clear();
        }
        if (walletBeans.size() > 0) {
            walletList.addAll(walletBeans);
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page still clears the list and notifies, so stale rows disappear and
            // the list shows empty.
            if (pageIndex == 1) {
                walletList.clear();
                walletList.addAll(walletBeans);
                adapter.notifyDataSetChanged();
            }
            if (pageIndex > 1) {
                ToastHelper.showToast(this, "没有更多数据！");
                // Stepping back means the next bottom reach asks for the same page again, e.g. an
                // empty page 3 leaves pageIndex at 2, and the next scroll requests 3.
                pageIndex--;
            }
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        // The refresh spinner, the loading view and the progress dialog are all reset here,
        // whether the load was a refresh or a next page.
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onFailure(int requestCode, String message) {
        ToastHelper.showToast(this, message);
        swipeRefreshLayout.setRefreshing(false);
        hideLoading();
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestWalletPage();
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponse) {
        if (requestCode == 0x2770) {
            swipeRefreshLayout.setRefreshing(false);
            // The untyped response data is serialized back to JSON and re-parsed so fastjson can
            // build typed WalletBean objects from it.
            List<WalletBean> walletBeans = JSON.parseArray(JSON.toJSONString(baseResponse.getData()), WalletBean.class);
            Log.d("MyWalletListActivity", "onSuccess: walletBeans = " + walletBeans.size());
            updateWalletList(walletBeans);
        }
    }
}

/*
 * Searches goods by the text in the input and shows the matches in a two-column grid. The search
 * button and the keyboard's search action both call search, which sends the trimmed text through
 * HttpClient.shoppingSearch. onSuccess turns the response rows into ShopListBean objects, hands
 * them to the adapter, and shows a toast when nothing matched.
 */
package com.dalrario.lbdspt.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.ShopListOtherAdapter;
import com.dalrario.lbdspt.bean.ShopListBean;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;

import java.util.List;

/**
 * 商品搜索：按商品名模糊查询，结果以商品网格展示
 */
public class ShoppingSearchActivity extends UI implements HttpInterface {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ShoppingSearchActivity.class);
        context.startActivity(intent);
    }

    public EditText searchInput;
    public ShopListOtherAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_search);

        ToolBarOptions barOptions = new NimToolBarOptions();
        barOptions.titleString = "搜索";
        setToolBar(R.id.toolbar, barOptions);

        searchInput = findViewById(R.id.search_input);
        RecyclerView recyclerView = findViewById(R.id.search_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ShopListOtherAdapter(this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.search_button).setOnClickListener(v -> search());
        // Returning true only for IME_ACTION_SEARCH consumes that action so the keyboard's default
        // handling does not also run. Other actions return false and keep their normal behaviour.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    public final void search() {
        // Empty input is sent as an empty keyword; there is no local check before the request.
        HttpClient.shoppingSearch(searchInput.getText().toString().trim(), this, 100106);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // getRows() is written back to JSON text and parsed as ShopListBean, which turns the
        // generic response objects into typed beans that the adapter can bind.
        List<ShopListBean> goods = JSON.parseArray(JSON.toJSONString(data.getRows()), ShopListBean.class);
        adapter.setData(goods, 0);
        // The empty check runs after setData, so the grid already shows the empty result when the
        // toast appears.
        if (goods.isEmpty()) {
            ToastHelper.showToast(this, "没有找到相关商品");
        }
    }

    @Override
    public void onFailure(int requestCode, String error) {
        ToastHelper.showToast(this, error);
    }

    @Override
    public void onComplete() {

    }
}

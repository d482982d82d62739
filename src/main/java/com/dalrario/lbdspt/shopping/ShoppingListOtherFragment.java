/*
 * Shows one category's goods in a two-column grid fetched ten items a page. onCreateView restores
 * the category from the arguments and reuses the inflated view. initRecyclerView builds a new
 * adapter and fetches page 0 each time the view is created. Refresh goes back to page 0 and
 * load-more moves to the next page, and onSuccess passes each answer to the adapter with the page
 * index it answers.
 */
package com.dalrario.lbdspt.shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.alibaba.fastjson.JSON;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.ShopListOtherAdapter;
import com.dalrario.lbdspt.bean.ShopListBean;

import java.util.List;

public class ShoppingListOtherFragment extends Fragment implements HttpInterface {

    /** The fragment manager re-creates a saved page through this one; the category comes back from the arguments. */
    public ShoppingListOtherFragment() {
        this(0);
    }

    /**
     * No adapter is made here; it is built with the view in initRecyclerView.
     */
    public ShoppingListOtherFragment(int categoryId) {
        this.categoryId = categoryId;
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        setArguments(arguments);
    }


    public View rootView;


    public int pageIndex = 0;
    public int categoryId;


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShopListOtherAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both constructors set the arguments, so this read finds a bundle, and the stored id
        // overwrites the field.
        categoryId = getArguments().getInt("categoryId");
        // Only the first creation inflates; later ones reuse the same tree.
        if (rootView == null) {
            // 加载布局
            rootView = inflater.inflate(R.layout.fragment_shopping_list_other, container, false);
        }
        initRecyclerView();
        return rootView;
    }


    public final void requestGoods() {
        // The category goes as text, then the page and a page size of ten; code 100104 routes the
        // answer in onSuccess.
        HttpClient.getShoppingGoodOtherList(categoryId + "", pageIndex, 10, this, 100104);
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ShopListOtherAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so onSuccess hands the adapter the page these rows
                // belong to.
                pageIndex++;
                requestGoods();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                requestGoods();
            }
        });
        // The new adapter is empty, so the fetch starts again from the first page.
        pageIndex = 0;
        requestGoods();

    }


    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        if (requestCode == 100104) {
            // getRows is re-serialized and parsed into ShopListBean items.
            List<ShopListBean> shopListBeans = JSON.parseArray(JSON.toJSONString(baseResponseData.getRows()), ShopListBean.class);
            adapter.setData(shopListBeans, pageIndex);
            // Both loaders are stopped, since one handler answers the first fetch, refreshes and
            // load-mores alike.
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

/*
 * Shows one category's goods in a two-column paged grid whose adapter also carries the banners,
 * product types and category tabs that the owner sets. The adapter is made in the constructor so
 * those setters work before the view exists. setCategories selects the first tab and fetches its
 * goods. Picking a tab through the adapter's listener resets paging and refetches, while load-more
 * and refresh fetch pages of ten for the tab in selectedType. Each answer goes to the adapter with
 * the page index it answers.
 */
package com.dalrario.lbdspt.shopping;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.lbdspt.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.ShopListMainAdapter;
import com.dalrario.lbdspt.bean.HomeBannerItem;
import com.dalrario.lbdspt.bean.ShopListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingListMainFragment extends Fragment implements HttpInterface, ShopListMainAdapter.OnTypeSelectedListener {

    /** The fragment manager re-creates a saved page through this one; the category comes back from the arguments. */
    public ShoppingListMainFragment() {
        this(0);
    }

    /**
     * The id is also stored in the arguments; onCreateView overwrites the field from them, so the
     * arguments hold the value that counts.
     */
    public ShoppingListMainFragment(int categoryId) {
        this.categoryId = categoryId;
        Bundle arguments = new Bundle();
        arguments.putInt("categoryId", categoryId);
        setArguments(arguments);
        // ShoppingFragment sets types, banners and categories right after creating this page, before its view exists
        adapter = new ShopListMainAdapter(null);
    }


    public View rootView;


    /**
     * Id of the tab whose goods are shown; load-more and refresh fetch for this tab.
     */
    public int selectedType;

    /**
     * Zero-based page of the last request; reset to 0 whenever the tab changes or the list is
     * refreshed.
     */
    public int pageIndex = 0;
    public int categoryId;


    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public ShopListMainAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both constructors set a bundle, so getArguments is not null here.
        categoryId = getArguments().getInt("categoryId");
        // The view is inflated once and reused, and the adapter is kept from the constructor, so a
        // re-created view is bound to the same adapter and its data.
        if (rootView == null) {
            // 加载布局
            rootView = inflater.inflate(R.layout.fragment_shopping_list_main, container, false);
        }
        initRecyclerView();
        return rootView;
    }

    @Override
    public void onTypeSelected(int tapId) {
        selectedType = tapId;
        pageIndex = 0;
        requestGoods(tapId);
    }

    public final void requestGoods(int tapId) {
        // The category goes as text, followed by the tab, the page and a page size of ten; code
        // 100104 is what onSuccess checks for.
        HttpClient.getShoppingGoodList(categoryId + "", tapId, pageIndex, 10, this, 100104);
    }

    public final void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                requestGoods(selectedType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 0;
                requestGoods(selectedType);
            }
        });
        // Registered on every view creation so tab picks made in the adapter reach onTypeSelected.
        adapter.setOnTypeSelectedListener(this);

    }


    public void setProductTypes(HashMap<String, JSONArray> productTypes) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: " + productTypes.size());
        adapter.setProductTypes(productTypes);
    }



    public void setBanners(ArrayList<HomeBannerItem> banners) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: " + banners.size());
        adapter.setBanners(banners);
    }

    /**
     * Needs at least one category. The first one's id becomes the selected tab, and its goods are
     * requested at once with whatever pageIndex holds, which is 0 on a new fragment.
     */
    public void setCategories(ArrayList<ShoppingFragment.CategoryItem> categories) {
        Log.d("ShoppingListFragment", "ShoppingListMainFragment setProductType: " + categories.size());
        adapter.setCategories(categories);
        selectedType = categories.get(0).getCategoryId();
        requestGoods(selectedType);
    }


    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        if (requestCode == 100104) {
            // getRows is re-serialized and parsed into ShopListBean items for the adapter, along
            // with the page index they answer.
            List<ShopListBean> shopList = JSON.parseArray(JSON.toJSONString(baseResponseData.getRows()), ShopListBean.class);
            adapter.setData(shopList, pageIndex);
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

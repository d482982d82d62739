/*
 * Loads one page of up to 50 bills with payBills and shows them in a vertical list. Tapping a bill
 * opens a detail screen chosen by its transaction type. The adapter gets the activity's bills list
 * once in onCreate, so onSuccess refills that same instance and only notifies the adapter. A
 * progress dialog is shown before the request and dismissed in onComplete, and also in onFailure.
 */
package com.dalrario.lbdspt.user.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.BillBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.adapter.MyOrderAdapter;
import com.dalrario.lbdspt.user.NormalBillActivity;
import com.dalrario.lbdspt.user.WithdrawBillActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单列表：点击提现账单看提现详情，其它看账单详情
 */
public class MyOrderListActivity extends UI implements HttpInterface, MyOrderAdapter.OrderActionListener {
    public MyOrderAdapter adapter;
    /**
     * onSuccess clears and refills this instance instead of assigning a new list, so the adapter
     * given it in onCreate keeps pointing at the current bills.
     */
    public List<BillBean> bills = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyOrderListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bank_card_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "账单";
        setToolBar(R.id.toolbar, options);
        adapter = new MyOrderAdapter(this);
        adapter.setBills(bills);
        adapter.setListener(this);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        BaseRequestBean params = new BaseRequestBean();
        // Only one request is made: page 1, with at most 50 bills.
        params.addParams("pageNo", 1);
        params.addParams("pageSize", 50);
        DialogMaker.showProgressDialog(this, "加载中...");
        HttpClient.payBills(params, this, 10091);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        JSONObject object = JSON.parseObject(JSON.toJSONString(data.getData()));
        // The list is cleared before parsing. Null data, or a response without a "list" key,
        // leaves the screen empty.
        bills.clear();
        if (object != null && object.containsKey("list")) {
            bills.addAll(JSON.parseArray(object.getJSONArray("list").toJSONString(), BillBean.class));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onOrderClick(BillBean bill) {
        // Only a trxType equal to "WITHDRAW" opens WithdrawBillActivity with the bill id. Every
        // other type, including null, goes to NormalBillActivity with the bill's type and id.
        if ("WITHDRAW".equals(bill.getTrxType())) {
            WithdrawBillActivity.start(this, bill.getId());
        } else {
            NormalBillActivity.start(this, bill.getType(), bill.getId());
        }
    }

    @Override
    public void onOrderLongClick(BillBean bill) {
    }
}

/*
 * Lists the user's delivery addresses, loading them from the server when the screen is created and
 * again whenever an activity started from here returns. onSuccess parses the rows into Address
 * objects and shows either the list or an empty view. Failures show the error text as a toast. The
 * add handler opens the add-address screen for a result, and its return triggers the reload.
 */
package com.dalrario.lbdspt.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.AddressAdapter;
import com.dalrario.lbdspt.bean.Address;

import java.util.List;

public class ReceiveAddressActivity extends UI implements HttpInterface {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ReceiveAddressActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public View emptyView;
    public RecyclerView addressList;
    public AddressAdapter addressAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_address);

        ToolBarOptions barOptions=new NimToolBarOptions();
        barOptions.titleString="收货地址";
        setToolBar(R.id.toolbar,barOptions);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void initView() {
        emptyView=findViewById(R.id.empty);
        addressList = findViewById(R.id.recycler_view);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this,true);

        addressList.setAdapter(addressAdapter);

        // The request code comes back as index in the callbacks; onSuccess does not check it.
        HttpClient.getAddressList(this,100107);
    }
    public void add(View v){
        // Opens the add-address screen for a result, passing null as its second argument; the list
        // reloads in onActivityResult.
        AddAddressActivity.startForResult(this,null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any returning result, whatever the request or result code.
        HttpClient.getAddressList(this,100107);
    }

    @Override
    public void onSuccess(int index, BaseResponseData mData) {
        // Reads the rows field rather than data and round-trips it through a JSON string into
        // Address objects.
        List<Address> addresses= JSON.parseArray(JSON.toJSONString(mData.getRows()),Address.class);

        // Null or empty hides the list and shows the empty view; the adapter keeps whatever items
        // it had.
        if(addresses==null || addresses.size()==0) {
            addressList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            addressList.setVisibility(View.VISIBLE);

            addressAdapter.setAddressList(addresses);
        }
    }

    @Override
    public void onFailure(int index, String error) {
        // Shows the error string as a toast; the current list stays as it is.
        ToastHelper.showToast(this, error);
    }

    @Override
    public void onComplete() {

    }
}

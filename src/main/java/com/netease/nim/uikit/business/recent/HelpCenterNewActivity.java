/*
 * Shows a help center list: on creation it wires up the views, shows a progress dialog and
 * requests help entries, then fills a shared list from the response and redraws. The adapter holds
 * the same datas list, so refilling datas changes what it shows once refresh notifies it. Tapping
 * an entry flips its selected flag and refreshes, expanding or collapsing its body text. The two
 * service buttons only post string events on the event bus, and the back button closes the screen.
 */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.HelpCenterAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.ContentBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;

import java.util.ArrayList;
import java.util.List;

import support.net.EventBusHelper;

public class HelpCenterNewActivity extends UI implements HttpInterface, HelpCenterAdapter.Listener {

    public static final String TAG = "SystemMessageActivity2";

    public ImageView iv_back;

    public RecyclerView recyclerView;

    public View emptyBg;

    public HelpCenterAdapter helpCenterAdapter;

    public TextView tv_service_1;

    public TextView tv_service_2;

    public List<ContentBean> datas = new ArrayList<>();

    /**
     * Must run after setContentView because every view is looked up from the inflated layout, and
     * refresh relies on helpCenterAdapter and emptyBg being assigned here.
     */
    private void initAdapter() {
        helpCenterAdapter = new HelpCenterAdapter(this);
        helpCenterAdapter.setListener(this);
        recyclerView = findView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(helpCenterAdapter);
        emptyBg = findView(R.id.emptyBg);

        tv_service_1 = findView(R.id.tv_service_1);
        tv_service_2 = findView(R.id.tv_service_2);
        iv_back = findView(R.id.iv_back);

        tv_service_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.getDefault().post("service_1");
            }
        });

        tv_service_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusHelper.getDefault().post("service_2");
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * After the second call the adapter holds datas itself, so later edits to datas reach it
     * without another set call. The empty background shows whenever datas has no entries.
     */
    private void refresh() {
        helpCenterAdapter.setHelpBeans(new ArrayList<>());
        helpCenterAdapter.setHelpBeans(datas);
        helpCenterAdapter.notifyDataSetChanged();
        boolean showEmpty = datas.isEmpty();
        emptyBg.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
    }

    public static void start(Context context) {
        start(context, null, true);
    }

    public static void start(Context context, Intent extras, boolean clearTask) {
        final Intent intent = new Intent();
        intent.setClass(context, HelpCenterNewActivity.class);
        // SINGLE_TOP reuses an instance already on top instead of stacking a new one, and
        // CLEAR_TOP also removes activities above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center2);
        initAdapter();
        loadMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void loadMessages() {
        DialogMaker.showProgressDialog(mContext, "加载中...");
        // This request code is passed back to onSuccess, which handles only the matching code.
        HttpClient.getHelpCenter(this, 100001);
    }

    @Override
    public void onClick(ContentBean helpBean) {
        // The bean is the same object stored in datas, so the flipped flag is what
        // onBindViewHolder reads during refresh.
        helpBean.setSelected(!helpBean.isSelected());
        refresh();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onSuccess(int code, BaseResponseData data) {
        if (code == 100001) {
            // The payload is re-serialized to JSON and parsed as a list, turning whatever getData
            // returns into typed ContentBean objects.
            List<ContentBean> helpCenterBeans = JSON.parseArray(JSON.toJSONString(data.getData()), ContentBean.class);
            datas.clear();
            // A null parse result leaves datas empty, so refresh shows the empty background.
            if (helpCenterBeans != null) {
                datas.addAll(helpCenterBeans);
            }
            refresh();
        }
    }
}

/*
 * Lists the user's red packets for one month, received or sent depending on the "direction" extra,
 * with paged loading and a month picker. onCreate sets the title from direction, wires load-more
 * and calls initAdapter. initAdapter builds the header, sets currentMonth to the present month and
 * sends the first getData. showMonthPicker then builds the picker that the date header opens.
 * Picking a month resets pageNo to 1 and reloads, and load-more raises pageNo. onSuccess replaces
 * the rows on page 1 and appends them on later pages, so pageNo and currentMonth are the state
 * every request and reply depend on.
 */
package com.dalrario.lbdspt.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.RedPacketDetailBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.BillAdapter;
import com.dalrario.lbdspt.redpacket.RedPacketDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.DateUtil;
import com.bumptech.glide.Glide;
import p.a.y.e.a.s.e.net.OnTimeChangedListener;
import p.a.y.e.a.s.e.net.OnTimeSelectedListener;
import p.a.y.e.a.s.e.net.TimePickerPanel;
import p.a.y.e.a.s.e.net.TimePickerPanelBuilder;

/**
 * 收到/发出的红包
 */
public class RevRpActivity extends UI implements HttpInterface, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    public ImageView avatarView;
    public TextView dateView, totalTitleView, hintView, totalCountView;
    /**
     * Expected to be "INCREASE" or "DECREASE". Any other value leaves the title and the total
     * label unset and makes getData send no request.
     */
    public String direction;
    public List<RedPacketDetailBean> packetList = new ArrayList<>();
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public BillAdapter packetAdapter;
    public Context context;

    public static void start(Context context, String direction) {
        Intent intent = new Intent(context, RevRpActivity.class);
        intent.putExtra("direction", direction);
        context.startActivity(intent);
    }

    /**
     * The 1-based page of the latest request. An empty later page in onSuccess or any failure past
     * page 1 steps it back, so the next load-more asks for the same page again.
     */
    public int pageNo = 1;
    /**
     * Holds the month as a "yyyy-MM" string from formatMonth. Both getData and the header text
     * split it on '-' into year and month.
     */
    public String currentMonth;
    public TimePickerPanel monthPicker;

    public final void showMonthPicker() {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        // The picker can range from 1 January 2010 to the first day of the current month, and it
        // opens on that end date.
        startDate.set(Calendar.YEAR, 2010);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        TimePickerPanelBuilder monthPickerBuilder = new TimePickerPanelBuilder(this, new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(Date date, View v) {//选中事件回调
                // The picked date becomes a "yyyy-MM" string, and its two parts become the 年 and 月
                // header text.
                currentMonth = formatMonth(date);
                String[] s = currentMonth.split("-");
                dateView.setText(s[0] + "年" + s[1] + "月");
                // Resetting to page 1 makes onSuccess replace the previous month's rows instead of
                // appending to them.
                pageNo = 1;
                getData();

            }
        });
        monthPickerBuilder.setOnTimeChangedListener(new OnTimeChangedListener() {
            @Override
            public void onTimeChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        });
        monthPickerBuilder.setType(new boolean[]{true, true, false, false, false, false});// 只显示年、月
        monthPickerBuilder.setDate(endDate);
        monthPickerBuilder.setRangeDate(startDate, endDate);
        monthPickerBuilder.setCyclic(true);
        monthPickerBuilder.setOnCancelClickListener(new CancelClickListener(this));
        monthPickerBuilder.setVisibleItemCount(5);
        monthPickerBuilder.setLineSpacingMultiplier(2.0f);
        monthPickerBuilder.setDialogMode(true);
        monthPicker = monthPickerBuilder.build();
        Dialog mDialog = monthPicker.getDialog();
        // Dialog mode should give the panel a Dialog. The null checks skip the layout changes if
        // none was created.
        if (null != mDialog) {
            // Fixes the picker content to the bottom edge at full width, with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            monthPicker.getDialogContainer().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (null != dialogWindow) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the activity behind the dialog by 30%.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }


    public final String formatMonth(Date date) {
        // Builds a new formatter on each call instead of sharing one SimpleDateFormat. The output
        // uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rev_rp_activity);
        context = this;
        direction = getIntent().getStringExtra("direction");
        ToolBarOptions options = new NimToolBarOptions();
        if ("INCREASE".equals(direction)) {
            options.titleString = "收到的红包";
        } else if ("DECREASE".equals(direction)) {
            options.titleString = "发出的红包";
        }
        options.titleColor = com.payeasenet.service.sdk.R.color.white;
        options.backgrounpColor = R.color.white_transparent_white_100;
        options.navigateId = R.drawable.actionbar_white_back_icon;
        setToolBar(com.payeasenet.service.sdk.R.id.toolbar, options);
        refreshLayout = findView(R.id.refreshLayout);
        // With pull-to-refresh and auto load-more turned off, a new page loads only when the user
        // triggers load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Load-more uses sendRpList with currentMonth rather than getData's date-range
            // request. Its reply still goes to the same onSuccess, which appends because pageNo is
            // now above 1.
            pageNo++;
            DialogMaker.showProgressDialog(context, "");
            HttpClient.sendRpList(currentMonth, pageNo, direction, this, 10089);
            // Ends the load-more animation straight away rather than when the reply arrives; the
            // progress dialog is what shows the request is still running.
            refreshLayout.finishLoadMore();
        });
        // Runs first because it binds dateView and sets currentMonth, both of which the picker's
        // callback uses. The picker is built next, before the user can tap the date header and
        // call monthPicker.show().
        initAdapter();

        //时间选择器
        showMonthPicker();
    }

    public final void getData() {
        DialogMaker.showProgressDialog(this, "");
        BaseRequestBean reqparam = new BaseRequestBean();
        try {
            // DateUtil turns the year and month strings into the month's first and last day as
            // yyyy-MM-dd. If that throws, the request is still sent, with no date range.
            reqparam.addParams("startDate", DateUtil.getMonthStartDate(currentMonth.split("-")[0], currentMonth.split("-")[1], "yyyy-MM-dd"));
            reqparam.addParams("endDate", DateUtil.getMonthEndDate(currentMonth.split("-")[0], currentMonth.split("-")[1], "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        reqparam.addParams("pageNo", pageNo);
        // Each page asks for up to 10 rows.
        reqparam.addParams("pageSize", 10);
        if ("INCREASE".equals(direction)) {
            HttpClient.payPacketGrabeds(reqparam, this, 10089);
        } else if ("DECREASE".equals(direction)) {
            HttpClient.payPacketSendeds(reqparam, this, 10089);
        }

    }

    public final void initAdapter() {
        packetAdapter = new BillAdapter(R.layout.bill_item_view, packetList);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with no parent. The header is then added as the adapter's header row below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.bill_header_view, null);
        avatarView = headerView.findViewById(R.id.avatar_view);
        dateView = headerView.findViewById(R.id.date_view);
        totalTitleView = headerView.findViewById(R.id.tv_total);

        hintView = headerView.findViewById(R.id.hint_view);
        totalCountView = headerView.findViewById(com.payeasenet.service.sdk.R.id.tv_number);

        Glide.with(this).load(AccountManager.getUserInfo().getHeadImage()).into(avatarView);
        if ("INCREASE".equals(direction)) {
            totalTitleView.setText(AccountManager.getUserInfo().getUsername() + "共收到");
        } else if ("DECREASE".equals(direction)) {
            totalTitleView.setText(AccountManager.getUserInfo().getUsername() + "共发出");
        }

        // Defaults to the current month so that the getData call at the end of this method has a
        // month to split.
        currentMonth = formatMonth(new Date());

        String[] s = currentMonth.split("-");
        dateView.setText(s[0] + "年" + s[1] + "月");
        dateView.setOnClickListener(v -> {
            //时间选择器
            monthPicker.show();
        });
        packetAdapter.addHeaderView(headerView);
        packetAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(packetAdapter);
        getData();
    }


    @Override
    public void onRefresh() {
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // The data must hold a "list" array. When "total" is also present, the hint is hidden and
        // a count line is shown instead.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
        JSONArray weekly = jsonObject.getJSONArray("list");
        List<RedPacketDetailBean> dayWalletDetailBeans = JSON.parseArray(weekly.toJSONString(), RedPacketDetailBean.class);
        if (jsonObject.containsKey("total")) {
            hintView.setVisibility(View.GONE);
            if ("INCREASE".equals(direction)) {
                totalCountView.setText("收到红包总数" + jsonObject.getInteger("total") + "个");
            } else if ("DECREASE".equals(direction)) {
                totalCountView.setText("发出红包总数" + jsonObject.getInteger("total") + "个");
            }
        }
        if (dayWalletDetailBeans == null) {
            return;
        }
        if (dayWalletDetailBeans.size() > 0) {
            // Page 1, either the first load or a newly picked month, replaces the rows. Later
            // pages append to them.
            if (pageNo == 1) {
                packetAdapter.setList(dayWalletDetailBeans);
            } else {
                packetAdapter.addData(dayWalletDetailBeans);
            }
        } else {
            // An empty first page clears the old rows. An empty later page shows a toast and steps
            // pageNo back. For example, if pages 1 to 3 were full and page 4 is empty, pageNo
            // returns to 3.
            if (pageNo == 1) {
                packetAdapter.getData().clear();
                packetAdapter.notifyDataSetChanged();
            }
            if (pageNo > 1) {
                ToastHelper.showToast(this, "没有更多数据！");
                pageNo--;
            }
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // Failures show no message here. A failed load-more gives its page back.
        if (pageNo > 1) pageNo--;
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Looks up the tapped row by position in the adapter's data. Its packet order number is
        // passed as both of the first two arguments.
        RedPacketDetailActivity.start(this,packetAdapter.getData().get(position).getPacketOrderNo(),packetAdapter.getData().get(position).getPacketOrderNo(),false);
    }
}

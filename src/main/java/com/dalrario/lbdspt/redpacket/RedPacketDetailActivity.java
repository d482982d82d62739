/*
 * Shows one red packet's sender avatar, title, message, claim count, receiver list and whether the
 * current account got a share. The screen fills in one of two ways. If the intent carries a "data"
 * extra, that JSON is parsed as a RedPacketResponseBean and shown at once through showResponse.
 * Otherwise the packet order number from the extras is sent by getData with request code 10074,
 * and onSuccess fills the views from the RedPacketDetailBean that comes back. initViews must run
 * first in both cases, since it binds the views and the adapter that both display paths write to.
 */
package com.dalrario.lbdspt.redpacket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.RedPacketDetailBean;
import com.dalrario.apilibrary.bean.RedPacketReceiverBean;
import com.dalrario.apilibrary.bean.RedPacketResponseBean;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.RedPacketGrabAdapter;

import java.util.List;

import p.a.y.e.a.s.e.net.MoneyFormatUtil;

public class RedPacketDetailActivity extends UI implements HttpInterface {
    public HeadImageView headImage;
    public TextView titleText;
    public TextView messageText;
    public TextView amountText;
    public TextView statusText;
    public ConstraintLayout resultLayout;
    public RecyclerView recyclerView;
    public RedPacketGrabAdapter adapter;
    public TextView countText;


    /**
     * Set from the intent extras before initViews(true) runs, because getData sends it as
     * packetOrderNo.
     */
    public String orderNum;
    public RedPacketDetailBean detailBean;
    /**
     * Read only when the current account is not among the receivers: false clears the status text
     * and true shows the too-late message. It defaults to true when the extra is absent.
     */
    public boolean canGrab = true;
    public List<RedPacketReceiverBean> receivers;

    public static void start(Context context, String orderNum, String requestId) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an instance already on top is reused. The new intent goes
        // to onNewIntent, which reads these extras and loads that packet.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("requestId", requestId);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but it also passes canGrab, which decides the status text when
     * the user has no share.
     */
    public static void start(Context context, String orderNum, String requestId, boolean canGrab) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("requestId", requestId);
        intent.putExtra("canGrab", canGrab);
        context.startActivity(intent);
    }

    /**
     * Each call looks up the views again and makes a new adapter, so an activity reused through
     * onNewIntent starts with an empty list. getData is false when the caller already holds the
     * full response and no request is needed.
     */
    public final void initViews(boolean getData) {
        headImage = findViewById(R.id.iv_avatar);
        titleText = findViewById(R.id.tv_title);
        countText = findViewById(R.id.tv_packet_count);
        messageText = findViewById(R.id.tv_message);
        amountText = findViewById(R.id.tv_amount);
        statusText = findViewById(R.id.tv_status);
        resultLayout = findViewById(R.id.cl_result_layout);
        // The result area stays hidden until a claim by the current user is found, so a failed or
        // empty response never shows an amount.
        resultLayout.setVisibility(View.GONE);
        statusText.setText("领取成功，已存入钱包");
        recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RedPacketGrabAdapter(this);
        recyclerView.setAdapter(adapter);
        if (getData) {
            getData();
        }
    }

    /**
     * Here response.getReceiver() being non-null is what marks a claim by the current user. The
     * list and the used/total counts come from getObject().
     */
    public final void showResponse(RedPacketResponseBean response) {
        headImage.loadAvatar(response.getObject().getHeadImage());
        titleText.setText(response.getObject().getUsername() + "的红包");
        messageText.setText(response.getObject().getMsg());
        List<RedPacketReceiverBean> beans = response.getObject().getReceivers();
        RedPacketReceiverBean bean = response.getReceiver();
        if (bean != null) {
            resultLayout.setVisibility(View.VISIBLE);
            // The amount is cast to int before MoneyFormatUtil.fen2Format formats it.
            amountText.setText(MoneyFormatUtil.fen2Format(Integer.valueOf((int) bean.getAmount())));
            statusText.setText("领取成功，已存入钱包");

        } else {
            statusText.setText("来迟了，没有抢到红包");
        }
        // For example, used 3 and total 5 give "已领取3/5个".
        countText.setText("已领取" + response.getObject().getUsed() + "/" + response.getObject().getTotal() + "个");
        // With a null list the adapter keeps the empty data set up by initViews.
        if (beans != null) {
            adapter.setData(beans);
            adapter.notifyDataSetChanged();
        }
    }


    public final void getData() {

        BaseRequestBean request = new BaseRequestBean();
        request.addParams("packetOrderNo", orderNum);
        // The result comes back through this activity's HttpInterface callbacks, and onSuccess
        // acts only on this same request code, 10074.
        HttpClient.payPacketDetail(request, this, 10074);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_red_packet_grab);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "";
        options.titleColor = R.color.white;
        options.navigateId = com.netease.nim.uikit.R.drawable.actionbar_white_back_icon;
        //定义设置标题背景属性
        options.backgrounpColor = R.color.red;
        setToolBar(R.id.toolbar, options);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A non-null "data" extra means the full response is already at hand, so no network
        // request is made.
        String data = intent.getStringExtra("data");
        if (data != null) {
            RedPacketResponseBean response = JSON.parseObject(data, RedPacketResponseBean.class);
            initViews(false);
            showResponse(response);
        } else {
            // In this path orderNum must be set before initViews(true), because initViews calls
            // getData.
            orderNum = bundle.getString("orderNum");
            String requestId = bundle.getString("requestId");
            canGrab = intent.getBooleanExtra("canGrab", true);
            initViews(true);
        }

    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent here, so the extras are read from the new one
        // that is passed in.
        orderNum = intent.getStringExtra("orderNum");
        canGrab = intent.getBooleanExtra("canGrab", true);
        initViews(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        // On failure only a toast appears, and the views keep what initViews set, with the result
        // area hidden.
        ToastHelper.showToast(this, errorMsg);

    }

    @Override
    public void onResume() {
        super.onResume();

    }





    @Override
    public void onSuccess(int responseCode, BaseResponseData response) {
        if (responseCode == 10074) {

            // Serializing getData() to a JSON string and parsing it again turns the response
            // payload into a RedPacketDetailBean.
            detailBean = JSON.parseObject(JSON.toJSONString(response.getData()), RedPacketDetailBean.class);
            headImage.loadAvatar(detailBean.getSendUserHeadImg());
            titleText.setText(detailBean.getSendUserName() + "的红包");
            messageText.setText(detailBean.getMsg());
            boolean grabed = false;
            int grabCount = 0;
            receivers = detailBean.getReceivers();
            if (receivers != null) {
                grabCount = receivers.size();
                adapter.setData(receivers);
                adapter.notifyDataSetChanged();
                // The loop looks for the current account by comparing each receiver's accid with
                // ApiPreferences.getAccId(). It stops at the first match, which shows the raw
                // recvAmount without the formatting that showResponse uses.
                for (int i = 0; i < receivers.size(); i++) {
                    if (receivers.get(i).getRecvUserAccid().equals(ApiPreferences.getAccId())) {
                        grabed = true;
                        resultLayout.setVisibility(View.VISIBLE);
                        amountText.setText(receivers.get(i).getRecvAmount() + "");
                        statusText.setText("领取成功，已存入钱包");
                        break;
                    }
                }
            }
            if (!grabed) {
                if (!canGrab) {
                    statusText.setText("");
                } else {
                    statusText.setText("来迟了，没有抢到红包");
                }
            }
            if (detailBean.getPacketType().equals("ONE_TO_ONE")) {
            }
            // The claimed count is the size of the receiver list, so 2 receivers of 5 packets give
            // "2/5", and a null list gives 0.
            countText.setText("已领取" + grabCount + "/" + detailBean.getPacketCount() + "个");
        }

    }

}

/*
 * Shows the details of one withdrawal. onCreate reads a trade id and an optional serialized
 * PayAttachment from the launching intent, then binds the views in initUI and fills them straight
 * from the attachment when one is present. Without an attachment but with a non-empty id, it shows
 * a progress dialog and requests the bill detail over HTTP. The HttpInterface callbacks then fill
 * the same views on success, and onComplete or onFailure close the dialog.
 */
package com.dalrario.lbdspt.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.PayAttachment;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.BillDetailBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;

public class WithdrawBillActivity extends UI implements HttpInterface {
    public String tradeRecordId ;//交易ID
    public PayAttachment payAttachment;

    public TextView amountText;
    public TextView payNameText;
    public TextView createDateText;
    public ImageView statusIcon;
    public TextView serialNumberText;
    public TextView applyTimeText;
    public TextView arriveTimeText;
    public View colorBar;
    public TextView statusText;

    /**
     * Puts only the trade id in the intent, so a screen opened this way has no attachment and
     * loads its detail from the server whenever the id is non-empty.
     */
    public static void start(Context context, String tradeRecordId) {
        Intent intent = new Intent(context, WithdrawBillActivity.class);
        intent.putExtra("tradeRecordId", tradeRecordId);
        context.startActivity(intent);
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bill);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "账单详情";
        setToolBar(R.id.toolbar, options);

        tradeRecordId = getIntent().getExtras().getString("tradeRecordId");
        // getSerializable yields null when no PayAttachment extra was put, and that null selects
        // the network path below.
        payAttachment = (PayAttachment) getIntent().getExtras().getSerializable("PayAttachment");

        // initUI runs before the request so the views exist when onSuccess writes to them, and so
        // the attachment path can fill them at once.
        initUI();
        if (payAttachment == null && !TextUtils.isEmpty(tradeRecordId)) {
            DialogMaker.showProgressDialog(this, "");
            // 10090 is the request code echoed back to onSuccess and onFailure; neither callback
            // checks it, since this screen issues one request.
            HttpClient.getBillDetail(tradeRecordId, this, 10090);
        }
    }
    public final void initUI(){
        this.amountText = findView(R.id.bill_money_text);
        this.payNameText = findView(R.id.bill_title_metho_name_text);
        this.createDateText = findView(R.id.bill_create_date_text);
        this.serialNumberText = findView(R.id.bill_serial_text);
        this.applyTimeText = findView(R.id.bill_apply_time_text);
        this.arriveTimeText = findView(R.id.bill_arrive_time_text);
        this.statusIcon = findView(R.id.bill_status_icon);
        this.colorBar = findView(R.id.bill_color_bar);
        this.statusText = findView(R.id.bill_status_text);


        // An exception from the attachment or its detail JSON stops filling at that point: views
        // already set keep their text and the rest keep their layout defaults. The success styling
        // here does not depend on any order status, unlike in onSuccess.
        if (payAttachment!=null) {
            try {
                JSONObject detail = payAttachment.getDetail();
                amountText.setText("￥" + payAttachment.getMoney());
                payNameText.setText(payAttachment.getPayName());
                createDateText.setText("发起提现" + "\n" + detail.getString("createDateTime"));
                serialNumberText.setText("提现单号：" + "             " + detail.getString("serialNumber"));
                applyTimeText.setText("申请时间：" + "             " + detail.getString("createDateTime"));
                arriveTimeText.setText("到账时间：" + "             " + detail.getString("completeDateTime"));
                statusIcon.setImageResource(R.mipmap.ic_withdraw_status);
                colorBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                statusText.setTextColor(getResources().getColor(R.color.colorPrimary));
            }catch (Exception e){

            }

        }
    }

    @Override
    public void onFailure(int requestCode, String message) {
        // Only closes the dialog; the views keep whatever initUI gave them.
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // Round-trips the untyped data through a JSON string to turn it into a BillDetailBean; the
        // create date fills both the header and the apply-time row.
        BillDetailBean detail = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), BillDetailBean.class);
        amountText.setText("￥" + detail.getMoney());
        payNameText.setText(detail.getPayName());
        createDateText.setText("发起提现" + "\n" + detail.getCreateDate());
        serialNumberText.setText("提现单号：" + "             " + detail.getSerialNumber());
        applyTimeText.setText("申请时间：" + "             " + detail.getCreateDate());
        arriveTimeText.setText("到账时间：" + "             " + detail.getCompleteTime());
        // Only an exact SUCCESS status switches the icon and colours; any other status, including
        // null, leaves the layout's defaults.
        if ("SUCCESS".equals(detail.getOrderStatus())) {
            statusIcon.setImageResource(R.mipmap.ic_withdraw_status);
            colorBar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            statusText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}

/*
 * Shows one bill's details, filled either from a PayAttachment extra or from a server lookup by
 * trade record id. onCreate reads the type, the attachment and the id from the intent extras.
 * initUI then binds the views and, if an attachment is present, fills them from it. Only when
 * there is no attachment and the id is non-empty does initData open a progress dialog and request
 * the bill detail. onSuccess lays out the reply according to billType, and onFailure or onComplete
 * closes the dialog.
 */
package com.dalrario.lbdspt.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.extension.PayAttachment;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.BillDetailBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;

import com.bumptech.glide.Glide;

/**
 * 账单详情
 */
public class NormalBillActivity extends UI implements HttpInterface {
    public String tradeRecordId;
    /**
     * Comes from the "type" extra. 6 and 11 show the refund block and hide the arrival and receipt
     * rows. 3 and 7 show the receipt-time row. Any other value, including 0 for a missing extra,
     * hides both of those rows.
     */
    public int billType;
    public PayAttachment payAttachment;

    public ImageView iconView;
    public TextView amountView,
            orderNumberView,
            statusView,
            payMethodView,
            payTimeView,
            arrivalTimeView,
            receiptTimeView,
            refundTimeView,
            refundAmountView;

    public LinearLayout refundContainer;

    /**
     * Puts only "type" and "tradeRecordId" in the intent, so a screen opened this way has no
     * PayAttachment and takes the server lookup path when the id is non-empty.
     */
    public static void start(Context context, int type, String tradeRecordId) {
        Intent intent = new Intent(context, NormalBillActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tradeRecordId", tradeRecordId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_bill_activity);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "账单详情";
        setToolBar(R.id.toolbar, options);
        // getExtras() is null for an intent with no extras, so callers must supply at least one
        // extra or this line throws.
        billType = getIntent().getExtras().getInt("type");
        payAttachment = (PayAttachment) getIntent().getExtras().getSerializable("PayAttachment");
        tradeRecordId = getIntent().getExtras().getString("tradeRecordId");
        // initUI runs before any request is sent, so every view field is bound before a network
        // reply can write to it.
        initUI();
        if (payAttachment == null && !TextUtils.isEmpty(tradeRecordId)) {
            initData();
        }
    }

    public final void initData() {
        DialogMaker.showProgressDialog(this, "");
        // The reply arrives through this activity's HttpInterface callbacks. The request code is
        // passed along, but no callback here checks it.
        HttpClient.getBillDetail(tradeRecordId, this, 10090);
    }

    public final void initUI() {
        payTimeView = findView(R.id.tv_pay_time);
        arrivalTimeView = findView(R.id.tv_arrival_time);
        payMethodView = findView(R.id.tv_pay_method);
        orderNumberView = findView(R.id.tv_order_number);
        refundContainer = findView(R.id.ll_refund_container);
        refundAmountView = findView(R.id.tv_refund_amount);
        refundTimeView = findView(R.id.tv_refund_time);
        amountView = findView(R.id.tv_amount);
        statusView = findView(R.id.tv_status);
        receiptTimeView = findView(R.id.tv_receipt_time);
        iconView = findView(R.id.iv_icon);
        // The refund container's visibility depends only on billType. Nothing in this class hides
        // it, so for other types it keeps whatever the layout gives it.
        if (billType == 6 || billType == 11) {
            refundContainer.setVisibility(View.VISIBLE);
        }
        if (payAttachment != null) {
            try {
                // Notify type 1 takes its order number and times from the attachment's detail
                // JSON, under the keys serialNumber, createDateTime and completeDate.
                if (payAttachment.getNotifyType() == 1) {
                    JSONObject detail = payAttachment.getDetail();
                    iconView.setImageResource(R.drawable.pick_chunzhi_icon);
                    payMethodView.setText("支付方式：     " + payAttachment.getPayName());
                    orderNumberView.setText("订单编号：     " + detail.getString("serialNumber"));
                    statusView.setText("充值");
                    amountView.setText("+" + payAttachment.getMoney());
                    payTimeView.setText("支付时间：     " + detail.getString("createDateTime"));
                    arrivalTimeView.setText("到账时间：     " + detail.getString("completeDate"));
                } else if (payAttachment.getNotifyType() == 6) {
                    JSONObject detail = payAttachment.getDetail();
                    iconView.setImageResource(R.drawable.pick_chunzhi_icon);
                    amountView.setText("+" + payAttachment.getMoney());
                    statusView.setText("红包退款");
                    payTimeView.setVisibility(View.GONE);
                    arrivalTimeView.setVisibility(View.GONE);
                    receiptTimeView.setVisibility(View.GONE);
                    // The text goes through Html.fromHtml so the amount renders in the font
                    // colour. The gap is written as &nbsp; because HTML collapses plain runs of
                    // spaces.
                    String amountString = "退款金额：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF4F43'>已退款￥" + payAttachment.getMoney() + "</font>";
                    refundAmountView.setText(Html.fromHtml(amountString));
                    refundTimeView.setText("退款时间：     " + detail.getString("createDateTime"));
                    payMethodView.setText("支付方式：     " + payAttachment.getPayName());
                    orderNumberView.setText("订单编号：     " + payAttachment.getRequestId());
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // Turns the untyped data into a JSON string and parses it back, to map it onto
        // BillDetailBean. A result of null ends in the toast below.
        BillDetailBean billDetailBean = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()), BillDetailBean.class);
        if (billDetailBean == null) {
            ToastHelper.showToast(this, "未查询到数据，请稍等");
            return;
        }
        if (TextUtils.isEmpty(billDetailBean.getIcon())) {
            iconView.setImageResource(R.drawable.pick_chunzhi_icon);
        } else {
            Glide.with(this).load(billDetailBean.getIcon()).into(iconView);
        }
        payMethodView.setText("支付方式：     " + billDetailBean.getPayName());
        orderNumberView.setText("订单编号：     " + billDetailBean.getSerialNumber());
        // The operation text is used only when fkName is null; an empty but non-null fkName is
        // still shown.
        statusView.setText(billDetailBean.getFkName() == null ? billDetailBean.getOperation() : billDetailBean.getFkName());
        amountView.setText(billDetailBean.getMoneyStr());

        //红包退款
        if (billType == 6 || billType == 11) {
            // For a refund, the pay time is the original order's time and the refund time is this
            // record's create date.
            payTimeView.setText("支付时间：     " + billDetailBean.getFormerlyOrderTime());
            String amountString = "退款金额：&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font color='#FF4F43'>已退款￥" + billDetailBean.getMoney() + "</font>";
            refundAmountView.setText(Html.fromHtml(amountString));
            refundTimeView.setText("退款时间：     " + billDetailBean.getCreateDate());
            arrivalTimeView.setVisibility(View.GONE);
            receiptTimeView.setVisibility(View.GONE);
        } else if (billType == 3) {
            receiptTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText("支付时间：     " + billDetailBean.getCreateDate());
            // For type 3, a null final time shows as 未收款. Type 7 below has no such fallback.
            receiptTimeView.setText("收款时间：     " + (billDetailBean.getFinalDateTime() == null ? "未收款" : billDetailBean.getFinalDateTime()));
        } else if (billType == 7) {
            //转账
            receiptTimeView.setVisibility(View.VISIBLE);
            payTimeView.setText("支付时间：     " + billDetailBean.getTheTransferTime());
            receiptTimeView.setText("收款时间：     " + billDetailBean.getFinalDateTime());
        } else {
            arrivalTimeView.setVisibility(View.GONE);
            receiptTimeView.setVisibility(View.GONE);
            payTimeView.setText("支付时间：     " + billDetailBean.getCreateDate());
        }
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // onSuccess never closes the progress dialog, so on failure it is closed here.
        ToastHelper.showToast(this, errorMsg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        // Closes the progress dialog left open by initData when the request succeeds.
        DialogMaker.dismissProgressDialog();
    }
}

/*
 * Renders a payment notification as a full-width card in the chat list, drawn without a bubble.
 * inflateContentView looks up the card's views once, and bindContentView depends on those fields
 * being set. On every bind, bindContentView re-reads the message's raw attachment JSON into the
 * PayAttachment, then fills in the title, amount and bank name.
 */
package com.dalrario.lbdspt.session.viewholder;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.extension.PayAttachment;
import com.dalrario.lbdspt.R;

/**
 * 支付通知 ViewHolder
 */
public class MsgViewHolderPay extends MsgViewHolderBase {

    public static final String TAG = "MsgViewHolderPay";
    public TextView tvOperation;
    public TextView tvMoney;
    public TextView tvPayName;
    public TextView tvDetails;
    public LinearLayout linearLayout;


    public MsgViewHolderPay(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowBubble() {
        // 不显示气泡
        return false;
    }

    //将数据转为model

    private void setAttachmentDataByMessage(PayAttachment model) {
        // Only keys present in the JSON are copied, so any field missing from the payload keeps
        // whatever value the attachment already held.
        JSONObject jsonObject = JSON.parseObject(message.getAttachStr());
        if (jsonObject.containsKey("notifyTitle")) {
            model.setNotifyTitle(jsonObject.getString("notifyTitle"));
        }

        if (jsonObject.containsKey("bankName")) {
            // Concatenating with "" turns a JSON null into the text "null" instead of a null
            // reference.
            model.setPayName("" + jsonObject.getString("bankName"));
        }
        if (jsonObject.containsKey("amount")) {
            model.setMoney(jsonObject.getDouble("amount"));
        }
        if (jsonObject.containsKey("notifyType")) {
            // Only the exact value "WITHDRAW" maps to type 2; any other value, such as "RECHARGE",
            // maps to 1.
            model.setNotifyType(jsonObject.getString("notifyType").equals("WITHDRAW") ? 2 : 1);
        }
    }


    @Override
    public void bindContentView(boolean isUser) {
        final PayAttachment attachment = (PayAttachment) message.getAttachment();
        // The attachment is refreshed from the raw string before any text is read, so the view
        // reflects the stored JSON rather than an earlier parse.
        setAttachmentDataByMessage(attachment);
        Log.d(TAG, "bindContentView: " + attachment.toString());
        //设置界面的宽
        setLayoutParams(ScreenUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, linearLayout);
        tvOperation.setText(attachment.getNotifyTitle());
        // The amount is shown as the currency sign followed directly by the default string form of
        // getMoney().
        tvMoney.setText("￥" + attachment.getMoney());
        tvPayName.setText(attachment.getPayName());
    }

    @Override
    public void inflateContentView() {
        tvOperation = findViewById(R.id.tv_pay_operation);
        tvMoney = findViewById(R.id.tv_pay_money);
        tvPayName = findViewById(R.id.tv_pay_bank);
        tvDetails = findViewById(R.id.tv_pay_details);
        linearLayout = findViewById(R.id.pay_linearlayout);
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_pay;
    }
}

/*
 * Binds RedPacketDetailBean items into BaseQuickAdapter rows, showing getSendUserName as the
 * title, a time, and the amount after a ￥ sign.
 */
package com.dalrario.lbdspt.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.RedPacketDetailBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BillAdapter extends BaseQuickAdapter<RedPacketDetailBean, BaseViewHolder> {

    public BillAdapter(int layoutResId, @Nullable List<RedPacketDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RedPacketDetailBean item) {
        helper.setText(R.id.tv_title, item.getSendUserName());
        // The receive time is shown when it has text; an empty or null one falls back to the send
        // time.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getRecvTime()) ? item.getSendTime() : item.getRecvTime());
        helper.setText(R.id.tv_amount, "￥" + item.getAmount());
    }
}

/*
 * Shows BillBean records as order rows with a type, creation time and amount, and reports taps and
 * long presses to an OrderActionListener. Known trxType codes are turned into Chinese labels by
 * translateTrxType before display. bills has no starting value, so setBills must be called before
 * the RecyclerView asks for a count.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.dalrario.apilibrary.bean.BillBean;

import java.util.List;

import p.a.y.e.a.s.e.net.ContextColors;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.OrderViewHolder> {

    public Context context;

    /**
     * Null until setBills is called; getItemCount throws a NullPointerException if it runs first.
     */
    public List<BillBean> bills;
    public OrderActionListener listener;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, viewGroup, false);

        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder viewHolder, int i) {
        // Both listeners below capture this bill, so a recycled holder gets listeners for its new
        // row on each bind.
        final BillBean bill = bills.get(i);

        //设置订单为中文
        viewHolder.getTypeView().setText(translateTrxType(bill.getTrxType()));
        viewHolder.getTimeView().setText(bill.getGmtCreate());
        // For an amount of 50, the text is 50元; the colour is always grey, whatever the sign.
        viewHolder.getAmountView().setText(bill.getAmount() + "元");
        viewHolder.getAmountView().setTextColor(ContextColors.getColor(context, R.color.grey));

        // 点击条目
        viewHolder.getLayout().setOnClickListener(v -> {
            // The listener field is read when tapped, so setting it after binding still works.
            if (listener != null) {
                listener.onOrderClick(bill);
            }
        });
        //长按操作
        viewHolder.getLayout().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onOrderLongClick(bill);
                }
                // The long press is consumed, so lifting the finger afterwards does not also fire
                // the tap listener above.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    /**
     * Maps RECHARGE, WITHDRAW, TRANSFER and PACKET to labels. Any other code, such as REFUND, is
     * returned unchanged, and a null code throws from equals.
     */
    public final String translateTrxType(String trxType) {
        if (trxType.equals("RECHARGE")) {
            return "充值";
        }
        if (trxType.equals("WITHDRAW")) {
            return "提现";
        }
        if (trxType.equals("TRANSFER")) {
            return "转账";
        }
        if (trxType.equals("PACKET")) {
            return "红包";
        }

        // Unknown codes are shown in their raw form.
        return trxType;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list as is, without notifying; the caller must refresh the RecyclerView.
     */
    public void setBills(List<BillBean> bills) {
        this.bills = bills;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView timeView;
        public TextView amountView;
        public TextView contentView;
        public LinearLayout layout;


        /**
         * Finds the row views once per holder; contentView is looked up but not filled in
         * onBindViewHolder.
         */
        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);

            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_date);
            amountView = itemView.findViewById(R.id.tv_money);
            contentView = itemView.findViewById(R.id.tv_balance);
            layout = itemView.findViewById(R.id.root_layout);

        }

        public TextView getTypeView() {
            return typeView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getAmountView() {
            return amountView;
        }

        public LinearLayout getLayout() {
            return layout;
        }
    }

    /**
     * Tap and long press are kept separate; the long press handler returns true, so the tap does
     * not also fire.
     */
    public interface OrderActionListener {
        void onOrderClick(BillBean bill);

        void onOrderLongClick(BillBean bill);
    }

}

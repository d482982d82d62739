/*
 * Shows WalletBean transactions, each with its operation, date, signed change and balance
 * afterwards. The list comes in through the constructor and is kept as the same reference, with no
 * setter. The row views are named differently from what they show: balanceView, found by
 * tv_balance, shows the money change, and amountView, found by tv_money, shows the balance.
 */
package com.dalrario.lbdspt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.dalrario.apilibrary.bean.WalletBean;

import java.util.List;

import p.a.y.e.a.s.e.net.ContextColors;

public class MyWalletListAdapter extends RecyclerView.Adapter<MyWalletListAdapter.WalletViewHolder> {

    public Context context;
    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    public List<WalletBean> wallets;

    public MyWalletListAdapter(Context context, List<WalletBean> beans) {

        this.context = context;
        this.wallets = beans;

    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.item_my_wallet_list, viewGroup, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder walletViewHolder, int i) {

        // Logs the bean on every bind.
        final WalletBean bean = wallets.get(i);

        Log.d("MyWalletListAdapter", "onBindViewHolder: " + bean.toString());
        //交易类型
        walletViewHolder.getOperationView().setText(bean.getOperation());
        //交易时间
        walletViewHolder.getDateView().setText(bean.getCreateDate());
        //交易金额
        if (bean.getMoney() < 0) {
            // Negative amounts already carry their minus sign, so -5 is shown as -5 in the
            // wallet_balance_text colour.
            walletViewHolder.getBalanceView().setText(bean.getMoney() + "");
            walletViewHolder.getBalanceView().setTextColor(ContextColors.getColor(context, R.color.wallet_balance_text));
        } else {
            // Zero and positive amounts get a plus sign: 12 becomes +12, and 0 becomes +0, in
            // grey.
            walletViewHolder.getBalanceView().setText("+" + bean.getMoney());
            walletViewHolder.getBalanceView().setTextColor(ContextColors.getColor(context, R.color.grey));
        }
        //交易后金额
        walletViewHolder.getAmountView().setText("余额：" + bean.getBalance());

    }

    @Override
    public int getItemCount() {

        // Logs on every call, and RecyclerView calls this often.
        Log.d("MyWalletListAdapter", "getItemCount: " + wallets.size());

        return wallets.size();
    }

    public static class WalletViewHolder extends RecyclerView.ViewHolder {

        public TextView operationView;
        public TextView dateView;
        public TextView amountView;
        public TextView balanceView;

        /**
         * The id names differ from the field names; this pairing decides which view shows the
         * amount and which shows the balance.
         */
        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);

            operationView = itemView.findViewById(R.id.tv_type);
            dateView = itemView.findViewById(R.id.tv_date);
            amountView = itemView.findViewById(R.id.tv_money);
            balanceView = itemView.findViewById(R.id.tv_balance);

        }

        public TextView getOperationView() {
            return operationView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public TextView getBalanceView() {
            return balanceView;
        }

        public TextView getAmountView() {
            return amountView;
        }
    }

}

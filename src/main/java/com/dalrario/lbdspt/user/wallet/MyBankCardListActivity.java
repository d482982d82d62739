/*
 * Shows the user's bound bank cards in a RecyclerView and lets them add or unbind a card or, when
 * opened for a result, pick one. The bankCards list is handed to BankCardAdapter; loadData empties
 * it and requests cards with tag 10083, and onSuccess refills it, appends a blank entry and
 * redraws. A long press asks for confirmation and sends an unbind request with tag 100002, whose
 * success reloads the list. In choose mode a tapped card with a non-empty agrNo goes back to the
 * caller under RESULT_DATA.
 */
package com.dalrario.lbdspt.user.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BankCardBean;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.ConfirmDialog;

/**
 * 绑卡列表页面
 */
public class MyBankCardListActivity extends UI implements HttpInterface, BankCardAdapter.BankCardActionListener {
    public RecyclerView recyclerView;
    public BankCardAdapter adapter;

    /**
     * Read from the IS_CHOSE_CARD extra in onCreate; startForChooseCard sets it to true, while
     * start adds no extra, so it stays false and a card tap only shows the bank name.
     */
    public boolean chooseCardMode = false;
    /**
     * The same list object is given to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    public List<BankCardBean> bankCards = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_bank_card_list);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "我的银行卡";
        setToolBar(R.id.toolbar, options);
        chooseCardMode = getIntent().getBooleanExtra("IS_CHOSE_CARD", false);
        initAdapter();
        loadData();

    }

    public final void initAdapter() {
        adapter = new BankCardAdapter(this);
        adapter.setActionListener(this);
        adapter.setCardList(bankCards);

        recyclerView = findView(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a card added in AddBankCardActivity appears
        // when the user comes back.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyBankCardListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity for the cast; the chosen card comes back through its
     * onActivityResult.
     */
    public static void startForChooseCard(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("IS_CHOSE_CARD", true);
        intent.setClass(context, MyBankCardListActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * bankCards is emptied before the request; the progress dialog shown here is closed by
     * onComplete or onFailure.
     */
    public void loadData() {
        bankCards.clear();
        DialogMaker.showProgressDialog(this, "加载中...");
        HttpClient.payBankCards(this, 10083);
    }

    @Override
    public void onSuccess(final int tag, BaseResponseData baseBean) {
        switch (tag) {
            case 10083:
                bankCards.clear();
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(baseBean.getData()));
                // Without a list key no cards are added, yet the blank entry below is still
                // appended.
                if (jsonObject.containsKey("list")) {
                    List<BankCardBean> cards =
                            JSON.parseArray(jsonObject.getJSONArray("list").toJSONString(), BankCardBean.class);

                    if (cards != null) {
                        bankCards.addAll(cards);
                    }

                }

                // One blank BankCardBean always goes after the cards, so a reply with two cards
                // gives three entries and a reply with none gives one.
                bankCards.add(new BankCardBean());
                refresh();
                break;
            // Unbind success clears the list and reloads it from the server rather than removing
            // the card locally.
            case 100002:
                bankCards.clear();
                ToastHelper.showToast(mContext, "解绑成功");
                loadData();
                break;
        }
    }


    public final void unbindCard(int id) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        DialogMaker.showProgressDialog(this, "提交中...");
        baseRequestBean.addParams("id", id);
        // The card id is the only parameter; the reply comes back to this activity's onSuccess
        // with tag 100002.
        HttpClient.payBankCardUnbind(JSON.toJSONString(baseRequestBean.getBody()), this, 100002);
    }

    public final void showUnbindConfirm(int id) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("解绑确认");
        dialog.setMessage("是否确定解绑此张银行卡？");
        // Only the positive button unbinds; the negative button's action does nothing.
        dialog.setPositiveButton("确定", () -> {
            unbindCard(id);
        });
        dialog.setNegativeButton("取消", () -> {

        });
        dialog.show();
    }

    @Override
    public void onAddCard() {
        AddBankCardActivity.start(this);
    }

    public final void refresh() {
        // Passes the list again and redraws every row; called once after each successful load.
        adapter.setCardList(bankCards);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the WalletPay singleton to release its activity once this screen is destroyed.
        WalletPay.Companion.getInstance().releaseActivity();
    }

    @Override
    public void onFailure(int reqCode, String errorMsg) {
        DialogMaker.dismissProgressDialog();
        ToastHelper.showToast(this, errorMsg);

    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onCardLongClick(BankCardBean bankCard) {
        // A long press only opens the confirmation; the unbind request is sent from the dialog.
        showUnbindConfirm(bankCard.getId());
    }

    @Override
    public void onCardClick(BankCardBean bankCard) {
        ToastHelper.showToast(this, bankCard.getBankName());
        if (chooseCardMode) {
            // A card without an agrNo cannot be returned: a toast shows and the screen stays open.
            if (TextUtils.isEmpty(bankCard.getAgrNo())) {
                ToastHelper.showToast(mContext, "agrNo为空");
                return;
            }
            Intent intent = new Intent();
            // The card goes back under RESULT_DATA with RESULT_OK, and finish returns control to
            // the caller's onActivityResult.
            intent.putExtra("RESULT_DATA", bankCard);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

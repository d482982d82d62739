/*
 * Shows the logged-in user's profile page and opens the screens behind its rows. On each resume it
 * fetches wallet and user info, caches both in AccountManager, and then fills name, ID and avatar
 * from the cached user. One switch in onClick opens the matching screen for most rows;
 * wallet-related rows open wallet creation instead when the cached wallet info has no account
 * number. Views are looked up in onActivityCreated, after onCreateView has inflated the layout, so
 * refreshUserInfo skips drawing until nameText is bound. Each child of childContainer gets its own
 * OrderClickListener, which opens the order list.
 */
package com.dalrario.lbdspt.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.DemoCache;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.login.HtmlUrlActivity;
import com.dalrario.lbdspt.setting.NotificationSettingActivity;
import com.dalrario.lbdspt.setting.PrivacySettingActivity;
import com.dalrario.lbdspt.setting.SendFeedbackActivity;
import com.dalrario.lbdspt.setting.SettingMain2Activity;
import com.dalrario.lbdspt.shopping.OrderListActivity;
import com.dalrario.lbdspt.shopping.ReceiveAddressActivity;
import com.dalrario.lbdspt.user.wallet.CreateWalletActivity;
import com.dalrario.lbdspt.user.wallet.MyWalletActivity;
import com.dalrario.lbdspt.user.wallet.RealNameInfoActivity;

import p.a.y.e.a.s.e.net.AccountManager;

public class MineFragment extends TFragment implements View.OnClickListener {

    public HeadImageView headImage; // 头像
    public TextView nameText; // 名字
    public TextView idText; // id
    public ImageView qrCodeIcon; // 二维码
    public LinearLayout walletLayout; // 我的钱包
    public LinearLayout serviceLayout;
    public LinearLayout realNameLayout; // 实名认证
    public LinearLayout notificationLayout; // 信息提醒
    public LinearLayout feedbackLayout; // 意见反馈
    public LinearLayout settingLayout;
    public LinearLayout agreementLayout; // 用户协议
    public LinearLayout collectLayout; // 我的收藏
    public LinearLayout addressLayout; // 收货地址
    public RelativeLayout userInfoLayout; // 个人信息
    public LinearLayout decreaseLayout; // 支出
    public LinearLayout increaseLayout; // 收入
    public RelativeLayout orderLayout; // 我的订单
    /**
     * Children are not told apart: every child view, whatever it is, gets a listener that opens
     * the same order list.
     */
    public LinearLayout childContainer; // 订单child布局

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headImage = (HeadImageView) getView().findViewById(R.id.head_image);
        nameText = (TextView) getView().findViewById(R.id.user_name_text);
        idText = (TextView) getView().findViewById(R.id.user_id_text);
        qrCodeIcon = (ImageView) getView().findViewById(R.id.iv_qr_code);
        walletLayout = (LinearLayout) getView().findViewById(R.id.layout_my_wallet);
        serviceLayout = (LinearLayout) getView().findViewById(R.id.layout_my_service);
        realNameLayout = (LinearLayout) getView().findViewById(R.id.layout_real_name);
        notificationLayout = (LinearLayout) getView().findViewById(R.id.layout_notification_remind);
        feedbackLayout = (LinearLayout) getView().findViewById(R.id.layout_feedback);
        settingLayout = (LinearLayout) getView().findViewById(R.id.layout_system_setting);
        agreementLayout = (LinearLayout) getView().findViewById(R.id.layout_agreement_policy);
        collectLayout = (LinearLayout) getView().findViewById(R.id.layout_my_collect);
        addressLayout = (LinearLayout) getView().findViewById(R.id.layout_address_manage);
        userInfoLayout = (RelativeLayout) getView().findViewById(R.id.layout_user_info);
        decreaseLayout = (LinearLayout) getView().findViewById(R.id.layout_order_decrease);
        increaseLayout = (LinearLayout) getView().findViewById(R.id.layout_order_increase);
        orderLayout = (RelativeLayout) getView().findViewById(R.id.layout_my_order);
        childContainer = (LinearLayout) getView().findViewById(R.id.child_container);

        // These rows share this fragment's onClick, which picks the action by view id.
        orderLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        decreaseLayout.setOnClickListener(this);
        increaseLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        qrCodeIcon.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);

        // Each child gets a separate listener instead of going through onClick; for example, a
        // container with three children gets three OrderClickListener instances, all opening
        // OrderListActivity.
        int count = childContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = childContainer.getChildAt(i);
            view.setOnClickListener(new OrderClickListener(this));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mine, container, false);
    }

    /**
     * Shows a progress dialog, then queries the pay account with tag 1; on success the payload is
     * cached in AccountManager, where onClick later reads getAcctNo to choose between wallet
     * creation and the wallet screens.
     */
    public final void loadWalletInfo(){
        DialogMaker.showProgressDialog(getActivity(), "");
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onSuccess(int tag, BaseResponseData data) {
                System.out.println("Wallet payQueryAccount onSuccess : " + JSON.toJSONString(data));
                // Serializing the untyped payload back to a JSON string and parsing it turns it
                // into a typed WalletInfo2.
                WalletInfo2 walletInfo = JSON.parseObject(JSON.toJSONString(data.getData()), WalletInfo2.class);
                AccountManager.setWalletInfo(walletInfo);
            }

            @Override
            public void onFailure(int tag, String errorMsg) {
                System.out.println("Wallet payQueryAccount onFailure : " + errorMsg);
                // onComplete dismisses the dialog too, so this dismiss and that one cover the same
                // dialog.
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }
        }, 1);
    }

    /**
     * Issues the wallet query first and then the user query with tag 10004; each callback writes
     * its own part of AccountManager.
     */
    public final void loadUserInfo() {
        loadWalletInfo();
        HttpClient.getuserInfo(new HttpInterface() {

            @Override
            public void onSuccess(int tag, BaseResponseData data) {
                // toJSON must yield a JSONObject for this cast, which is then mapped field by
                // field onto UserBean.
                UserBean userBean = ((JSONObject) JSON.toJSON(data.getData())).toJavaObject(UserBean.class);
                AccountManager.setUserInfo(userBean);
                // TextUtils.isEmpty treats null and "" alike, so a user with no walletId gets
                // "未开户" and any other value gets "已开户".
                AccountManager.setWalletStatus(TextUtils.isEmpty(userBean.getWalletId())?"未开户":"已开户");
                // Appending "" stores the id as a string; a userId of 42 is saved as "42".
                ApiPreferences.saveUserId(userBean.getUserId() + "");
                ApiPreferences.saveThemeId(userBean.getThemeId());
                // Runs only after the cache has been updated, so the header shows the data just
                // received.
                refreshUserInfo();
            }

            @Override
            public void onFailure(int tag, String errorMsg) {
                // On failure the cached user is left unchanged and only the server message is
                // shown.
                ToastHelper.showToast(getContext(),errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 10004);
    }

    /**
     * Reads only the AccountManager cache and makes no request. idText and headImage are bound in
     * the same step as nameText, so checking nameText alone is enough to know all three exist.
     */
    public final void refreshUserInfo(){
        UserBean userBean = AccountManager.getUserInfo();
        if (userBean != null && nameText != null) {
            nameText.setText(userBean.getUsername());
            // A uniqueId of 1001 is shown as "ID：1001", with a full-width colon.
            idText.setText("ID：" + userBean.getUniqueId());
            headImage.loadImgForUrl(userBean.getHeadImage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_my_wallet: // 我的钱包
            // layout_my_wallet2 shares the wallet branch, so either id leads to the same choice.
            case R.id.layout_my_wallet2:
                // An empty or null account number means no wallet account exists yet, so the user
                // is sent to create one. The real-name, expense and income rows below follow the
                // same rule.
                if(TextUtils.isEmpty(AccountManager.getWalletInfo().getAcctNo())) {
                    CreateWalletActivity.start(getContext());
                } else{
                    MyWalletActivity.start(getContext());
                }
                break;

            case R.id.layout_my_service:
                PrivacySettingActivity.start(getActivity());
                break;

            case R.id.layout_my_publish: // 我的发布
                MyPublishListActivity.start(getContext());
                break;

            case R.id.layout_real_name: // 实名认证
                if(TextUtils.isEmpty(AccountManager.getWalletInfo().getAcctNo())) {
                    CreateWalletActivity.start(getContext());
                } else{
                    RealNameInfoActivity.start(getContext());
                }
                break;

            case R.id.layout_notification_remind: // 信息提醒
                NotificationSettingActivity.start(getActivity());
                break;

            case R.id.layout_feedback: // 意见反馈
                SendFeedbackActivity.start(getActivity());
                break;

            case R.id.layout_system_setting: // 系统设置
                SettingMain2Activity.start(getActivity());
                break;

            case R.id.layout_agreement_policy: // 用户协议
                HtmlUrlActivity.start(getActivity(), "用户协议与隐私政策","http://agreement.example/userAgent.html");
                break;

            case R.id.layout_my_collect: // 我的收藏
                MyCollectActivity.start(getActivity());
                break;

            case R.id.layout_address_manage: // 收货地址
                ReceiveAddressActivity.start(getContext());
                break;

            case R.id.layout_order_decrease: // 支出
                // 检查钱包是否开户，开户则跳转，没开户则去开户
                if(TextUtils.isEmpty(AccountManager.getWalletInfo().getAcctNo())) {
                    CreateWalletActivity.start(getContext());
                } else{
                    // Expense and income open the same activity; only the string passed,
                    // "DECREASE" or "INCREASE", differs.
                    RevRpActivity.start(getActivity(), "DECREASE");
                }
                break;

            case R.id.layout_order_increase: // 收入
                if(TextUtils.isEmpty(AccountManager.getWalletInfo().getAcctNo())) {
                    CreateWalletActivity.start(getContext());
                } else{
                    RevRpActivity.start(getActivity(), "INCREASE");
                }
                break;

            case R.id.layout_my_order: // 我的订单
                OrderListActivity.start(getContext());
                break;
            case R.id.iv_qr_code:
                // The logged-in account, so it does not wait for the user info request.
                MyCodeActivity.start(getActivity(), DemoCache.getAccount());
                break;
            case R.id.layout_user_info:
                // Like the QR code, the profile screen is given the logged-in account from
                // DemoCache rather than anything in the fetched UserBean.
                MyInfoActivity.start(getActivity(), DemoCache.getAccount());
                break;

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Because loading runs on every resume, the header and wallet cache are fetched again each
     * time the user comes back from a screen opened here.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

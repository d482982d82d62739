/*
 * Settings screen for the logged-in account. onCreate inflates the layout and calls initViews,
 * which binds the rows and routes all their clicks to onClick. initViews also starts the
 * cache-size measurement and the wallet load; onCreate then shows the phone number. onClick
 * dispatches on the row id to other screens, cache clearing, logout, the pay-password screen, a
 * clear-chat confirmation handled by ClearChatListener, and an account-cancellation confirmation.
 * Wallet data fetched from the server is stored in AccountManager and read back both to label the
 * pay-password row and to decide what a click on it does.
 */
package com.dalrario.lbdspt.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.main.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.ConfirmDialog;
import p.a.y.e.a.s.e.net.UnsubscribeCallback;

public class SettingMain2Activity extends UI implements View.OnClickListener {

    /**
     * Request code for the phone-change screen; onActivityResult matches it to re-read the phone
     * number.
     */
    public static final int Change_Phone = 1000;

    public TextView phoneText;
    public TextView cacheSizeText;
    public TextView payPasswordStateText;
    public TextView payPasswordHintText;
    public ConstraintLayout changePhoneLayout, changePasswordLayout,clearCacheLayout,aboutUsLayout,logoutLayout,
                             unregisterLayout,changeUserLayout,textSizeLayout,payPasswordLayout;
    public RelativeLayout clearChatLayout;

    /**
     * SINGLE_TOP makes a start while this screen is already on top reuse that instance instead of
     * stacking a second one.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SettingMain2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears the search-index cache first, then asks for the five media directory caches to be
     * cleared. The callback sets the label to zero whatever the result code is, whereas
     * refreshCacheSize leaves the label alone on failure.
     */
    public final void clearCache() {
        NIMClient.getService(LuceneService.class).clearCache();

        // These are the same five directory types that refreshCacheSize measures, so the size
        // shown covers exactly what this method clears.
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.VIDEO);
        types.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).clearDirCache(types, 0,0).setCallback(new RequestCallbackWrapper<Void>()  {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                cacheSizeText.setText("0.00 M");
            }
        });

    }

    /**
     * The size shown is the index-cache size plus the combined size of the five directory caches.
     * Both are in bytes, and the total is printed in megabytes with two decimals.
     */
    public final void refreshCacheSize() {
        List<DirCacheFileType> types = new ArrayList<>();
        types.add(DirCacheFileType.AUDIO);
        types.add(DirCacheFileType.THUMB);
        types.add(DirCacheFileType.IMAGE);
        types.add(DirCacheFileType.VIDEO);
        types.add(DirCacheFileType.OTHER);
        // The search-index cache is measured on its own and added to the directory total, because
        // clearCache clears it as well.
        long otherSize = NIMClient.getService(LuceneService.class).getCacheSize();
        NIMClient.getService(MiscService.class).getSizeOfDirCache(types, 0,0).setCallback(new RequestCallbackWrapper<Long>() {
            @Override
            public void onResult(int code, Long dirSize, Throwable exception) {
                // A failed query has no size; the label keeps what it shows.
                if (code != ResponseCode.RES_SUCCESS) {
                    return;
                }
                // Example: 1,048,576 bytes of index plus 2,621,440 bytes of directories gives
                // 3,670,016 bytes. Dividing by 1024 twice gives 3.5, which shows as "3.50 M".
                Long totalSize = otherSize + dirSize;
                cacheSizeText.setText(String.format("%.2f M", (totalSize / 1024f / 1024f)));
            }
        });
    }

    /**
     * Must run after setContentView, because every findViewById here reads from the inflated
     * layout. The ids bound here are the ones onClick switches on.
     */
    public final void initViews() {
        phoneText= findViewById(R.id.mobile_text_32);
        cacheSizeText=findViewById(R.id.cache_size_text_3);

        changePhoneLayout=findViewById(R.id.layout_1);
        changePasswordLayout=findViewById(R.id.layout_2);
        clearCacheLayout=findViewById(R.id.layout_3);
        aboutUsLayout=findViewById(R.id.layout_4);
        logoutLayout=findViewById(R.id.layout_5);
        unregisterLayout=findViewById(R.id.layout_10);//注销
        changeUserLayout=findViewById(R.id.layout_6);
        textSizeLayout=findViewById(R.id.layout_7);

        //清空聊天记录
        clearChatLayout=findViewById(R.id.layout_clear_chat);

        //支付密码设置
        payPasswordLayout = findViewById(R.id.layout_pay_password);
        payPasswordStateText = findViewById(R.id.text_pay_password_state);
        payPasswordHintText = findViewById(R.id.text_pay_password_hint);

        changePhoneLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        clearCacheLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        unregisterLayout.setOnClickListener(this);
        changeUserLayout.setOnClickListener(this);
        textSizeLayout.setOnClickListener(this);
        clearChatLayout.setOnClickListener(this);
        payPasswordLayout.setOnClickListener(this);

        // Both loads finish asynchronously, and their callbacks write to cacheSizeText and the
        // pay-password texts, so those views must be bound before these calls.
        refreshCacheSize();
        loadWalletAccount();
    }

    /**
     * Shows a progress dialog and queries the wallet account. On success it stores the parsed
     * WalletInfo2 in AccountManager and relabels the pay-password row. On failure it toasts the
     * server message. The dialog is dismissed both in onComplete and in onFailure.
     */
    public final void loadWalletAccount() {
        DialogMaker.showProgressDialog(this, "");
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int requestCode, BaseResponseData response) {
                System.out.println("Wallet payQueryAccount onSuccess : " + JSON.toJSONString(response));
                // Serialising the data to JSON and parsing it back turns whatever type getData
                // returns into a WalletInfo2.
                WalletInfo2 walletInfo2 = JSON.parseObject(JSON.toJSONString(response.getData()), WalletInfo2.class);
                AccountManager.setWalletInfo(walletInfo2);
                refreshPayPasswordState();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                ToastHelper.showToast(SettingMain2Activity.this, msg);
                System.out.println("Wallet payQueryAccount onFailure : " + msg);
                DialogMaker.dismissProgressDialog();
            }
        }, 1);
    }

    /**
     * As read here, state 0 offers to set a password and state 2 offers to change it. Any other
     * value, including 1, shows the password as locked. Only state 1 also shows the unlock hint;
     * every other state clears it.
     */
    public final void refreshPayPasswordState() {
        int payPwdState = AccountManager.getWalletInfo().getPayPwdState();
        payPasswordStateText.setText(payPwdState == 0 ? "设置支付密码" : (payPwdState == 2 ? "修改支付密码" : "支付密码（已锁定）"));
        payPasswordHintText.setText(payPwdState == 1 ? "1小时后解锁" : "");
    }

    /**
     * Reads the mobile number from the cached user info in AccountManager; it is called at
     * creation and again after a successful phone change.
     */
    public final void showPhoneNumber(){
        phoneText.setText(AccountManager.getUserInfo().getMobile());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the phone-change screen refreshes the number; a cancelled change
        // keeps the old text.
        if(requestCode==Change_Phone &&resultCode==RESULT_OK){
            showPhoneNumber();
        }

    }

    @Override
    public void onClick(View v) {
        // Every case matches a row bound in initViews; any other id falls through to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.layout_1:
                ChangePhoneActivity.startForResult(this, Change_Phone);
                break;
            case R.id.layout_2:
                ChangePasswordActivity.start(this);
                break;
            case R.id.layout_3: {
                clearCache();
            }
            break;
            case R.id.layout_4:
                AboutUsActivity.start(this);
                break;

            // Logout order: release the wallet SDK instance, open the main screen through
            // startAndQuit, log out of the IM service, then close this screen, which also triggers
            // onDestroy.
            case R.id.layout_5:
                WalletPay.Companion.getInstance().destroy();
                MainActivity.startAndQuit(this,false);
                NIMClient.getService(AuthService.class).logout();
                finish();
                break;
            case R.id.layout_6:
                startActivity(new Intent(mContext, ChangeUserActivity.class));
                break;
            case R.id.layout_7:
                TextSizeShowActivity.start(this);
                break;
            // An opened wallet account, meaning a non-empty account number, is required. With one,
            // the password screen opens in type 1 unless the state is 1; in that state the row
            // reads as locked and the click does nothing.
            case R.id.layout_pay_password:
                if (TextUtils.isEmpty(AccountManager.getWalletInfo().getAcctNo())) {
                    ToastHelper.showToast(this, "请先开户");
                } else if (AccountManager.getWalletInfo().getPayPwdState() != 1) {
                    ChangePasswordActivity.startWithType(mContext, 1);
                }
                break;
            // Nothing is deleted here; deletion runs only from the dialog's OK action in
            // ClearChatListener.
            case R.id.layout_clear_chat: {
                EasyAlertDialogHelper.OnDialogActionListener listener = new ClearChatListener(this);
                EasyAlertDialogHelper.createOkCancelDiolag(this,"提示", "确定清空聊天记录？","确定","取消",true, listener).show();
            }
            break;
            // Account cancellation: the OK action sends the unsubscribe request with an
            // UnsubscribeCallback bound to this screen, and the cancel action is empty.
            case R.id.layout_10:
            {
                ConfirmDialog builder=new ConfirmDialog(this);
                builder.title("确认注销?");
                builder.message("注销账户申请成功后,15日过后账户将被注销,期间登录将取消注销申请");
                builder.positiveButton("确定",  ()->{
                     HttpClient.unsubscribe(new UnsubscribeCallback(
                             this),1);


                      });

                builder.negativeButton("取消", () -> {


                });
                builder.show();
            }
            break;
            default:
                break;
        }

    }

    /**
     * initViews must come after setContentView, and showPhoneNumber after initViews, since each
     * step needs the views bound by the one before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity2);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "设置";
        // The toolbar id comes from another package's R class, not the one this screen's layout id
        // comes from.
        setToolBar(com.payeasenet.service.sdk.R.id.toolbar, options);
        initViews();

        showPhoneNumber();
    }

    @Override
    public void onDestroy() {
        // This also runs after the logout path's finish(), following the wallet instance's
        // destroy() call there.
        super.onDestroy();
        //当退出时，移除页面引用
        WalletPay.Companion.getInstance().releaseActivity();
    }
}

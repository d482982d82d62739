/*
 * Security-settings screen that shows the pay-password state and opens the password screen on a
 * tap. onCreate builds the toolbar and views, and initViews starts queryAccount. Its success
 * stores a WalletInfo2 in AccountManager and redraws the status texts from its payPwdState. Taps
 * on the pay-password row go to AspectDoubleClick with a join point built from onClickStaticPart,
 * and onClickBody reads that same stored info to decide whether to open ChangePasswordActivity.
 */
package com.dalrario.lbdspt.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.setting.ChangePasswordActivity;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.SettingClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class WalletSettingActivity extends UI implements View.OnClickListener {

    /**
     * The null initializer runs before the static block below because it comes first in the
     * source; moving the block above this line would let the initializer wipe the value
     * initStaticParts sets.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // This fills onClickStaticPart during class init, so it is set before any onClick passes it to
        // Factory.makeJP.
        initStaticParts();
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WalletSettingActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of stacking
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    public ConstraintLayout layoutPayPassword;
    public TextView payPasswordStatusText, payPasswordHintText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setToolBar and initViews, which both look up views in it.
        setContentView(R.layout.activity_my_wallet_password);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "安全设置";
        setToolBar(R.id.toolbar, options);
        initViews();
        getUserInfo();
    }

    public final void initViews() {
        layoutPayPassword = findViewById(R.id.layout_pay_password);
        // The status texts are assigned before queryAccount starts because its success callback
        // writes to them through updatePayPasswordText.
        payPasswordStatusText = findViewById(R.id.pay_password_status_text);
        payPasswordHintText = findViewById(R.id.pay_password_hint_text);
        layoutPayPassword.setOnClickListener(this);
        queryAccount();
    }

    public final void queryAccount() {
        DialogMaker.showProgressDialog(this, "");
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastHelper.showToast(WalletSettingActivity.this, message);
                System.out.println("Wallet payQueryAccount onFailure : " + message);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onSuccess(int code, BaseResponseData data) {
                System.out.println("Wallet payQueryAccount onSuccess : " + JSON.toJSONString(data));
                // Serialising data.getData() back to JSON and parsing it turns the untyped payload
                // into a WalletInfo2.
                WalletInfo2 info = JSON.parseObject(JSON.toJSONString(data.getData()), WalletInfo2.class);
                AccountManager.setAccountInfo(info);
                updatePayPasswordText();
            }
        }, 1);
    }

    public final void updatePayPasswordText() {
        // payPwdState 0 gives the set label, 2 the change label, and every other value, 1
        // included, the locked label; the one-hour unlock hint shows only for 1 and is blank
        // otherwise.
        payPasswordStatusText.setText(AccountManager.getAccountInfo().getPayPwdState() == 0 ? "设置支付密码" : AccountManager.getAccountInfo().getPayPwdState() == 2 ? "修改支付密码" : "支付密码（已锁定）");
        payPasswordHintText.setText(AccountManager.getAccountInfo().getPayPwdState() == 1 ? "1小时后解锁" : "");
    }


    public final void getUserInfo() {
    }

    public static void initStaticParts() {
        Factory factory = new Factory("WalletSettingActivity.java", WalletSettingActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.user.wallet.WalletSettingActivity", "android.view.View", "v", "", "void"), 104);
    }

    public static final void onClickBody(WalletSettingActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.layout_pay_password:
                // With no account number in the info queryAccount stored, the user is asked to
                // open an account first and nothing else happens.
                if (TextUtils.isEmpty(AccountManager.getAccountInfo().getAcctNo())) {
                    ToastHelper.showToast(activity, "请先开户");
                    return;
                }
                // State 1 is the locked state, so a tap then does nothing; any other state opens
                // the password screen with type 1.
                if (AccountManager.getAccountInfo().getPayPwdState() != 1) {
                    ChangePasswordActivity.startWithType(activity.mContext, 1);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // the click body runs through the double-click aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            // The array holds the activity, the view and the join point in the same order as
            // onClickBody's parameters.
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.onClickListener(new SettingClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The throw keyword tells the compiler the method ends here, although rethrow never
            // returns and itself throws the original throwable.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // rethrows any throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

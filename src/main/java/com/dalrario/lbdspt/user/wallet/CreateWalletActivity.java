/*
 * Collects a name and ID number, then runs a chain of asynchronous server and face-verification
 * steps that end with a wallet account stored and the screen closed. A click goes from onClick to
 * the AspectDoubleClick instance, and handleClick sends submit-button clicks to submit, which
 * validates input, shows a progress dialog and requests a verification token. A non-empty token
 * starts face verification; result code 1000 leads to queryRealNameVerify, its success to
 * createAccount, and a true flag there to queryAccount. Two exact server failure messages skip
 * ahead: already verified goes straight to createAccount, already opened straight to queryAccount.
 */
package com.dalrario.lbdspt.user.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.WalletInfo;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import java.util.HashMap;
import java.util.regex.Pattern;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.ClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 创建钱包
 */
public class CreateWalletActivity extends UI implements HttpInterface, View.OnClickListener {

    /**
     * All six views are looked up in onCreate, so they are null before it runs; validateInput and
     * submit read the name and ID fields.
     */
    public EditText nameEditText;
    public EditText idNumberEditText;
    public EditText phoneEditText;
    public EditText addressEditText;
    public Spinner certificateTypeSpinner;
    public Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_create_wallet);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "钱包开户";
        setToolBar(R.id.toolbar, options);

        // 初始化View
        nameEditText = findViewById(R.id.name_edit_text);
        idNumberEditText = findViewById(R.id.id_number_edit_text);
        phoneEditText = findViewById(R.id.phone_edit_text);
        addressEditText = findViewById(R.id.address_edit_text);
        certificateTypeSpinner = findViewById(R.id.certificate_type_spinner);
        submitButton = findViewById(R.id.submit_button);
        // The activity is its own click listener, but onClick does not act on the view directly;
        // it passes the click on to the AspectDoubleClick instance.
        submitButton.setOnClickListener(this);

        certificateTypeSpinner.setSelection(0);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP means that if this activity already exists in the task, the
     * activities above it are closed and the existing instance receives the intent instead of a
     * new one being created.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreateWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, since the cast below throws ClassCastException otherwise;
     * the result arrives in that activity's onActivityResult with the given request code.
     */
    public static void startForResult(Context context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, CreateWalletActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only tag 10079 is acted on and any other tag is ignored; it then fetches wallet info with
     * tag 10004 through a separate callback, whose failure does nothing and leaves the screen
     * open.
     */
    @Override
    public void onSuccess(final int tag, BaseResponseData baseBean) {
        switch (tag) {
            case 10079:
                ToastHelper.showToast(this, "操作成功");
                HttpClient.getWalletInfo(new HttpInterface() {
                    @Override
                    public void onSuccess(int tag, BaseResponseData baseBean) {
                        // The response data is converted to a fastjson JSONObject and bound to
                        // WalletInfo by field name, then stored through setWalletInfo before the
                        // screen closes.
                        JSONObject jsonObject = (JSONObject) JSON.toJSON(baseBean.getData());
                        AccountManager.setWalletInfo(jsonObject.toJavaObject(WalletInfo.class));
                        finish();
                    }

                    @Override
                    public void onFailure(int tag, String errorMsg) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }, 10004);

                break;
        }
    }

    /**
     * Shows the server's message and closes any progress dialog that submit opened.
     */
    @Override
    public void onFailure(int tag, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Returns with no request and no dialog when validation fails; otherwise the dialog opened
     * here is closed by the token request's onFailure or onComplete, and the later face and
     * account steps run without it.
     */
    public final void submit() {
        if (!validateInput()) {
            return;
        }

        // 在此处显示加载进度
        DialogMaker.showProgressDialog(this, "提交中");

        // The same trimmed values that validateInput checked are sent, so surrounding spaces never
        // reach the server.
        submitRealNameVerifyToken(nameEditText.getText().toString().trim(), idNumberEditText.getText().toString().trim());
    }

    /**
     * Static description of onClick's signature, shared by every click; the static block sets it
     * through preClinit when the class loads, so it is non-null before any instance handles a
     * click.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    static {
        preClinit();
    }

    public static void preClinit() {
        Factory factory = new Factory("CreateWalletActivity.java", CreateWalletActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.user.wallet.CreateWalletActivity", "android.view.View", "v", "", "void"), 141);
    }

    @Override
    public void onClick(View v) {
        try {
            // Each click gets a fresh join point built from the shared static part, this activity
            // and the clicked view; together they are wrapped in a ClickClosure for the aspect.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this,
                    this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            aspect.onClickListener(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow, so onClick
            // needs no throws clause.
            throw rethrow(throwable);
        }
    }

    // 提交按钮的点击处理
    public static final void handleClick(CreateWalletActivity activity, View view, JoinPoint joinPoint) {
        // Compares ids so only the submit button leads to submit; clicks from any other view do
        // nothing, and the join point argument is not read.
        if (view.getId() == R.id.submit_button) {
            activity.submit();
        }
    }

    /**
     * Checks in order and stops at the first problem with a single toast: empty name, a name that
     * is not all Chinese characters, then an empty ID number; the ID number's format and length
     * are not checked.
     */
    public final boolean validateInput() {
        String name = nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(this, "请输入姓名");
            return false;
        }
        // The pattern needs one or more characters in U+4E00 to U+9FA5 and nothing else, so 张三
        // passes while Zhang, 张三1 or 张 三 with an inner space fail; the earlier trim removes only
        // outer spaces.
        if (!Pattern.matches("^[\u4E00-\u9FA5]+$", name)) {
            ToastHelper.showToast(this, "请输入您的真实姓名");
            return false;
        }

        String idNumber = idNumberEditText.getText().toString().trim();
        if (TextUtils.isEmpty(idNumber)) {
            ToastHelper.showToast(this, "请输入身份证号");
            return false;
        }
        return true;
    }

    // 认证并开户
    public final void faceVerify(String verificationToken) {
        //开启人脸核身
        ZIMFacade.install(this);
        final ZIMFacade zimFacade = ZIMFacadeBuilder.create(this);
        HashMap<String, String> configMap = new HashMap<>();

        // Options passed to verify: video capture switched on and two colours in the verification
        // screens set to red.
        configMap.put("ext_params_key_use_video", "true");
        configMap.put("ext_params_key_ocr_bottom_button_color", "#FF0000");
        configMap.put("ext_params_key_face_progress_color", "#FF0000");

        zimFacade.verify(verificationToken, true, configMap, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse zimResponse) {
                System.out.println("Wallet payRealNameVerifyToken ZIMResponse : " + JSON.toJSONString(zimResponse));
                // Only code 1000 continues, to queryRealNameVerify with the same token; any other
                // code shows the code and reason in a toast and the flow stops, leaving the form
                // open to submit again.
                if(zimResponse.code == 1000){
                    //刷脸成功，通知开发者服务端继续后续业务操作并判断最后认证结果
                    Toast.makeText(CreateWalletActivity.this, "认证通过", Toast.LENGTH_LONG).show();
                    queryRealNameVerify(verificationToken);
                } else {
                    //刷脸失败
                    Toast.makeText(CreateWalletActivity.this, "认证失败(["+zimResponse.code+"]"+zimResponse.reason+")", Toast.LENGTH_LONG).show();
                }
                return true;
            }
        }
        );
    }

    //提交实人认证
    public final void submitRealNameVerifyToken(String name, String idNumber) {
        // The meta information string from the face SDK is sent to the server together with the
        // name and ID number, with the timestamp in milliseconds.
        String metaInfo = ZIMFacade.getMetaInfos(this);
        System.out.println("metaInfos:"+metaInfo);
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("certificateName", name);
        requestBean.addParams("certificateNumber", idNumber);
        requestBean.addParams("metaInfo", metaInfo);
        requestBean.addParams("service", "");
        requestBean.addParams("sign", "");
        requestBean.addParams("timestamp", System.currentTimeMillis());

        Log.d("CreateWalletActivity", "payRealNameVerifyToken: " + requestBean.toString());
        HttpClient.payRealNameVerifyToken(JSON.toJSONString(requestBean.getBody()), new HttpInterface() {
            @Override
            public void onSuccess(int reqCode, BaseResponseData responseData) {
                System.out.println("Wallet payRealNameVerifyToken onSuccess : "+ JSON.toJSONString(responseData));
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                // Face verification starts only when the data holds a non-empty verificationToken;
                // if it is missing or empty, the flow stops after the dialog is closed.
                if (jsonObject.containsKey("verificationToken") && !TextUtils.isEmpty(jsonObject.getString("verificationToken"))) {
                    faceVerify(jsonObject.getString("verificationToken"));
                }
            }

            @Override
            public void onFailure(int reqCode, String errorMsg) {
                DialogMaker.dismissProgressDialog();
                System.out.println("Wallet payRealNameVerifyToken onFailure : "+ errorMsg);
                ToastHelper.showToast(mContext, errorMsg);
                // An exact match on this message treats the person as already verified and skips
                // face verification, going straight to createAccount; the message is still shown
                // as a toast first.
                if(errorMsg.equals("已认证成功")){
                    createAccount();
                }
            }

            @Override
            public void onComplete() {
                DialogMaker.dismissProgressDialog();
            }
        }, 1);
    }

    //开户
    public final void createAccount() {
        // Takes no parameters; every result is handled in the callback, and the tag 1 passed here
        // is not used to route the response.
        HttpClient.payCreateAccount(new HttpInterface() {
            @Override
            public void onSuccess(int reqCode, BaseResponseData responseData) {
                System.out.println("Wallet payCreateAccount onSuccess : "+ JSON.toJSONString(responseData));
                JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                // containsKey guards getBoolean, which returns null for a missing key and would
                // fail when unboxed; data that is null, lacks flag or has flag false ends the flow
                // with no message.
                if (jsonObject != null && jsonObject.containsKey("flag") && jsonObject.getBoolean("flag")) {
                    queryAccount();
                }
            }

            @Override
            public void onFailure(int reqCode, String errorMsg) {
                System.out.println("Wallet payCreateAccount onFailure : "+ errorMsg);
                ToastHelper.showToast(mContext, errorMsg);
                // An exact match on this message means the account already exists, so it is loaded
                // through queryAccount instead of ending the flow.
                if(errorMsg.equals("已开户")) {
                    queryAccount();
                }
            }

            @Override
            public void onComplete() {
            }
        }, 1);
    }

    //开户查询
    public final void queryAccount() {
        // The opened account is kept, as the wallet screen keeps it, and this screen closes.
        HttpClient.payQueryAccount(new HttpInterface() {
            @Override
            public void onSuccess(int reqCode, BaseResponseData responseData) {
                System.out.println("Wallet payQueryAccount onSuccess : "+ JSON.toJSONString(responseData));
                // Unlike the tag-10079 path, which stores a WalletInfo through setWalletInfo, this
                // path parses the data into WalletInfo2 and stores it through saveWalletInfo.
                AccountManager.saveWalletInfo(JSON.parseObject(JSON.toJSONString(responseData.getData()), WalletInfo2.class));
                finish();
            }

            @Override
            public void onFailure(int reqCode, String errorMsg) {
                // A failed query is only logged; no toast is shown and the screen stays open.
                System.out.println("Wallet payQueryAccount onFailure : "+ errorMsg);
            }

            @Override
            public void onComplete() {
            }
        }, 1);
    }

    /**
     * Called only after a face result of 1000; any successful reply, whatever its data, moves on
     * to createAccount, while a failure shows the message and stops without retrying the face
     * step.
     */
    public final void queryRealNameVerify(String verificationToken) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("verificationToken", verificationToken);
        requestBean.addParams("service", "");
        requestBean.addParams("sign", "");
        requestBean.addParams("timestamp", System.currentTimeMillis());
        HttpClient.payRealNameVerifyQuery(JSON.toJSONString(requestBean.getBody()), new HttpInterface() {
            @Override
            public void onSuccess(int reqCode, BaseResponseData responseData) {
                System.out.println("Wallet payRealNameVerifyQuery onSuccess : "+ JSON.toJSONString(responseData));
                createAccount();
            }

            @Override
            public void onFailure(int reqCode, String errorMsg) {
                ToastHelper.showToast(mContext, errorMsg);
                System.out.println("Wallet payRealNameVerifyQuery onFailure : "+ errorMsg);
            }

            @Override
            public void onComplete() {
            }
        }, 1);
    }

    /**
     * Throws any Throwable without declaring it, because the cast to T is unchecked; nothing is
     * ever returned, and the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

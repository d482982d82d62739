/*
 * Collects cardholder details and binds a bank card in two server steps. onCreate binds the views,
 * registers this activity as click listener and requests the supported-bank list for the picker.
 * Clicks pass through the AspectDoubleClick aspect before onClickBody dispatches them. The first
 * confirm sends name, identity number, card number and mobile number; a reply with flag true
 * reveals the SMS field, stores the returned id in bindOrderNo and sets smsStage. The next confirm
 * sends that id with the SMS code, and a reply with flag true closes the screen. smsStage decides
 * both which fields validateInput checks and which request is sent.
 */
package com.dalrario.lbdspt.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.payeasenet.service.sdk.R;
import com.dalrario.apilibrary.bean.BankBean;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.login.HtmlUrlActivity;

import java.util.ArrayList;
import java.util.List;

import p.a.y.e.a.s.e.net.AddBankCardClickClosure;
import p.a.y.e.a.s.e.net.ContextColors;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.OnOptionsSelectListener;
import p.a.y.e.a.s.e.net.OptionsPickerBuilder;
import p.a.y.e.a.s.e.net.OptionsPickerView;

public class AddBankCardActivity extends UI implements HttpInterface,View.OnClickListener{
    public EditText holderNameInput;
    public EditText identityCodeInput;
    public EditText cardNoInput;
    public EditText bankNameInput;
    public EditText mobileNoInput;
    public TextView tipText;
    public TextView hintText;
    public TextView bankPickerView;
    public TextView bankSupportLink;
    public Button submitButton;
    public LinearLayout smsLayout;
    public EditText smsCodeInput;
    /**
     * Set true only by the 100003 reply and never reset, so every later confirm goes to
     * submitBindConfirm.
     */
    public boolean smsStage = false;

    /**
     * Filled from the "id" of the first step's reply and sent back in the second step; stays empty
     * until then.
     */
    public String bindOrderNo = "";

    /**
     * Snapshots of the inputs, refreshed by validateInput on each confirm click and read by the
     * submit methods.
     */
    public String holderName = "";
    public String identityCode = "";
    public String cardNo = "";
    public String mobileNo = "";
    public String smsCode = "";

    /**
     * Replaced wholesale by the 100001 reply; until it arrives the list is empty and the picker
     * has no rows.
     */
    public List<BankBean> bankList = new ArrayList<>();
    /**
     * Row chosen in the picker, reused to preselect that row when the picker opens again.
     */
    public int selectedBankIndex = 0;


    public static void start(Context context) {
        Intent intent = new Intent(context, AddBankCardActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task instead of stacking a
        // second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }


    @Override
    public void onComplete() {
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "添加银行卡";
        setToolBar(R.id.toolbar, options);
        this.holderNameInput = findViewById(R.id.add_bank_holder_name_input);
        this.identityCodeInput = findViewById(R.id.add_bank_identity_card_input);
        this.cardNoInput = findViewById(R.id.add_bank_no_input);
        this.bankNameInput = findViewById(R.id.add_bank_name_input);
        this.mobileNoInput = findViewById(R.id.add_bank_mobile_input);
        this.tipText = findViewById(R.id.add_bank_tip_text);
        this.hintText = findViewById(R.id.add_bank_hint_text);
        this.submitButton = findViewById(R.id.add_bank_contirm);
        this.bankPickerView = findViewById(R.id.bill_title_metho_name_text);
        this.smsLayout = findViewById(R.id.bind_sms_layout);
        this.smsCodeInput = findViewById(R.id.add_bank_sms_input);
        this.bankSupportLink = findViewById(R.id.bank_support_link);

        this.submitButton.setOnClickListener(this);
        this.tipText.setOnClickListener(this);
        this.bankPickerView.setOnClickListener(this);
        this.bankSupportLink.setOnClickListener(this);

        // Fetched once per creation; the picker reads whatever list has arrived by the time it is
        // opened.
        loadBankSupports();
    }
    /**
     * Static description of onClick, built once when the class loads and paired with each click's
     * target and view in onClick.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initClickJoinPoint();
    }

    // Describes onClick(View) as the join point handed to AspectDoubleClick
    public static void initClickJoinPoint() {
        Factory factory = new Factory("AddBankCardActivity.java", AddBankCardActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.user.wallet.AddBankCardActivity", "android.view.View", "v", "", "void"), 221);
    }

    // Routes the click through AspectDoubleClick, which runs onClickBody through the closure
    @Override
    public void onClick(View view) {
        try {
            // The closure carries the activity, view and join point so the aspect can run
            // onClickBody with them; whether the body runs for a given click is up to
            // AspectDoubleClick.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            aspect.onClickListener(new AddBankCardClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes on whatever the aspect threw, checked or not, without wrapping it.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity as an argument; this holds the real
     * click handling.
     */
    public static final void onClickBody(AddBankCardActivity activity, View view, JoinPoint joinPoint) {
        switch (view.getId()){
            case R.id.add_bank_contirm:
                // A failed check leaves the stage unchanged, so the user can correct the input and
                // press again.
                if (!activity.validateInput()){
                    break;
                }
                if (!activity.smsStage){
                    activity.submitAddBankCard();
                }else {
                    activity.submitBindConfirm();
                }
            break;
            case R.id.bill_title_metho_name_text:
                activity.showBankPicker();
                break;
            case R.id.bank_support_link:
                HtmlUrlActivity.start(activity,"支持银行","http://agreement.example/subbank.html");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFailure(int requestCode, String message) {
        // Shows the server's message for any of the three requests, so no per-code handling is
        // needed.
        ToastHelper.showToast(this, message);
        DialogMaker.dismissProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        switch (requestCode) {
            case 100001: {
                // Same JSON round-trip as the other branches, giving a JSONObject to query by key.
                JSONObject object = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                bankList.clear();
                // Without a "list" key the list stays empty after the clear.
                if (object.containsKey("list")){
                    bankList = JSON.parseArray(object.getJSONArray("list").toJSONString(),BankBean.class);
                }
            }
            break;
            case 100003: {
                //绑定卡
                JSONObject object = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                // A missing or false flag leaves the screen in the first stage, with no message
                // shown here.
                if (object.containsKey("flag")){
                    if (object.getBoolean("flag")){
                        smsLayout.setVisibility(View.VISIBLE);
                        submitButton.setText("确定绑定");
                        ToastHelper.showToast(this,"绑定验证码已发送，请输入短信验证码后确定绑定");
                        smsStage = true;
                        bindOrderNo = object.getString("id");
                    }
                }
            }
            break;
            case 100004: {
                //绑定卡
                JSONObject object = JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                if (object.containsKey("flag")){
                    // Only flag true finishes the activity; otherwise the screen stays in the SMS
                    // stage for another try.
                    if (object.getBoolean("flag")){
                        ToastHelper.showToast(mContext,"绑定成功");
                        finish();
                    }
                }
            }
            break;
        }
    }

    //验证输入
    public final boolean validateInput(){
        // Every field is read on each call, even those the current stage does not check, so the
        // submit methods always see current values.
        holderName = this.holderNameInput.getText().toString().trim();
        identityCode = this.identityCodeInput.getText().toString().trim();
        cardNo = this.cardNoInput.getText().toString().trim();
        mobileNo = this.mobileNoInput.getText().toString().trim();
        smsCode = this.smsCodeInput.getText().toString().trim();
        // In the SMS stage only the code is required, since the card details were already sent in
        // the first step.
        if (smsStage){
            if(TextUtils.isEmpty(smsCode)){
                ToastHelper.showToast(this,"请输入短信验证码");
                return false;
            }
        }else{
            // Checks run in form order and stop at the first empty field, so each toast names one
            // missing field; only emptiness is checked, not format.
            if(TextUtils.isEmpty(holderName)){
                ToastHelper.showToast(this,"请输入持卡人姓名");
                return false;
            }else if(TextUtils.isEmpty(identityCode)){
                ToastHelper.showToast(this,"请输入身份证号码");
                return false;
            }else if(TextUtils.isEmpty(cardNo)){
                ToastHelper.showToast(this,"请输入银行卡号");
                return false;
            }else if(TextUtils.isEmpty(mobileNo)){
                ToastHelper.showToast(this,"请输入签约手机号");
                return false;
            }
        }
        return true;
    }

    public final void submitAddBankCard(){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The dialog stays up until a callback dismisses it.
        DialogMaker.showProgressDialog(this,"提交中...");

        baseRequestBean.addParams("holderName",holderName);
        baseRequestBean.addParams("identityCode",identityCode);
        baseRequestBean.addParams("cardNo",cardNo);
        baseRequestBean.addParams("mobileNo",mobileNo);

        // Request code 100003 routes the reply to the branch in onSuccess that opens the SMS
        // stage.
        HttpClient.payAddBankCard(JSON.toJSONString(baseRequestBean.getBody()), this, 100003);
    }

    public final void submitBindConfirm(){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        DialogMaker.showProgressDialog(this,"提交中...");

        baseRequestBean.addParams("bindOrderNo",bindOrderNo);
        baseRequestBean.addParams("smsCode",smsCode);
        // Request code 100004 routes the reply to the branch that finishes the activity.
        HttpClient.payAddConfirmBind(JSON.toJSONString(baseRequestBean.getBody()), this, 100004);
    }

    public final void loadBankSupports(){
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // One page of up to 99 entries is all the list this screen asks for.
        baseRequestBean.addParams("pageNo",1);
        baseRequestBean.addParams("pageSize",99);
        // No progress dialog here, unlike the submit calls, so the screen stays usable while the
        // list loads.
        HttpClient.payBankCardSupports(baseRequestBean, this, 100001);
    }

    public final void showBankPicker() {
        //条件选择器
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first level is used, since setPicker gets one flat list.
                selectedBankIndex = options1;
                //返回的分别是三个级别的选中位置
                String tx = "";
                // Guards the empty list, where the picked row would not exist; the shown text is
                // then cleared.
                if (bankList.size()>0){
                    tx = bankList.get(options1).getPickerViewText();
                }
                bankPickerView.setText(tx);
            }
        });
        pickerBuilder.setSubmitColor(ContextColors.getColor(this,R.color.colorAccent));
        pickerBuilder.setTitleColor(ContextColors.getColor(this,R.color.colorPrimary));
        pickerBuilder.setLineSpacing(2.0F);
        pickerBuilder.setItemHeight(20);
        pickerBuilder.setDividerColor(ContextColors.getColor(this,R.color.colorPrimary));
        pickerBuilder.setTextColorCenter(ContextColors.getColor(this,R.color.colorPrimary));
        OptionsPickerView pvOptions = pickerBuilder.build();
        // The list is handed over when the picker is built, so a picker opened before the 100001
        // reply has no rows.
        pvOptions.setPicker(bankList);
        // Restores the last choice; the initial 0 selects the first row.
        pvOptions.setSelectOptions(selectedBankIndex);
        pvOptions.setTitleText("选择银行");
        pvOptions.show();
    }

    // Lets the aspect's checked Throwable pass through onClick unchanged
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that declares none; the
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

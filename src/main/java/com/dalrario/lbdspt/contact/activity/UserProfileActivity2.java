/*
 * Shows another user's avatar, name and unique ID, fetched by account ID when the screen opens.
 * start or startWithAesId put the IDs into the intent. onCreate finds the views and sends one
 * request through HttpClient, with this activity as the callback. onSuccess fills the views, and
 * onFailure shows the error as a toast.
 */
package com.dalrario.lbdspt.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.TargetUserBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 用户资料（扫码进入）
 */
public class UserProfileActivity2 extends UI implements HttpInterface {

    private static final String EXTRA_ACC_ID = "accId";
    private static final String EXTRA_AES_ID = "aesId";

    private HeadImageView headImage;
    private TextView nameText;
    private TextView uniqueIdText;

    public static void start(Context context, String accId) {
        // Passes no aesId, so the request carries only accId.
        startWithAesId(context, accId, null);
    }

    public static void startWithAesId(Context context, String accId, String aesId) {
        Intent intent = new Intent(context, UserProfileActivity2.class);
        intent.putExtra(EXTRA_ACC_ID, accId);
        intent.putExtra(EXTRA_AES_ID, aesId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile2);
        setTitle("详细资料");
        headImage = findView(R.id.user_head_image);
        nameText = findView(R.id.user_name);
        uniqueIdText = findView(R.id.user_unique_id);

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("accId", getIntent().getStringExtra(EXTRA_ACC_ID));
        // aesId is sent only when the intent carried one.
        if (getIntent().getStringExtra(EXTRA_AES_ID) != null) {
            requestBean.addParams("aesId", getIntent().getStringExtra(EXTRA_AES_ID));
        }
        // 10018 comes back as requestCode in the callbacks. This activity sends no other request,
        // so the callbacks do not check it.
        HttpClient.userInfoByAccId(requestBean, this, 10018);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData responseData) {
        // Serialises the response data back to JSON and parses it as TargetUserBean, which works
        // whatever object type getData returns.
        TargetUserBean bean = JSON.parseObject(JSON.toJSONString(responseData.getData()), TargetUserBean.class);
        headImage.loadAvatar(bean.getHeadImage());
        nameText.setText(bean.getTargetUsername());
        uniqueIdText.setText("ID：" + bean.getUniqueId());
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Shows one user's name, ID and head picture, looked up on the server by the account passed to
 * start. onCreate binds the three views and then calls userInfoByAccId. onSuccess fills them from
 * a TargetUserBean. A failure only shows a toast and leaves the views as laid out.
 */
package com.dalrario.lbdspt.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.ToolBarOptions;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.bean.TargetUserBean;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.R;

/**
 * 个人信息
 */
public class MyInfoActivity extends UI implements HttpInterface {
    public HeadImageView avatarView;
    public TextView nameText, idText;

    public static void start(Activity activity, String account) {
        Intent intent = new Intent(activity, MyInfoActivity.class);
        // The account is stored under "EXTRA_ACCID" and read back in onCreate as the "accId"
        // request parameter.
        intent.putExtra("EXTRA_ACCID", account);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ToolBarOptions options = new NimToolBarOptions();
        options.titleString = "个人信息";
        setToolBar(R.id.toolbar, options);
        avatarView = findView(R.id.head_image);
        nameText = findView(R.id.user_name_text);
        idText = findView(R.id.user_id_text);

        // Sent only after the views are bound, because onSuccess writes into them directly.
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("accId", getIntent().getStringExtra("EXTRA_ACCID"));
        HttpClient.userInfoByAccId(requestBean, this, 10018);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        // Writing getData() back to JSON and parsing it again turns the generic response into a
        // TargetUserBean. The ID line shows uniqueId, not the account used for the lookup.
        TargetUserBean user = JSON.parseObject(JSON.toJSONString(data.getData()), TargetUserBean.class);
        nameText.setText(user.getTargetUsername());
        idText.setText("ID：" + user.getUniqueId());
        avatarView.loadImgForUrl(user.getHeadImage());
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
    }
}

// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit): AdvancedTeamAnnounceActivity, a team's announcement screen (plain):
// the announcement the app's backend holds for the group id it is started with (groupDetail).
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrario.apilibrary.bean.BaseRequestBean;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;

public class AdvancedTeamAnnounceActivity extends TeamDataActivity implements HttpInterface {
    /**
     * canEdit goes into the Intent but is never read, so this screen offers no editing, unlike the
     * kit's announcement screen.
     */
    public static void start(Activity activity, String teamId, boolean canEdit) {
        Intent intent = new Intent(activity, AdvancedTeamAnnounceActivity.class);
        intent.putExtra("EXTRA_TID", teamId);
        intent.putExtra("EXTRA_CAN_EDIT", canEdit);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show("群公告", "");
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("groupId", getIntent().getStringExtra("EXTRA_TID"));
        HttpClient.groupDetail(bean, this, 1);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        ((TextView) findView(R.id.team_plain_text)).setText(JSON.parseObject(JSON.toJSONString(data.getData())).getString("announcement"));
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastHelper.showToast(this, errorMsg);
    }

    @Override
    public void onComplete() {
    }
}

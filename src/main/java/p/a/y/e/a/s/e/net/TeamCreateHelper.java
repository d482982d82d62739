/*
 * Asks the app server to create a group from a list of member accounts while a progress dialog is
 * shown. It then either hands the new group's tid to a callback or opens the team chat.
 * createAdvancedTeam is the form without a callback.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpClient;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.session.SessionHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.RequestCallback;

import java.util.ArrayList;

/**
 * 建群：服务器建好群（并在云信建好对应的群）后进入群聊，或把群 id 交给 callback
 */
public class TeamCreateHelper {

    public static void createNormalTeam(Context context, ArrayList<String> memberAccounts, boolean isNeedBack, RequestCallback<String> callback) {
        DialogMaker.showProgressDialog(context, "正在创建群聊...", false);
        // Members go as one comma-joined string: ["u1", "u2"] becomes "u1,u2".
        HttpClient.createGroup(TextUtils.join(",", memberAccounts), new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData data) {
                // getData is written to JSON and parsed back, so tid can be read whatever object
                // type getData returns.
                String tid = JSON.parseObject(JSON.toJSONString(data.getData())).getString("tid");
                ToastHelper.showToast(context, "创建群聊成功");
                // A callback replaces navigation: when one is given, the chat is not opened.
                if (callback != null) {
                    callback.onSuccess(tid);
                } else {
                    SessionHelper.startTeamSession(context, tid);
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastHelper.showToast(context, "创建群聊失败：" + errorMsg);
            }

            @Override
            public void onComplete() {
                // This is the only place the progress dialog is closed, so it stays up until
                // HttpClient calls onComplete.
                DialogMaker.dismissProgressDialog();
            }
        }, 1);
    }

    public static void createAdvancedTeam(Context context, ArrayList<String> memberAccounts) {
        createNormalTeam(context, memberAccounts, false, null);
    }
}

/*
 * Reports the server's answer with a toast and, on success, drives the settings screen's own click
 * handler.
 */
package p.a.y.e.a.s.e.net;

import com.netease.nim.uikit.common.ToastHelper;
import com.dalrario.apilibrary.bean.BaseResponseData;
import com.dalrario.apilibrary.http.HttpInterface;
import com.dalrario.lbdspt.setting.SettingMain2Activity;

/**
 * The answer to the settings screen's unregister request: once the server has it, the account is
 * logged out as by the screen's logout row.
 */
public class UnsubscribeCallback implements HttpInterface {

    public final SettingMain2Activity activity;

    public UnsubscribeCallback(SettingMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData data) {
        ToastHelper.showToast(activity, "注销申请已提交");
        // Passing logoutLayout to onClick runs the same branch as a tap on that row, so logout has
        // one code path.
        activity.onClick(activity.logoutLayout);
    }

    @Override
    public void onFailure(int requestCode, String errorMsg) {
        // The server's message is shown as given, and the screen stays signed in.
        ToastHelper.showToast(activity, errorMsg);
    }

    @Override
    public void onComplete() {
    }
}

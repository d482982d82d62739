/*
 * A NIM RequestCallback for a locally inserted tip message. Success posts a "MESSAGE_REFRESH_LIST"
 * EventBusMessage on the shared bus, and failure or an exception shows a toast on the given
 * activity.
 */
package p.a.y.e.a.s.e.net;

import android.app.Activity;

import com.dalrario.apilibrary.bean.EventBusMessage;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * 本地插入提示消息的结果：成功后让打开的聊天界面重新加载，以显示这条提示
 */
public class LocalMessageCallback implements RequestCallback<Void> {

    private final Activity activity;

    public LocalMessageCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void param) {
        // Only subscribers registered on EventBusHelper's default bus receive this refresh
        // message.
        EventBusHelper.getInstance().post(new EventBusMessage("MESSAGE_REFRESH_LIST"));
    }

    @Override
    public void onFailed(int code) {
        // The toast shows the SDK's numeric failure code as it is.
        ToastHelper.showToast(activity, "提示消息保存失败：" + code);
    }

    @Override
    public void onException(Throwable exception) {
        ToastHelper.showToast(activity, "提示消息保存失败：" + exception.getMessage());
    }
}

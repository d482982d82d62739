/*
 * Handles the OK button of the clear-chat confirmation dialog. It asks the message service for the
 * recent-session list and, for every session except two fixed accounts, removes the session entry
 * and its history both locally and on the server. After the loop it posts a RefreshSessionEvent so
 * the session list reloads, then shows a success toast on the owning settings screen. If the query
 * fails, it shows a failure toast instead and touches nothing. Cancel does no work.
 */
package com.dalrario.lbdspt.setting;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dalrario.apilibrary.bean.RefreshSessionEvent;

import java.util.List;

import p.a.y.e.a.s.e.net.EventBusHelper;

public class ClearChatListener implements EasyAlertDialogHelper.OnDialogActionListener {

    /**
     * The settings screen that created this listener; it serves only as the Context for the
     * toasts.
     */
    private final SettingMain2Activity activity;

    public ClearChatListener(SettingMain2Activity activity) {
        this.activity=activity;

    }

    @Override
    public void doOkAction() {
        //获取会话列表
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）
                if(code == ResponseCode.RES_SUCCESS){
                    // Each session is cleared in three calls keyed by its contact id and session
                    // type: first the list entry, then the local history, then the server history.
                    for(RecentContact recentContact:recents){
                        String account =recentContact.getContactId();
                        //保留这两个会话
                        if("51qq28o4".equals(account)||"62awu6qb".equals(account))
                            continue;
                        //删除聊天窗口
                       NIMClient.getService(MsgService.class).deleteRecentContact(recentContact.getContactId(),recentContact.getSessionType(), DeleteTypeEnum.LOCAL_AND_REMOTE,true);
                        //本地删除此聊天记录
                        NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
                        //服务器删除此聊天记录
                        NIMClient.getService(MsgService.class).clearServerHistory(recentContact.getContactId(), recentContact.getSessionType(),true);
                    }
                } else {
                    // The query failed and no session was deleted: no refresh, no success toast.
                    ToastHelper.showToast(activity, "清空失败");
                    return;
                }
                //通知回话列表刷新
                EventBusHelper.getDefault().post(new RefreshSessionEvent());
                ToastHelper.showToast(activity, "清空成功");
            }
        });

    }

    /**
     * Cancel leaves every session untouched.
     */
    @Override
    public void doCancelAction() {

    }
}

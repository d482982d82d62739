/*
 * Asks for confirmation before the team's local chat history is wiped. A click builds an OK/Cancel
 * dialog whose confirm handler, ClearHistoryConfirmListener, gets this listener and reads its
 * activity to find the team. The dialog only appears while that activity is still alive.
 */
package com.dalrario.lbdspt.team.activity;

import android.app.Dialog;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;

//清空记录事件
public class ClearHistoryClickListener implements View.OnClickListener {

    /**
     * Package-visible so ClearHistoryConfirmListener can reach the owning activity through this
     * listener.
     */
    final AdvancedTeamInfoActivity2 activity;
    public ClearHistoryClickListener(AdvancedTeamInfoActivity2 activity) { this.activity = activity; }
    // 由 AspectDoubleClick 切面织入
    @Override
    public void onClick(View view) {
        showClearHistoryDialog(this);
    }
    private static void showClearHistoryDialog(ClearHistoryClickListener listener) {
        // 删除本地消息，此群消息记录
        Dialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(listener.activity, "提示",
                "删除聊天记录", true,
                new ClearHistoryConfirmListener(listener));
        // Showing a dialog over a finishing or destroyed activity can throw, so in that state the
        // built dialog is simply dropped.
        if (!listener.activity.isFinishing() && !listener.activity.isDestroyedCompatible()) {
            dialog.show();
        }
    }
}

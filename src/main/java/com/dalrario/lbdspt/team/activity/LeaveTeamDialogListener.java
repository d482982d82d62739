/*
 * Carries out the confirmed choice from LeaveTeamClickListener's dialog: on OK it deletes the
 * group for the creator or exits it for others through HttpClient.
 */
package com.dalrario.lbdspt.team.activity;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.dalrario.apilibrary.http.HttpClient;

public class LeaveTeamDialogListener implements EasyAlertDialogHelper.OnDialogActionListener {
    public final LeaveTeamClickListener listener;

    public LeaveTeamDialogListener(LeaveTeamClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void doOkAction() {
        // Creator status is checked again when OK is pressed, not when the dialog was built.
        if (AdvancedTeamInfoActivity2.isCreator(listener.activity)) {
            HttpClient.deleteGroup(AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getId() + "", listener.activity, 10027);
        } else {
            //退群接口
            HttpClient.exitGroup(AdvancedTeamInfoActivity2.getGroupInfo(listener.activity).getId() + "", listener.activity, 10060);
        }
    }

    @Override
    public void doCancelAction() {

    }
}

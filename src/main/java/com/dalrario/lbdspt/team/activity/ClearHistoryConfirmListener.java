/*
 * Handles the answer to the clear-history dialog. OK deletes this team's locally stored messages
 * through the NIM MsgService and then posts a ClearHistoryMsgEvent, so EventBus subscribers can
 * drop what they display. Cancel does nothing and leaves the history intact.
 */
package com.dalrario.lbdspt.team.activity;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalrario.apilibrary.event.ClearHistoryMsgEvent;

import org.greenrobot.eventbus.EventBus;

public class ClearHistoryConfirmListener implements EasyAlertDialogHelper.OnDialogActionListener {
    final ClearHistoryClickListener clickListener;

    public ClearHistoryConfirmListener(ClearHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void doOkAction() {
        // The team id from the activity's group info, paired with SessionTypeEnum.Team, limits the
        // deletion to this one team session.
        NIMClient.getService(MsgService.class).clearChattingHistory(AdvancedTeamInfoActivity2.getGroupInfo(clickListener.activity).getTid(), SessionTypeEnum.Team);
        // Posted only after the clear call is made, so subscribers react once the request has been
        // issued.
        EventBus.getDefault().post(new ClearHistoryMsgEvent());
    }

    @Override
    public void doCancelAction() {
    }
}

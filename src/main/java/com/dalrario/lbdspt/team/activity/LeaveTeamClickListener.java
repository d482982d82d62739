/*
 * Asks for confirmation before the user leaves or dissolves the team. After the double-click
 * aspect receives the click as an AspectJ join point, showDissolveOrExitDialog builds an OK/Cancel
 * dialog whose message depends on whether the activity reports the user as creator. The dialog's
 * actions go to a LeaveTeamDialogListener wrapping this listener, which sends the request on OK.
 */
package com.dalrario.lbdspt.team.activity;

import android.app.Dialog;
import android.view.View;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.LeaveTeamClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class LeaveTeamClickListener implements View.OnClickListener {
    /**
     * Also read by LeaveTeamDialogListener through the listener it wraps.
     */
    public final AdvancedTeamInfoActivity2 activity;

    public LeaveTeamClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before showDissolveOrExitDialog runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new LeaveTeamClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void showDissolveOrExitDialog(LeaveTeamClickListener leaveTeamClickListener, View v, JoinPoint joinPoint) {
        // The creator gets the dissolve prompt and everyone else the exit prompt. The dialog is
        // built even when it will not be shown.
        Dialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(leaveTeamClickListener.activity, "提示", AdvancedTeamInfoActivity2.isCreator(leaveTeamClickListener.activity) ? "确定解散群聊?" : "确定退出群聊？", true, new LeaveTeamDialogListener(leaveTeamClickListener));
        // Showing a dialog on a finishing or destroyed activity makes Android throw a window token
        // error, so both checks guard show().
        if (!leaveTeamClickListener.activity.isFinishing() && !leaveTeamClickListener.activity.isDestroyedCompatible()) {
            dialog.show();
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", LeaveTeamClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$25", "android.view.View", "v", "", "void"), 755);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

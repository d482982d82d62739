/*
 * Opens TeamPropertySettingActivity for the team's Extension field when clicked, after the click
 * is handed to the double-click aspect as an AspectJ join point. openExtensionSetting gathers
 * three values from the activity at click time: the group info id as a string, the team id, and
 * the team's current extension. The settings screen therefore starts from whatever the team holds
 * at that moment.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamPropertySettingActivity;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ExtensionClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ExtensionClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public ExtensionClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before openExtensionSetting runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ExtensionClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openExtensionSetting(ExtensionClickListener extensionClickListener, View v, JoinPoint joinPoint) {
        // Two ids are passed: getGroupInfo(...).getId() converted to a String, and getTeamId. They
        // are followed by the field to edit and its present value read through getTeam.
        TeamPropertySettingActivity.start(
                extensionClickListener.activity,
                AdvancedTeamInfoActivity2.getGroupInfo(extensionClickListener.activity).getId() + "",
                AdvancedTeamInfoActivity2.getTeamId(extensionClickListener.activity),
                TeamFieldEnum.Extension,
                AdvancedTeamInfoActivity2.getTeam(extensionClickListener.activity).getExtension());
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ExtensionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$14", "android.view.View", "v", "", "void"), 615);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T erases to Throwable, so the original throwable propagates unwrapped and
        // the method never returns normally.
        throw (T) throwable;
    }
}

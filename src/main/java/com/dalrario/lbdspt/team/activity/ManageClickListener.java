/*
 * Opens AdvancedTeamManageActivity for the team when clicked, after passing the click to the
 * double-click aspect as an AspectJ join point built from a description created at class load. The
 * handler reads the team id and group info id from the activity at click time.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamManageActivity;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ManageClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ManageClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; the static handler reaches the activity only through this
     * field.
     */
    public final AdvancedTeamInfoActivity2 activity;

    public ManageClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before openManageSettings runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ManageClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openManageSettings(ManageClickListener manageClickListener, View v, JoinPoint joinPoint) {
        // Passes the activity's team id together with the group info id turned into a string.
        AdvancedTeamManageActivity.start(manageClickListener.activity, AdvancedTeamInfoActivity2.getTeamId(manageClickListener.activity), AdvancedTeamInfoActivity2.getGroupInfo(manageClickListener.activity).getId() + "");
    }

    /**
     * Assigned by the static block below. The null initialiser runs first in textual order, so
     * that block must stay after this declaration.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ManageClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$16", "android.view.View", "v", "", "void"), 638);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Throws the given object itself via an erased cast and never returns.
        throw (T) throwable;
    }
}

/*
 * Opens TeamCodeActivity for the team when clicked, after the click is handed to the double-click
 * aspect as an AspectJ join point described once at class load.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamCodeActivity;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.TeamCodeClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class TeamCodeClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public TeamCodeClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before openTeamCode runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new TeamCodeClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openTeamCode(TeamCodeClickListener teamCodeClickListener, View v, JoinPoint joinPoint) {
        // Only the team id is passed here, not the group info id used by several sibling
        // listeners.
        TeamCodeActivity.start(teamCodeClickListener.activity, AdvancedTeamInfoActivity2.getTeamId(teamCodeClickListener.activity));
    }

    /**
     * Set by the static block below. The null here runs first in textual order, so that block must
     * stay after this line.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", TeamCodeClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$15", "android.view.View", "v", "", "void"), 627);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast throws the original object, checked or not, and the method never returns
        // normally.
        throw (T) throwable;
    }
}

/*
 * Opens the member list screen for the team when clicked, after the click goes to the double-click
 * aspect as an AspectJ join point whose static description is created when the class loads.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamNormalListActivity;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.MemberListClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class MemberListClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public MemberListClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before openMemberList runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new MemberListClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A throwable from the aspect or the handler is rethrown as is, even if checked.
            throw sneakyThrow(throwable);
        }
    }

    public static final void openMemberList(MemberListClickListener memberListClickListener, View v, JoinPoint joinPoint) {
        // Passes the group's tid from getTid and the literal true to
        // AdvancedTeamNormalListActivity.start.
        AdvancedTeamNormalListActivity.start(memberListClickListener.activity, AdvancedTeamInfoActivity2.getGroupInfo(memberListClickListener.activity).getTid(), true);
    }

    /**
     * Set by the static block below. Static initialisers run in textual order, so this null is
     * overwritten afterwards.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", MemberListClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$18", "android.view.View", "v", "", "void"), 656);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

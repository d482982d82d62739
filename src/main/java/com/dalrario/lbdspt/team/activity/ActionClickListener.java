/*
 * Handles a click for AdvancedTeamInfoActivity2 by building an AspectJ join point for onClick and
 * handing it, with this listener and the view, to the double-click aspect, which leads on to the
 * static runAction handler. The join point's static description is built once when the class
 * loads. The activity reference is the only per-instance state.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ActionClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ActionClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public ActionClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before runAction runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new ActionClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, leaves onClick unchanged and
            // undeclared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Of the three arguments, only the listener's activity is read; the work itself happens in
     * AdvancedTeamInfoActivity2.runAction.
     */
    public static final void runAction(ActionClickListener actionClickListener, View v, JoinPoint joinPoint) {
        AdvancedTeamInfoActivity2.runAction(actionClickListener.activity);
    }

    /**
     * Assigned by the static block below. The explicit null runs first because static initialisers
     * run in textual order, so moving that block above this line would leave the field null.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", ActionClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$19", "android.view.View", "v", "", "void"), 666);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * Routes a click to the double-click aspect as an AspectJ join point, like the other team info
 * listeners. Its handler onClickAction has an empty body, so nothing happens beyond what the
 * aspect itself does.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.PlaceholderClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class PlaceholderClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public PlaceholderClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Declared before onClick and set by the static block at the end of the class. The null
     * initialiser runs first because static initialisers follow textual order.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before onClickAction runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new PlaceholderClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAction(PlaceholderClickListener placeholderClickListener, View v, JoinPoint joinPoint) {
    }

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", PlaceholderClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$10", "android.view.View", "v", "", "void"), 553);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T erases to Throwable, so the same throwable leaves unchanged and the method
        // never returns.
        throw (T) throwable;
    }
}

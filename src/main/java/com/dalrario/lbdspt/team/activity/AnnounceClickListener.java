/*
 * Opens the team announcement screen when its view is clicked, after the click passes to the
 * double-click aspect as an AspectJ join point whose static description is built at class load.
 * openAnnouncement asks the activity whether the user is creator or manager. It passes that answer
 * as the last argument to AdvancedTeamAnnounceActivity.start, along with the group info id as a
 * string.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.netease.nim.uikit.business.team.activity.AdvancedTeamAnnounceActivity;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.AnnounceClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AnnounceClickListener implements View.OnClickListener {
    public final AdvancedTeamInfoActivity2 activity;

    public AnnounceClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before openAnnouncement runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new AnnounceClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void openAnnouncement(AnnounceClickListener announceClickListener, View v, JoinPoint joinPoint) {
        // The last argument is true when isCreator or isManager returns true. For a manager who is
        // not creator, this condition is false, so the else branch runs and passes true.
        if (!AdvancedTeamInfoActivity2.isCreator(announceClickListener.activity) && !AdvancedTeamInfoActivity2.isManager(announceClickListener.activity)) {
            // String concatenation turns the group info id into a String.
            AdvancedTeamAnnounceActivity.start(announceClickListener.activity, AdvancedTeamInfoActivity2.getGroupInfo(announceClickListener.activity).getId() + "", false);
        } else {
            AdvancedTeamAnnounceActivity.start(announceClickListener.activity, AdvancedTeamInfoActivity2.getGroupInfo(announceClickListener.activity).getId() + "", true);
        }
    }

    public static JoinPoint.StaticPart onClickStaticPart = null;

    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", AnnounceClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$12", "android.view.View", "v", "", "void"), 577);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast to T erases to Throwable, so the same object is thrown and the method
        // never returns. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) throwable;
    }
}

/*
 * Starts SendFeedbackActivity2 for the current group when clicked. The click is first routed to
 * the double-click aspect with an AspectJ join point whose static description is created at class
 * load.
 */
package com.dalrario.lbdspt.team.activity;

import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;
import com.dalrario.lbdspt.setting.SendFeedbackActivity2;

import p.a.y.e.a.s.e.net.FeedbackClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class FeedbackClickListener implements View.OnClickListener{

    public FeedbackClickListener(AdvancedTeamInfoActivity2 activity) {
        this.activity = activity;
    }
    /**
     * Declared after the constructor but still final and assigned exactly once there; sendFeedback
     * reads it.
     */
    public final AdvancedTeamInfoActivity2 activity;
    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the double-click aspect before sendFeedback runs.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick.aspectOf().onClickListener(new FeedbackClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    /**
     * Although declared above sendFeedback, this field is set only by the static block further
     * down. Its null initialiser runs first in textual order.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public static final void sendFeedback(FeedbackClickListener feedbackClickListener, View v, JoinPoint joinPoint){
        // Passes the activity, the literal 2 and the group's tid. The tid is taken with getTid
        // rather than the getId used by most other listeners here.
        SendFeedbackActivity2.start(feedbackClickListener.activity,2,AdvancedTeamInfoActivity2.getGroupInfo(feedbackClickListener.activity).getTid(),"");
    }
    // Builds the static join point describing onClick.
    public static void initStaticPart() {
        Factory factory = new Factory("AdvancedTeamInfoActivity2.java", FeedbackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2$26", "android.view.View", "v", "", "void"), 791);
    }

    static {
        initStaticPart();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * Wraps the introduction setting click body in an AroundClosure that the click advice runs when it
 * proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.IntroduceClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs IntroduceClickListener.openIntroductionSetting once AspectDoubleClick lets the click through.
 */
public class IntroduceClickClosure extends AroundClosure {
    public IntroduceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the listener, the view and the join point in that order; the args are
        // ignored, and null is returned.
        IntroduceClickListener.openIntroductionSetting((IntroduceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

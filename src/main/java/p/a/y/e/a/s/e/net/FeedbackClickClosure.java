/*
 * Wraps the feedback click body in an AroundClosure so the click advice decides whether it runs.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.FeedbackClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs FeedbackClickListener.sendFeedback once AspectDoubleClick lets the click through.
 */
public class FeedbackClickClosure extends AroundClosure {
    public FeedbackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on the state order of listener, view and join point; the return value
        // is always null.
        FeedbackClickListener.sendFeedback((FeedbackClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

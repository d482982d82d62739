/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to ActionClickListener.runAction when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.ActionClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ActionClickListener.runAction once AspectDoubleClick lets the click through.
 */
public class ActionClickClosure extends AroundClosure {
    public ActionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        ActionClickListener.runAction((ActionClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps the help click body in an AroundClosure that the click advice runs when it proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.HelpClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs HelpClickListener.handleClick once AspectDoubleClick lets the click through.
 */
public class HelpClickClosure extends AroundClosure {
    public HelpClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the listener, the view and the join point; the args are ignored, and the
        // result is null.
        HelpClickListener.handleClick((HelpClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps the cancel click body in an AroundClosure that the click advice runs when it proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.user.CancelClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs CancelClickListener.onCancelClickListener once AspectDoubleClick lets the click through.
 */
public class CancelClickClosure extends AroundClosure {
    public CancelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is listener, view, join point; the args passed to run are unused, and
        // the result is always null.
        CancelClickListener.onCancelClickListener((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

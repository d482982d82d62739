/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to ApplyAgreeClickListener.onClickBody when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.ApplyAgreeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ApplyAgreeClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class ApplyAgreeClickClosure extends AroundClosure {
    public ApplyAgreeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        ApplyAgreeClickListener.onClickBody((ApplyAgreeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to ApplyItemClickListener.onClickBody when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.ApplyItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ApplyItemClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class ApplyItemClickClosure extends AroundClosure {
    public ApplyItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        ApplyItemClickListener.onClickBody((ApplyItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

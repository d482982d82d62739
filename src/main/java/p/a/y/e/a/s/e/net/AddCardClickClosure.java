/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to AddCardClickListener.onClickBody when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.AddCardClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AddCardClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class AddCardClickClosure extends AroundClosure {
    public AddCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        AddCardClickListener.onClickBody((AddCardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

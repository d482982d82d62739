/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to AddressClickListener.handleClick when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.AddressClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AddressClickListener.handleClick once AspectDoubleClick lets the click through.
 */
public class AddressClickClosure extends AroundClosure {
    public AddressClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        AddressClickListener.handleClick((AddressClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

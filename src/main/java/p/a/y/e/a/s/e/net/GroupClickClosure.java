/*
 * Wraps the group item click body in an AroundClosure so the click advice can run it later.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.GroupItemClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs GroupItemClickListener.handleClick once AspectDoubleClick lets the click through.
 */
public class GroupClickClosure extends AroundClosure {
    public GroupClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts need state to hold the listener, the view and the join point in that order;
        // null is returned.
        GroupItemClickListener.handleClick((GroupItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

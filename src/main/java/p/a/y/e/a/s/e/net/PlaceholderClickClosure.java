/*
 * Wraps the placeholder click body in an AroundClosure that the click advice runs when it
 * proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.PlaceholderClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PlaceholderClickListener.onClickAction once AspectDoubleClick lets the click through.
 */
public class PlaceholderClickClosure extends AroundClosure {
    public PlaceholderClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts need state to hold the listener, the view and the join point in that order;
        // null is returned.
        PlaceholderClickListener.onClickAction((PlaceholderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps the goods click body in an AroundClosure that the click advice runs when it proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.GoodsClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs GoodsClickListener.handleClick once AspectDoubleClick lets the click through.
 */
public class GoodsClickClosure extends AroundClosure {
    public GoodsClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state order is listener, view, join point; the args are unused, and run returns
        // null.
        GoodsClickListener.handleClick((GoodsClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

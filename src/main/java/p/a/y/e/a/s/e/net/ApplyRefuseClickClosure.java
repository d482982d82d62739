/*
 * Adapts a click join point to AspectJ's AroundClosure so the advice can run the original click
 * body later.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.ApplyRefuseClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ApplyRefuseClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class ApplyRefuseClickClosure extends AroundClosure {
    public ApplyRefuseClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must hold the listener, the view and the join point in that order, or
        // these casts throw ClassCastException.
        ApplyRefuseClickListener.onClickBody((ApplyRefuseClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

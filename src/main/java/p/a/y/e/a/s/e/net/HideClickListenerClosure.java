/*
 * Wraps the pay password hide click body in an AroundClosure so the click advice decides whether
 * it runs.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.widget.paypassword.HideClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs HideClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class HideClickListenerClosure extends AroundClosure {
    public HideClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts rely on the state order of listener, view and join point; the click body's
        // result is always null.
        HideClickListener.onClickBody((HideClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

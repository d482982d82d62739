/*
 * Wraps the PayFragment click body in an AroundClosure that the click advice runs when it
 * proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.widget.paypassword.PayFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PayFragment.onClickBody once AspectDoubleClick lets the click through.
 */
public class PayFragmentClosure extends AroundClosure {
    public PayFragmentClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the fragment, the view and the join point; run ignores its args and
        // returns null.
        PayFragment.onClickBody((PayFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

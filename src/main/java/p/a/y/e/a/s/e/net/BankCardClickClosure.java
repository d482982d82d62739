/*
 * Wraps the bank card click body in an AroundClosure so the click advice decides whether it runs.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.BankCardClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs BankCardClickListener.onClickBody once AspectDoubleClick lets the click through.
 */
public class BankCardClickClosure extends AroundClosure {
    public BankCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts rely on the state order of listener, view and join point; the click body
        // returns nothing, so run yields null.
        BankCardClickListener.onClickBody((BankCardClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

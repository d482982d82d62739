/*
 * Wraps a WithdrawalActivity click as an AspectJ around-closure. run takes the activity, View and
 * JoinPoint from the state array by position, never from its args, and returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.user.wallet.WithdrawalActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WithdrawalActivity.onClickBody once AspectDoubleClick lets the click through.
 */
public class WithdrawalClickClosure extends AroundClosure {
    public WithdrawalClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WithdrawalActivity.onClickBody((WithdrawalActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

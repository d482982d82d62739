/*
 * Holds the activity, the clicked View and the JoinPoint in state, in that order, and hands them
 * to AddBankCardActivity.onClickBody when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.user.wallet.AddBankCardActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AddBankCardActivity.onClickBody once AspectDoubleClick lets the click through.
 */
public class AddBankCardClickClosure extends AroundClosure {
    public AddBankCardClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        AddBankCardActivity.onClickBody((AddBankCardActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

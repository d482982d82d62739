/*
 * One AroundClosure shared by the shopping search click and the wallet creation click.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.shopping.ShoppingFragment2;
import com.dalrario.lbdspt.user.wallet.CreateWalletActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Serves several click bodies; the type of state[0] (the clicked target) picks the one to run.
 */
public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state[0] type chooses the body. An unmatched target silently does nothing, and null
        // is returned in either case.
        if (state[0] instanceof ShoppingFragment2) {
            ShoppingFragment2.onSearchLayoutClick((ShoppingFragment2) state[0], (View) state[1], (JoinPoint) state[2]);
        } else if (state[0] instanceof CreateWalletActivity) {
            CreateWalletActivity.handleClick((CreateWalletActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}

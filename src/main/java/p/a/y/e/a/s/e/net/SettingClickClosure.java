/*
 * Defers a WalletSettingActivity click inside an AspectJ around-closure. The state array passed to
 * the constructor must hold activity, View and JoinPoint in that order, and run ignores its
 * arguments.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.user.wallet.WalletSettingActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs WalletSettingActivity.onClickBody once AspectDoubleClick lets the click through.
 */
public class SettingClickClosure extends AroundClosure {
    public SettingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        WalletSettingActivity.onClickBody((WalletSettingActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

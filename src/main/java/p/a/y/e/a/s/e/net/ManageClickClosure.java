/*
 * Wraps the team management click body in an AroundClosure that the click advice runs when it
 * proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.ManageClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ManageClickListener.openManageSettings once AspectDoubleClick lets the click through.
 */
public class ManageClickClosure extends AroundClosure {
    public ManageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on the state order of listener, view and join point; the args are
        // ignored, and null is returned.
        ManageClickListener.openManageSettings((ManageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Wraps the dissolve-or-exit team click body in an AroundClosure that the click advice runs when
 * it proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.LeaveTeamClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LeaveTeamClickListener.showDissolveOrExitDialog once AspectDoubleClick lets the click through.
 */
public class LeaveTeamClickClosure extends AroundClosure {
    public LeaveTeamClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on the state order of listener, view and join point; the args are
        // unused, and null is returned.
        LeaveTeamClickListener.showDissolveOrExitDialog((LeaveTeamClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

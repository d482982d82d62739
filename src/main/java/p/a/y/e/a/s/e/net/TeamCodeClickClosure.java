/*
 * Holds a TeamCodeClickListener click for AspectJ around advice. run casts state[0] to state[2] to
 * the listener, View and JoinPoint, calls openTeamCode with them and returns null.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.TeamCodeClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs TeamCodeClickListener.openTeamCode once AspectDoubleClick lets the click through.
 */
public class TeamCodeClickClosure extends AroundClosure {
    public TeamCodeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TeamCodeClickListener.openTeamCode((TeamCodeClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

/*
 * Holds the listener, the clicked View and the JoinPoint in state, in that order, and hands them
 * to AnnounceClickListener.openAnnouncement when run.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.AnnounceClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AnnounceClickListener.openAnnouncement once AspectDoubleClick lets the click through.
 */
public class AnnounceClickClosure extends AroundClosure {
    public AnnounceClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; only the captured state is used, and null is always
        // returned.
        AnnounceClickListener.openAnnouncement((AnnounceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

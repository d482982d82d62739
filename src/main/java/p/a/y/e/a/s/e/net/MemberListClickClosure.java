/*
 * Wraps the member list click body in an AroundClosure so the click advice decides whether it
 * runs.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.MemberListClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs MemberListClickListener.openMemberList once AspectDoubleClick lets the click through.
 */
public class MemberListClickClosure extends AroundClosure {
    public MemberListClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the listener, the view and the join point in that order; the click
        // body's result is null.
        MemberListClickListener.openMemberList((MemberListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

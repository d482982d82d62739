/*
 * Wraps the avatar click body in an AroundClosure that the click advice can run when it proceeds.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.team.activity.AvatarClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs AvatarClickListener.pickAvatar once AspectDoubleClick lets the click through.
 */
public class AvatarClickClosure extends AroundClosure {
    public AvatarClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args passed to run are ignored; the state array supplies the target, the view and
        // the join point.
        AvatarClickListener.pickAvatar((AvatarClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

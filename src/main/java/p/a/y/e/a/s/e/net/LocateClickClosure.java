/*
 * Wraps the locate screen's back click body in an AroundClosure so the click advice decides
 * whether it runs.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.shopping.LocateActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs LocateActivity.onBackClick once AspectDoubleClick lets the click through.
 */
public class LocateClickClosure extends AroundClosure {
    public LocateClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The state holds the activity, the view and the join point; run ignores its args and
        // returns null.
        LocateActivity.onBackClick((LocateActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

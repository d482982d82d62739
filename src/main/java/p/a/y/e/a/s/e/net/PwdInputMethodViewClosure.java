/*
 * Packages a PwdInputMethodView click as an AspectJ around-closure. The state array holds the
 * view, the clicked View and the join point at slots 0 to 2. run replays them and ignores its own
 * args.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.widget.paypassword.PwdInputMethodView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs PwdInputMethodView.onClickBody once AspectDoubleClick lets the click through.
 */
public class PwdInputMethodViewClosure extends AroundClosure {
    public PwdInputMethodViewClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PwdInputMethodView.onClickBody((PwdInputMethodView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}

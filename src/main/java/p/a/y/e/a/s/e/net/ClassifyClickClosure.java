/*
 * One AroundClosure shared by three click bodies, so the advice needs a single closure type for
 * all of them.
 */
package p.a.y.e.a.s.e.net;

import android.view.View;

import com.dalrario.lbdspt.adapter.ClassifyClickListener;
import com.dalrario.lbdspt.adapter.ClassifyItemClickListener;
import com.dalrario.lbdspt.shopping.ClassifyFragment2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Serves several click bodies; the type of state[0] (the clicked target) picks the one to run.
 */
public class ClassifyClickClosure extends AroundClosure {
    public ClassifyClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The checks run in order and the first match wins. A target of none of the three types
        // runs nothing, and null is still returned. The view and the join point always come from
        // state[1] and state[2].
        if (state[0] instanceof ClassifyFragment2) {
            ClassifyFragment2.onSearchClick((ClassifyFragment2) state[0], (View) state[1], (JoinPoint) state[2]);
        } else if (state[0] instanceof ClassifyClickListener) {
            ClassifyClickListener.handleClick((ClassifyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        } else if (state[0] instanceof ClassifyItemClickListener) {
            ClassifyItemClickListener.handleClick((ClassifyItemClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        }
        return null;
    }
}

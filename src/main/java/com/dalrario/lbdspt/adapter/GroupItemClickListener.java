/*
 * Handles taps on one group row by handing each tap to the AspectDoubleClick aspect rather than
 * acting on it directly. The static join-point description is built once, at class load. On each
 * tap, the listener, the view and a new join point are packed into a GroupClickClosure for the
 * aspect. handleClick delivers the group to the adapter's OnGroupClickListener.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.GroupBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.GroupClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class GroupItemClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final GroupBean item;

    public GroupItemClickListener(GroupAdapter adapter, GroupBean item){
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Shared across instances and filled by the static initializer before any tap.
     */
    public static JoinPoint.StaticPart joinPointInfo = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("GroupAdapter.java", GroupItemClickListener.class);
        // Describes an execution of onClick with one View parameter named v and a void return,
        // attributed to GroupAdapter$1.
        joinPointInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.GroupAdapter$1", "android.view.View", "v", "", "void"), 57);
    }

    public static final void handleClick(GroupItemClickListener clickListener, View view, JoinPoint joinPoint) {
        // The listener is looked up at tap time; when it is null, the callback is skipped
        // silently.
        if (clickListener.adapter.listener != null){
            clickListener.adapter.listener.onGroupClick(clickListener.item);
        }
    }

    // Hands the click to the AspectDoubleClick aspect as a join point
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointInfo, this, this, view);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            // Array order follows handleClick's parameters: listener, view, join point.
            Object[] args = new Object[]{this, view, joinPoint};
            doubleClick.onClickListener(new GroupClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as it is. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}

/*
 * Handles a tap on a whole apply row. The tap becomes an AspectJ join point that is handed to
 * AspectDoubleClick with the listener and the view. When the click goes through, onClickBody
 * reports the row's bean to the adapter's ApplyActionListener. That bean is the one captured when
 * the row was last bound.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.ApplyBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ApplyItemClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyItemClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ApplyAdapter adapter;
    public final ApplyBean bean;

    static {
        initStaticParts();
    }

    public ApplyItemClickListener(ApplyAdapter adapter, ApplyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ApplyAdapter.java", ApplyItemClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.ApplyAdapter$2", "android.view.View", "v", "", "void"),
                68);
    }

    public static final void onClickBody(ApplyItemClickListener clickListener, View view, JoinPoint joinPoint) {
        // The adapter's listener is read when the tap fires, so one set after binding still
        // receives it; with none set the tap is ignored.
        if (clickListener.adapter.listener != null) {
            clickListener.adapter.listener.onItemClick(clickListener.bean);
        }
    }

    // The click goes through AspectDoubleClick, which runs onClickBody via the closure.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            // The array holds the listener, view and join point in the same order as onClickBody's
            // parameters.
            Object[] state = {this, v, joinPoint};
            doubleClick.onClickListener(new ApplyItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

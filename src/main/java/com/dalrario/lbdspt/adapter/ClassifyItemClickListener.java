/*
 * Handles taps on one classify row by routing each tap through the AspectDoubleClick aspect
 * instead of acting on it directly. A static join-point description of an onClick execution is
 * built once, when the class loads. On each tap, the listener, the view and a fresh join point are
 * wrapped in a ClassifyClickClosure and handed to the aspect. handleClick does the actual delivery
 * to the adapter's OnClassifyClickListener.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ClassifyClickClosure;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class ClassifyItemClickListener implements View.OnClickListener {
    public final ClassifyAdapter adapter;
    public final JSONObject item;

    public ClassifyItemClickListener(ClassifyAdapter adapter, JSONObject item){
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Shared by all instances and set by the static block before any onClick can run.
     */
    public static JoinPoint.StaticPart joinPointInfo = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ClassifyAdapter.java", ClassifyItemClickListener.class);
        // Describes a method-execution join point for onClick with one View parameter named v and
        // a void return, declared on ClassifyAdapter$1.
        joinPointInfo = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.ClassifyAdapter$1", "android.view.View", "v", "", "void"), 64);
    }

    public static final void handleClick(ClassifyItemClickListener clickListener, View view, JoinPoint joinPoint) {
        // The adapter's listener is looked up at tap time, so one set after binding still gets the
        // click. With none set, the tap does nothing.
        if (clickListener.adapter.listener != null){
            clickListener.adapter.listener.onClassifyClick(clickListener.item);
        }
    }

    // Hands the click to the AspectDoubleClick aspect as a join point
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointInfo, this, this, view);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            // Order matches handleClick's parameters: listener, view, join point.
            Object[] args = new Object[]{this, view, joinPoint};
            doubleClick.onClickListener(new ClassifyClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets any
        // throwable leave onClick unchanged. The method never returns normally.
        throw (T) thrown;
    }

}

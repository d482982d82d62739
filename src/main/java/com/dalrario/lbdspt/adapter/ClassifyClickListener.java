/*
 * Click handler for one HomeClassifyAdapter row, holding the adapter and that row's JSONObject.
 * onClick wraps this listener, the view and a JoinPoint, built from the statically prepared
 * signature, in a ClassifyClickClosure and passes it to AspectDoubleClick. handleClick takes the
 * same three values and forwards the item to the adapter's listener.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ClassifyClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClassifyClickListener implements View.OnClickListener {

    public final HomeClassifyAdapter adapter;
    public final JSONObject item;

    public ClassifyClickListener(HomeClassifyAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Called from the static block, so joinPoint is non-null before onClick can run.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("HomeClassifyAdapter.java", ClassifyClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.HomeClassifyAdapter$1", "android.view.View", "v", "", "void"), 69);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            //交由防重复点击切面处理
            AspectDoubleClick.aspectOf().onClickListener(new ClassifyClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever was thrown, checked or not, without wrapping it, through the
            // helper below.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(ClassifyClickListener clickListener, View view, JoinPoint point) {
        // The listener is looked up on the adapter at click time, not captured at bind time; if it
        // is null, the tap is dropped.
        if (clickListener.adapter.listener != null)
            clickListener.adapter.listener.onClassifySelected(clickListener.item);
    }

    //不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Casting to the type parameter hides a checked exception from Java's checks; the method
        // always throws and never returns.
        throw (T) throwable;
    }
}

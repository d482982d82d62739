/*
 * Click handler for one HomeGoodsAdapter row, holding the adapter and the item's JSONObject.
 * onClick makes a JoinPoint from the static part prepared at class load and hands it, with this
 * listener and the view, to AspectDoubleClick through a GoodsClickClosure. handleClick accepts
 * those three values and passes the item on to the adapter's listener.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.GoodsClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsClickListener implements View.OnClickListener {

    public final HomeGoodsAdapter adapter;
    public final JSONObject item;

    public GoodsClickListener(HomeGoodsAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Invoked by the static initializer, so the shared joinPoint exists before any click arrives.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("HomeGoodsAdapter.java", GoodsClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.HomeGoodsAdapter$2", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            //交由防重复点击切面处理
            AspectDoubleClick.aspectOf().onClickListener(new GoodsClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The caught Throwable leaves onClick unchanged, even if it is a checked exception.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(GoodsClickListener clickListener, View view, JoinPoint point) {

        // Reads adapter.listener when clicked, so later setListener calls take effect for rows
        // already bound; a null listener means nothing happens.
        if (clickListener.adapter.listener != null)
            clickListener.adapter.listener.onGoodsSelected(clickListener.item);

    }

    //不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The generic cast lets a checked Throwable escape undeclared; the RuntimeException return
        // type exists only so callers can write throw.
        throw (T) throwable;
    }
}

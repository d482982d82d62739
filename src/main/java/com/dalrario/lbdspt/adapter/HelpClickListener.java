package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.HelpBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.HelpClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for one help row. onClick only packs the click into a join point for
 * AspectDoubleClick; handleClick does the work of informing the adapter's listener.
 */
public class HelpClickListener implements View.OnClickListener {

    public final HelpCenterAdapter adapter;
    public final HelpBean bean;

    public HelpClickListener(HelpCenterAdapter adapter, HelpBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    /**
     * Built once when the class loads and reused by every click.
     */
    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("HelpCenterAdapter.java", HelpClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.HelpCenterAdapter$1", "android.view.View", "v", "", "void"), 56);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            //交由防重复点击切面处理
            AspectDoubleClick.aspectOf().onClickListener(new HelpClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw satisfies the compiler's flow check and lets
            // checked exceptions leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(HelpClickListener clickListener, View view, JoinPoint point) {
        // The listener is read when the click is handled, not when the row was bound, so one set
        // later still receives it. With none set, the click is dropped.
        if (clickListener.adapter.listener != null)
            clickListener.adapter.listener.onHelpSelected(clickListener.bean);
    }

    //不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

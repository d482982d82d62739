/*
 * Handles a tap on a row's refuse button. onClick builds an AspectJ join point and passes it to
 * AspectDoubleClick with the listener and the view. When the tap goes through, onClickBody turns
 * the row into its state label, sets the refused text and reports the bean through
 * ApplyActionListener.onRefuse. Holder and bean come from the row's last bind.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.ApplyBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.ApplyRefuseClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApplyRefuseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ApplyAdapter adapter;
    public final ApplyAdapter.ApplyViewHolder holder;
    public final ApplyBean bean;

    static {
        initStaticParts();
    }

    public ApplyRefuseClickListener(ApplyAdapter adapter, ApplyAdapter.ApplyViewHolder holder, ApplyBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ApplyAdapter.java", ApplyRefuseClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.ApplyAdapter$4", "android.view.View", "v", "", "void"),
                83);
    }

    public static final void onClickBody(ApplyRefuseClickListener clickListener, View view, JoinPoint joinPoint) {
        // showAgreed is reused only for its visibility changes; its agreed text is replaced by the
        // next line, so these two steps must stay in this order.
        clickListener.adapter.showAgreed(clickListener.holder);
        // showAgreed hides the buttons; the state then tells of the refusal
        clickListener.holder.stateText.setText("已拒绝");
        clickListener.adapter.listener.onRefuse(clickListener.bean);
    }

    // The click goes through AspectDoubleClick, which runs onClickBody via the closure.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            Object[] state = {this, v, joinPoint};
            doubleClick.onClickListener(new ApplyRefuseClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Lets onClick rethrow any Throwable, checked or not, without declaring it: the cast to T is
     * erased, and the RuntimeException return type lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Handles a tap on a bank card row. onClick wraps the tap in an AspectJ join point and passes it
 * to AspectDoubleClick with the listener and the view. When the tap goes through, onClickBody
 * reports the captured card to the adapter's BankCardActionListener. The static part is created
 * once at class load and shared by all instances.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.BankCardBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.BankCardClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BankCardClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final BankCardAdapter adapter;
    public final BankCardBean card;

    static {
        initStaticParts();
    }

    public BankCardClickListener(BankCardAdapter adapter, BankCardBean card) {
        this.adapter = adapter;
        this.card = card;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("BankCardAdapter.java", BankCardClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.BankCardAdapter$1", "android.view.View", "v", "", "void"),
                83);
    }

    public static final void onClickBody(BankCardClickListener clickListener, View view, JoinPoint joinPoint) {
        // The listener is read at tap time; without one the tap is dropped.
        if (clickListener.adapter.actionListener != null) {
            clickListener.adapter.actionListener.onCardClick(clickListener.card);
        }
    }

    // The click goes through AspectDoubleClick, which runs onClickBody via the closure.
    @Override
    public void onClick(View v) {
        try {
            // The listener is passed as both this and target, and the view as the only argument,
            // matching the onClick signature recorded in the static part.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            Object[] state = {this, v, joinPoint};
            doubleClick.onClickListener(new BankCardClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

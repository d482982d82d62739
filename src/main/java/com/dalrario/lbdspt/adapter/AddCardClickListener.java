/*
 * Handles taps on the add-card tile of BankCardAdapter. Each tap becomes an AspectJ join point,
 * which is handed to AspectDoubleClick together with the listener and the view. When the click
 * goes through, onClickBody asks the adapter's actionListener to add a card. The static part is
 * built once when the class loads and is shared by every instance.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.AddCardClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddCardClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final BankCardAdapter adapter;

    static {
        initStaticParts();
    }

    public AddCardClickListener(BankCardAdapter adapter) {
        this.adapter = adapter;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("BankCardAdapter.java", AddCardClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.BankCardAdapter$3", "android.view.View", "v", "", "void"),
                97);
    }

    public static final void onClickBody(AddCardClickListener clickListener, View view, JoinPoint joinPoint) {
        // actionListener is read when the tap fires, not when the row is bound, so a listener set
        // later is still used; with none set the tap does nothing.
        if (clickListener.adapter.actionListener != null) {
            clickListener.adapter.actionListener.onAddCard();
        }
    }

    // The click goes through AspectDoubleClick, which runs onClickBody via the closure.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick doubleClick = AspectDoubleClick.aspectOf();
            Object[] state = {this, v, joinPoint};
            doubleClick.onClickListener(new AddCardClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws any Throwable unchecked through the erased cast to T; declaring a RuntimeException
     * return lets onClick write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

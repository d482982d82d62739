/*
 * Click handler for one row of MapAddressAdapter, holding that adapter and the AddressBean bound
 * to the row. On a click, onClick builds a JoinPoint from the static signature part created when
 * the class loads. It then passes this listener, the view and that point to AspectDoubleClick
 * inside an AddressClickClosure. handleClick takes the same three values and hands the address to
 * the adapter's listener.
 */
package com.dalrario.lbdspt.adapter;

import android.view.View;

import com.dalrario.apilibrary.bean.AddressBean;
import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.AddressClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddressClickListener implements View.OnClickListener {

    public final MapAddressAdapter adapter;
    public final AddressBean address;

    public AddressClickListener(MapAddressAdapter adapter, AddressBean address) {
        this.adapter = adapter;
        this.address = address;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static block, so joinPoint is already set before any instance can receive
     * a click.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("MapAddressAdapter.java", AddressClickListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.adapter.MapAddressAdapter$1", "android.view.View", "v", "", "void"), 57);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, v);
            //交由防重复点击切面处理
            AspectDoubleClick.aspectOf().onClickListener(new AddressClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the closure is rethrown as the same object, not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(AddressClickListener clickListener, View view, JoinPoint point) {
        // The adapter's listener is read at click time, so a listener set after the row was bound
        // still gets the click; with none set, the click does nothing.
        if (clickListener.adapter.listener != null)
            clickListener.adapter.listener.onAddressSelected(clickListener.address);

    }

    //不声明地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast lets any Throwable, checked ones included, leave a method that
        // declares none. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...); no value is ever returned.
        throw (T) throwable;
    }

}

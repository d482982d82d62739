/*
 * Routes a cancel click through the AspectDoubleClick aspect instead of handling it directly. When
 * the class loads, a static JoinPoint.StaticPart is built once. Each click then packs this
 * listener, the clicked view and a fresh JoinPoint into a CancelClickClosure and passes it to the
 * aspect's onClickListener. onCancelClickListener itself only writes a log line.
 */
package com.dalrario.lbdspt.user;

import android.util.Log;
import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;

import p.a.y.e.a.s.e.net.CancelClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelClickListener implements View.OnClickListener {

    /**
     * Shared by every instance and set once by the static initializer, so it is already in place
     * before the first onClick builds a JoinPoint from it.
     */
    public static JoinPoint.StaticPart pointcut = null;

    public final RevRpActivity activity;

    static {
        initPointcut();
    }

    public CancelClickListener(RevRpActivity activity) {
        this.activity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("RevRpActivity.java", CancelClickListener.class);
        // Describes a method-execution join point for a void onClick(View view), so the aspect
        // gets this signature with each click.
        pointcut = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dalrario.lbdspt.user.RevRpActivity$1", "android.view.View", "view", "", "void"),
                240);
    }

    public static final void onCancelClickListener(CancelClickListener cancelClickListener, View view, JoinPoint joinPoint) {
        Log.i("pvTime", "onCancelClickListener");
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pointcut, this, this, view);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] args = {this, view, joinPoint};
            // 点击经 AspectDoubleClick 切面处理后再执行
            aspect.onClickListener(new CancelClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, without declaring it. The cast to T
     * is erased, so nothing is wrapped. The RuntimeException return type only lets callers write
     * "throw sneakyThrow(...)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

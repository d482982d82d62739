/*
 * Hides a given PwdInputMethodView when clicked, sending the click through an AspectJ double-click
 * aspect rather than acting at once. The static join-point descriptor is built once at class load;
 * each click packs this listener, the clicked view and a new join point into a closure for the
 * aspect, while onClickBody holds the hiding itself.
 */
package com.dalrario.lbdspt.widget.paypassword;

import android.view.View;

import com.dalrario.apilibrary.util.AspectDoubleClick;

import org.aspectj.runtime.reflect.Factory;
import p.a.y.e.a.s.e.net.HideClickListenerClosure;
import org.aspectj.lang.JoinPoint;

public class HideClickListener implements View.OnClickListener {
/**
 * Set during class initialization, so it is ready before any onClick builds a join point from it.
 */
public static JoinPoint.StaticPart onClickStaticPart = null;
public final PwdInputMethodView view;

        static {
        initStaticParts();
        }

        public HideClickListener(PwdInputMethodView view) {
        this.view = view;
        }

public static void initStaticParts() {
        Factory factory = new Factory("PwdInputMethodView.java", HideClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalrario.lbdspt.widget.paypassword.PwdInputMethodView$1",
                        "android.view.View", "v", "", "void"), 46);
        }

public static final void onClickBody(HideClickListener listener, View v, JoinPoint joinPoint) {
        // GONE also drops the keypad from layout, so the space it used is given back.
        listener.view.setVisibility(View.GONE);
        }

// The double-click aspect decides whether onClickBody runs.
@Override
public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectDoubleClick aspect = AspectDoubleClick.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            aspect.onClickListener(new HideClickListenerClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
        }

/**
 * The cast to T is erased, so any Throwable, checked or not, leaves unwrapped; the
 * RuntimeException return type only lets callers write throw.
 */
private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
        }
        }

/*
 * One shared instance, reached through aspectOf, remembers the last clicked view and when it was
 * clicked.
 */
package com.dalrario.apilibrary.util;

import android.os.SystemClock;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 防重复点击切面: a second click on the same view within MIN_CLICK_INTERVAL ms is dropped, any
 * other click proceeds to the listener's body.
 */
public class AspectDoubleClick {
    public static final long MIN_CLICK_INTERVAL = 500;
    public static final AspectDoubleClick INSTANCE = new AspectDoubleClick();

    public Object lastView;
    public long lastClickTime;

    public static AspectDoubleClick aspectOf() {
        return INSTANCE;
    }

    public void onClickListener(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        Object view = args.length > 0 ? args[0] : null;
        // elapsedRealtime does not jump when the wall clock is changed, so the interval stays
        // correct.
        long now = SystemClock.elapsedRealtime();
        // For example, two taps on one view 300 ms apart drop the second tap. A tap on another
        // view, or one after 500 ms, goes through and becomes the new reference.
        if (view != null && view == lastView && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastView = view;
        lastClickTime = now;
        joinPoint.proceed();
    }
}

/*
 * Caches the Application in a static field, so code without a Context can still reach it.
 */
package com.dalrario.apilibrary.util;

import android.app.Application;

/**
 * The running Application for code that has no Context. The Application class sets it at start;
 * before that it is taken from the framework's current application.
 */
public class AppGlobals {
    public static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                // Uses reflection on ActivityThread.currentApplication. If that fails, the stack
                // trace is printed and null is returned, so callers must handle null, as
                // LogRecorder does.
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return application;
    }
}

/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) Utils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Holds the application Context that the other util classes of this package use.
 * The Application should call {@link #init(Context)} once in onCreate.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Keeps the application context of the given context.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("context == null");
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context given to init. If init was never called, falls back to the running
     * Application (looked up once through ActivityThread), and fails only if there is none.
     */
    public static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        Context app = currentApplication();
        if (app != null) {
            sContext = app;
            return sContext;
        }
        throw new IllegalStateException("Utils.init(Context) must be called first");
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            return app instanceof Context ? (Context) app : null;
        } catch (Throwable t) {
            return null;
        }
    }
}

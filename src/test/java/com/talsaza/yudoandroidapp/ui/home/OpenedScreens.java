package com.talsaza.yudoandroidapp.ui.home;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens and services a test opened, closed at its end: the app's event bus outlives a test,
 * and a screen left open would still answer the next test's events.
 */
final class OpenedScreens implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    static OpenedScreens watch() {
        OpenedScreens screens = new OpenedScreens();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens);
        return screens;
    }

    <T extends ServiceController<?>> T add(T service) {
        services.add(service);
        return service;
    }

    void closeAll() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            instrumentation.callActivityOnPause(activity);
            instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        for (ServiceController<?> service : services) {
            service.destroy();
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { activities.add(activity); }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
}

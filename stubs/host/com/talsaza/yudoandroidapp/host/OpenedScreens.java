package com.talsaza.yudoandroidapp.host;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens and services a test opened, closed at its end: the app's event bus outlives a test,
 * and a screen left open would still answer the next test's events. As a rule it watches from the
 * test's start and closes at its end; a driver calls watch() and closeAll() itself.
 */
public final class OpenedScreens extends ExternalResource implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    private final List<ServiceController<?>> services = new ArrayList<>();

    public static OpenedScreens watch() {
        OpenedScreens screens = new OpenedScreens();
        screens.before();
        return screens;
    }

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void after() {
        closeAll();
    }

    public <T extends ServiceController<?>> T add(T service) {
        services.add(service);
        return service;
    }

    public void closeAll() {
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

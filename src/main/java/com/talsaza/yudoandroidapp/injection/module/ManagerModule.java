/*
 * Gives the component three app-wide objects, each marked @Singleton. Each method returns an
 * object that already exists instead of building a new one. EventBus.getDefault() and
 * ActivityManager.getInstance() return the same object on every call.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger2 管理模块: the event bus and the app-wide managers.
 */
@Module
public class ManagerModule {

    @Provides
    @Singleton
    EventBus provideBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    ActivityManager provideActivityManager() {
        // The holder class creates a single ActivityManager, so the activity stack injected here
        // is the same one that code calling getInstance() directly works with.
        return ActivityManager.getInstance();
    }

    @Provides
    @Singleton
    LocationManager provideLocationManager() {
        return LocationManager.getInstance();
    }
}

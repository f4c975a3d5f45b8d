package com.talsaza.yudoandroidapp;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.talsaza.yudoandroidapp.data.db.database.YuDoDataBase;
import com.talsaza.yudoandroidapp.injection.component.AppComponent;
import com.talsaza.yudoandroidapp.injection.component.DaggerAppComponent;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule;
import com.talsaza.yudoandroidapp.injection.module.NetModule;
import com.talsaza.yudoandroidapp.injection.module.ViewModule;

/**
 * 应用入口: builds the Dagger component that every BaseActivity and BaseFragment injects from,
 * and sets up the libraries that the screens use.
 */
public class YuDoApp extends Application {
    private static YuDoApp sAppInstance;
    private static String sRegistrationID;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppInstance = this;

        // Library set-up comes first: the repositories and screens use these from their first call.
        Utils.init(this);
        FlowManager.init(new FlowConfig.Builder(this)
                .defaultDatabase(YuDoDataBase.class)
                .build());
        Fresco.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return BuildConfig.LOG_CONFIG;
            }
        });

        mAppComponent = DaggerAppComponent.builder()
                .netModule(new NetModule())
                .managerModule(new ManagerModule())
                .viewModule(new ViewModule(this))
                .build();
    }

    public static YuDoApp getAppInstance() {
        return sAppInstance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * Keeps the push registration id that the push receiver gets from the push SDK.
     */
    public static void setRegistrationID(String registrationID) {
        sRegistrationID = registrationID;
    }

    /**
     * Null until the push receiver has been told the id in this process.
     */
    public static String getRegistrationID() {
        return sRegistrationID;
    }
}

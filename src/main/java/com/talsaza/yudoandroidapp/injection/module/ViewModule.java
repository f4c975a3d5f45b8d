/*
 * Builds list helpers and local storage from the one Context passed in. None of the methods is
 * scoped, so each call builds a fresh object.
 */
package com.talsaza.yudoandroidapp.injection.module;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger2 视图模块: list helpers and local storage, a new instance for every injection.
 */
@Module
public class ViewModule {
    /**
     * YuDoApp passes itself here, so every divider and layout manager is built on the application
     * context, not an activity's.
     */
    private final Context mContext;

    public ViewModule(Context context) {
        this.mContext = context;
    }

    @Provides
    XRvDivider provideRvDivider() {
        // The divider is drawn for vertical lists, the same orientation that a
        // LinearLayoutManager(Context) uses by default.
        return new XRvDivider(mContext, LinearLayoutManager.VERTICAL);
    }

    @Provides
    LinearLayoutManager provideLinearLManager() {
        return new LinearLayoutManager(mContext);
    }

    @Provides
    LocalRepository provideLocalRepository() {
        return new LocalRepository();
    }
}

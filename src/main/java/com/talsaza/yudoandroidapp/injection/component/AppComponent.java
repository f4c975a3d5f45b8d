/*
 * Dagger component contract built from NetModule, ManagerModule and ViewModule; its two inject
 * methods fill the fields of a BaseActivity or BaseFragment, and @Singleton lets scoped bindings
 * share one instance per component.
 */
package com.talsaza.yudoandroidapp.injection.component;

import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule;
import com.talsaza.yudoandroidapp.injection.module.NetModule;
import com.talsaza.yudoandroidapp.injection.module.ViewModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Dagger2 全局组件
 */
@Singleton
@Component(modules = {NetModule.class, ManagerModule.class, ViewModule.class})
public interface AppComponent {

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment fragment);
}

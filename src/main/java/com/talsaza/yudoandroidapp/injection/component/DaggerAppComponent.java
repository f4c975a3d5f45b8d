/*
 * Implements AppComponent by wiring module factories into Provider fields and handing those
 * providers to the two members injectors. Builder collects the three modules, requires ViewModule
 * and creates default NetModule and ManagerModule instances, then the constructor runs initialize
 * once. Providers wrapped in DoubleCheck hand out one cached object for the life of this
 * component. The divider, layout manager and local repository providers are unwrapped, so their
 * module methods run on every get(). The inject methods only delegate to the injector prepared for
 * the target type.
 */
package com.talsaza.yudoandroidapp.injection.component;

import android.support.v7.widget.LinearLayoutManager;

import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.base.view.BaseActivity;
import com.talsaza.yudoandroidapp.base.view.BaseActivity_MembersInjector;
import com.talsaza.yudoandroidapp.base.view.BaseFragment;
import com.talsaza.yudoandroidapp.base.view.BaseFragment_MembersInjector;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule_ProvideActivityManagerFactory;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule_ProvideBusFactory;
import com.talsaza.yudoandroidapp.injection.module.ManagerModule_ProvideLocationManagerFactory;
import com.talsaza.yudoandroidapp.injection.module.NetModule;
import com.talsaza.yudoandroidapp.injection.module.NetModule_ProvideAMapRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.NetModule_ProvideMusicRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.NetModule_ProvideNetRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.NetModule_ProvideRadioRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.NetModule_ProvideWeatherRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.ViewModule;
import com.talsaza.yudoandroidapp.injection.module.ViewModule_ProvideLinearLManagerFactory;
import com.talsaza.yudoandroidapp.injection.module.ViewModule_ProvideLocalRepositoryFactory;
import com.talsaza.yudoandroidapp.injection.module.ViewModule_ProvideRvDividerFactory;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerAppComponent implements AppComponent {
    /**
     * Unwrapped factory: each get() calls into ViewModule again, so each injection target can
     * receive its own divider object.
     */
    private Provider<XRvDivider> provideRvDividerProvider;

    private Provider<LinearLayoutManager> provideLinearLManagerProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so every injection target of this component shares one
     * EventBus.
     */
    private Provider<EventBus> provideBusProvider;

    private Provider<ActivityManager> provideActivityManagerProvider;

    private Provider<LocationManager> provideLocationManagerProvider;

    private Provider<NetRepository> provideNetRepositoryProvider;

    private Provider<LocalRepository> provideLocalRepositoryProvider;

    private Provider<AMapRepository> provideAMapRepositoryProvider;

    private Provider<MusicRepository> provideMusicRepositoryProvider;

    private Provider<WeatherRepository> provideWeatherRepositoryProvider;

    private Provider<RadioRepository> provideRadioRepositoryProvider;

    /**
     * Built in initialize from the provider fields above and used only by inject(BaseActivity).
     */
    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private MembersInjector<BaseFragment> baseFragmentMembersInjector;

    private DaggerAppComponent(Builder builder) {
        // The assert fires only when assertions are enabled; the constructor is private and
        // reached only from Builder.build, which always passes a builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: every provider field must be assigned before the members injectors are
     * created, because create receives the field values as they are at that moment, and a provider
     * still null then would stay null inside the injector.
     */
    private void initialize(final Builder builder) {
        this.provideRvDividerProvider =
                ViewModule_ProvideRvDividerFactory.create(builder.viewModule);
        this.provideLinearLManagerProvider =
                ViewModule_ProvideLinearLManagerFactory.create(builder.viewModule);
        // DoubleCheck.provider memoizes: the first get() calls the factory and later calls return
        // that same EventBus.
        this.provideBusProvider =
                DoubleCheck.provider(ManagerModule_ProvideBusFactory.create(builder.managerModule));
        this.provideActivityManagerProvider =
                DoubleCheck.provider(
                        ManagerModule_ProvideActivityManagerFactory.create(builder.managerModule));
        this.provideLocationManagerProvider =
                DoubleCheck.provider(
                        ManagerModule_ProvideLocationManagerFactory.create(builder.managerModule));
        this.provideNetRepositoryProvider =
                DoubleCheck.provider(NetModule_ProvideNetRepositoryFactory.create(builder.netModule));
        // LocalRepository comes from ViewModule and, unlike the network repositories, is not
        // wrapped in DoubleCheck, so it is not shared between injections.
        this.provideLocalRepositoryProvider =
                ViewModule_ProvideLocalRepositoryFactory.create(builder.viewModule);
        this.provideAMapRepositoryProvider =
                DoubleCheck.provider(NetModule_ProvideAMapRepositoryFactory.create(builder.netModule));
        this.provideMusicRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideMusicRepositoryFactory.create(builder.netModule));
        this.provideWeatherRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideWeatherRepositoryFactory.create(builder.netModule));
        this.provideRadioRepositoryProvider =
                DoubleCheck.provider(
                        NetModule_ProvideRadioRepositoryFactory.create(builder.netModule));
        // Arguments are positional and must follow the parameter order of this create method; the
        // activity injector receives all eleven providers.
        this.baseActivityMembersInjector =
                BaseActivity_MembersInjector.create(
                        provideRvDividerProvider,
                        provideLinearLManagerProvider,
                        provideBusProvider,
                        provideActivityManagerProvider,
                        provideLocationManagerProvider,
                        provideNetRepositoryProvider,
                        provideLocalRepositoryProvider,
                        provideAMapRepositoryProvider,
                        provideMusicRepositoryProvider,
                        provideWeatherRepositoryProvider,
                        provideRadioRepositoryProvider);
        // The fragment injector receives nine providers, without the ActivityManager and
        // AMapRepository ones, and in a different order from the activity injector.
        this.baseFragmentMembersInjector =
                BaseFragment_MembersInjector.create(
                        provideRvDividerProvider,
                        provideLinearLManagerProvider,
                        provideLocationManagerProvider,
                        provideBusProvider,
                        provideNetRepositoryProvider,
                        provideLocalRepositoryProvider,
                        provideMusicRepositoryProvider,
                        provideRadioRepositoryProvider,
                        provideWeatherRepositoryProvider);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        // Fills the injectable fields of baseActivity from the providers; scoped bindings give the
        // same objects on every call, unscoped ones give whatever their module methods return
        // then.
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(BaseFragment fragment) {
        baseFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Collects modules before build; each setter returns this for chaining, e.g.
     * DaggerAppComponent.builder().viewModule(vm).build().
     */
    public static final class Builder {
        private ViewModule viewModule;

        private NetModule netModule;

        private ManagerModule managerModule;

        /**
         * Private, so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        public AppComponent build() {
            // ViewModule is mandatory: build throws IllegalStateException naming its class if
            // viewModule(...) was never called.
            if (viewModule == null) {
                throw new IllegalStateException(ViewModule.class.getCanonicalName() + " must be set");
            }
            // The other two modules fall back to new no-argument instances when the caller did not
            // supply them.
            if (managerModule == null) {
                this.managerModule = new ManagerModule();
            }
            if (netModule == null) {
                this.netModule = new NetModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder netModule(NetModule netModule) {
            // checkNotNull throws NullPointerException on null, so a null module can never be
            // stored and the null checks in build only mean that no module was supplied.
            this.netModule = Preconditions.checkNotNull(netModule);
            return this;
        }

        public Builder managerModule(ManagerModule managerModule) {
            this.managerModule = Preconditions.checkNotNull(managerModule);
            return this;
        }

        public Builder viewModule(ViewModule viewModule) {
            this.viewModule = Preconditions.checkNotNull(viewModule);
            return this;
        }
    }
}

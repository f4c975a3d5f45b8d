/*
 * Fills the eleven @Inject fields of BaseActivity. The constructor, or the static create factory,
 * stores one Provider per field, and injectMembers writes each provider's get() result straight
 * into the matching field of the given activity. Eleven static injectM… methods each set one field
 * from a provider passed in. Every assignment touches the fields directly, so those fields must
 * stay non-private and this class must stay in BaseActivity's package.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.support.v7.widget.LinearLayoutManager;

import com.talsaza.yudoandroidapp.base.manager.ActivityManager;
import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
          /**
           * Source of mRvDivider. It is kept for the injector's lifetime, so every injectMembers
           * call asks it again instead of reusing an earlier value.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<XRvDivider> mRvDividerProvider;

          /**
           * Source of mLLManager. A LinearLayoutManager can be attached to only one RecyclerView
           * at a time, so each activity should attach what this provider hands out to a single
           * list.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<LinearLayoutManager> mLLManagerProvider;

          /**
           * Source of mBus, the EventBus the activity uses for subscriptions.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<EventBus> mBusProvider;

          /**
           * Source of mActivityManager, which BaseActivity.onCreate uses right after injection to
           * push the activity.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<ActivityManager> mActivityManagerProvider;

          /**
           * Source of mLocationManager.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<LocationManager> mLocationManagerProvider;

          /**
           * Source of mNetRepository; the other repository providers below follow the same
           * pattern, one per field.
           */
          @SuppressWarnings("NullableProblems")
  private final Provider<NetRepository> mNetRepositoryProvider;

          @SuppressWarnings("NullableProblems")
  private final Provider<LocalRepository> mLocalRepositoryProvider;

          @SuppressWarnings("NullableProblems")
  private final Provider<AMapRepository> mAMapRepositoryProvider;

          @SuppressWarnings("NullableProblems")
  private final Provider<MusicRepository> mMusicRepositoryProvider;

          @SuppressWarnings("NullableProblems")
  private final Provider<WeatherRepository> mWeatherRepositoryProvider;

          @SuppressWarnings("NullableProblems")
  private final Provider<RadioRepository> mRadioRepositoryProvider;

  /**
   * The parameter order here matches the order create passes and the order injectMembers writes
   * the fields.
   */
  public BaseActivity_MembersInjector(
                Provider<XRvDivider> mRvDividerProvider,
              Provider<LinearLayoutManager> mLLManagerProvider,
              Provider<EventBus> mBusProvider,
              Provider<ActivityManager> mActivityManagerProvider,
              Provider<LocationManager> mLocationManagerProvider,
              Provider<NetRepository> mNetRepositoryProvider,
              Provider<LocalRepository> mLocalRepositoryProvider,
              Provider<AMapRepository> mAMapRepositoryProvider,
              Provider<MusicRepository> mMusicRepositoryProvider,
              Provider<WeatherRepository> mWeatherRepositoryProvider,
              Provider<RadioRepository> mRadioRepositoryProvider) {  
    // Java assertions run only when enabled; with them off, a null provider is stored and fails
    // later with a NullPointerException when injectMembers calls get() on it.
    assert mRvDividerProvider != null;
    this.mRvDividerProvider = mRvDividerProvider;
    assert mLLManagerProvider != null;
    this.mLLManagerProvider = mLLManagerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mActivityManagerProvider != null;
    this.mActivityManagerProvider = mActivityManagerProvider;
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert mNetRepositoryProvider != null;
    this.mNetRepositoryProvider = mNetRepositoryProvider;
    assert mLocalRepositoryProvider != null;
    this.mLocalRepositoryProvider = mLocalRepositoryProvider;
    assert mAMapRepositoryProvider != null;
    this.mAMapRepositoryProvider = mAMapRepositoryProvider;
    assert mMusicRepositoryProvider != null;
    this.mMusicRepositoryProvider = mMusicRepositoryProvider;
    assert mWeatherRepositoryProvider != null;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
    assert mRadioRepositoryProvider != null;
    this.mRadioRepositoryProvider = mRadioRepositoryProvider;
  }

  /**
   * Static factory that forwards its eleven providers unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<BaseActivity> create(
      
      
      
      
      
      
      
      
      
      
      
      Provider<XRvDivider> mRvDividerProvider, 
      Provider<LinearLayoutManager> mLLManagerProvider, 
      Provider<EventBus> mBusProvider, 
      Provider<ActivityManager> mActivityManagerProvider, 
      Provider<LocationManager> mLocationManagerProvider, 
      Provider<NetRepository> mNetRepositoryProvider, 
      Provider<LocalRepository> mLocalRepositoryProvider, 
      Provider<AMapRepository> mAMapRepositoryProvider, 
      Provider<MusicRepository> mMusicRepositoryProvider, 
      Provider<WeatherRepository> mWeatherRepositoryProvider, 
      Provider<RadioRepository> mRadioRepositoryProvider) {
    return new BaseActivity_MembersInjector(
            mRvDividerProvider,
            mLLManagerProvider,
            mBusProvider,
            mActivityManagerProvider,
            mLocationManagerProvider,
            mNetRepositoryProvider,
            mLocalRepositoryProvider,
            mAMapRepositoryProvider,
            mMusicRepositoryProvider,
            mWeatherRepositoryProvider,
            mRadioRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If one provider's get() throws, the fields before
    // it are already set and the ones after it keep their previous values.
    instance.mRvDivider = mRvDividerProvider.get();
    instance.mLLManager = mLLManagerProvider.get();
    instance.mBus = mBusProvider.get();
    // mActivityManager is set here, which is what lets BaseActivity.onCreate call pushActivity
    // right after injecting.
    instance.mActivityManager = mActivityManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.mNetRepository = mNetRepositoryProvider.get();
    instance.mLocalRepository = mLocalRepositoryProvider.get();
    instance.mAMapRepository = mAMapRepositoryProvider.get();
    instance.mMusicRepository = mMusicRepositoryProvider.get();
    instance.mWeatherRepository = mWeatherRepositoryProvider.get();
    instance.mRadioRepository = mRadioRepositoryProvider.get();
  }

  /**
   * Sets only mRvDivider. Unlike injectMembers there is no null check, so a null instance fails on
   * the field write itself.
   */
  public static void injectMRvDivider(BaseActivity instance, Provider<XRvDivider> mRvDividerProvider) {
    instance.mRvDivider = mRvDividerProvider.get();
  }

  /**
   * Sets only mLLManager, leaving every other field of the activity as it was.
   */
  public static void injectMLLManager(BaseActivity instance, Provider<LinearLayoutManager> mLLManagerProvider) {
    instance.mLLManager = mLLManagerProvider.get();
  }

  /**
   * Sets only mBus.
   */
  public static void injectMBus(BaseActivity instance, Provider<EventBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  /**
   * Sets only mActivityManager. BaseActivity.onCreate and onDestroy both dereference this field,
   * so it must be set before either runs.
   */
  public static void injectMActivityManager(
      BaseActivity instance, Provider<ActivityManager> mActivityManagerProvider) {
    instance.mActivityManager = mActivityManagerProvider.get();
  }

  /**
   * Sets only mLocationManager.
   */
  public static void injectMLocationManager(
      BaseActivity instance, Provider<LocationManager> mLocationManagerProvider) {
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  /**
   * Sets only mNetRepository from the given provider, calling get() once.
   */
  public static void injectMNetRepository(
      BaseActivity instance, Provider<NetRepository> mNetRepositoryProvider) {
    instance.mNetRepository = mNetRepositoryProvider.get();
  }

  /**
   * Sets only mLocalRepository from the given provider, calling get() once.
   */
  public static void injectMLocalRepository(
      BaseActivity instance, Provider<LocalRepository> mLocalRepositoryProvider) {
    instance.mLocalRepository = mLocalRepositoryProvider.get();
  }

  /**
   * Sets only mAMapRepository; this field exists on BaseActivity but not on BaseFragment.
   */
  public static void injectMAMapRepository(
      BaseActivity instance, Provider<AMapRepository> mAMapRepositoryProvider) {
    instance.mAMapRepository = mAMapRepositoryProvider.get();
  }

  /**
   * Sets only mMusicRepository.
   */
  public static void injectMMusicRepository(
      BaseActivity instance, Provider<MusicRepository> mMusicRepositoryProvider) {
    instance.mMusicRepository = mMusicRepositoryProvider.get();
  }

  /**
   * Sets only mWeatherRepository.
   */
  public static void injectMWeatherRepository(
      BaseActivity instance, Provider<WeatherRepository> mWeatherRepositoryProvider) {
    instance.mWeatherRepository = mWeatherRepositoryProvider.get();
  }

  /**
   * Sets only mRadioRepository.
   */
  public static void injectMRadioRepository(
      BaseActivity instance, Provider<RadioRepository> mRadioRepositoryProvider) {
    instance.mRadioRepository = mRadioRepositoryProvider.get();
  }
}

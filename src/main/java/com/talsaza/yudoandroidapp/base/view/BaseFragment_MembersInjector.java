/*
 * Fills the nine @Inject fields of BaseFragment. The constructor, or the static create factory,
 * stores one Provider per field, and injectMembers writes each provider's get() result directly
 * into the matching field of the given fragment. Nine static injectM… methods each set a single
 * field from a provider passed in. Because the fields are written directly, they must stay
 * non-private and this class must stay in BaseFragment's package.
 */
package com.talsaza.yudoandroidapp.base.view;

import android.support.v7.widget.LinearLayoutManager;

import com.talsaza.yudoandroidapp.base.manager.LocationManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.data.remote.MusicRepository;
import com.talsaza.yudoandroidapp.data.remote.NetRepository;
import com.talsaza.yudoandroidapp.data.remote.RadioRepository;
import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;
import com.talsaza.yudoandroidapp.widget.XRvDivider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
      /**
       * Source of mRvDivider. It is kept for the injector's lifetime, so every injectMembers call
       * asks it again.
       */
      @SuppressWarnings("NullableProblems")
  private final Provider<XRvDivider> mRvDividerProvider;

      /**
       * Source of mLLManager. A LinearLayoutManager can be attached to only one RecyclerView at a
       * time, so each fragment should attach what this provider hands out to a single list.
       */
      @SuppressWarnings("NullableProblems")
  private final Provider<LinearLayoutManager> mLLManagerProvider;

      /**
       * Source of mLocationManager.
       */
      @SuppressWarnings("NullableProblems")
  private final Provider<LocationManager> mLocationManagerProvider;

      /**
       * Source of mBus, the EventBus the fragment uses for subscriptions.
       */
      @SuppressWarnings("NullableProblems")
  private final Provider<EventBus> mBusProvider;

      /**
       * Source of mNetRepository; the remaining providers follow the same one-per-field pattern.
       */
      @SuppressWarnings("NullableProblems")
  private final Provider<NetRepository> mNetRepositoryProvider;

      @SuppressWarnings("NullableProblems")
  private final Provider<LocalRepository> mLocalRepositoryProvider;

      @SuppressWarnings("NullableProblems")
  private final Provider<MusicRepository> mMusicRepositoryProvider;

      @SuppressWarnings("NullableProblems")
  private final Provider<RadioRepository> mRadioRepositoryProvider;

      @SuppressWarnings("NullableProblems")
  private final Provider<WeatherRepository> mWeatherRepositoryProvider;

  /**
   * The parameter order here matches the order create passes and the order injectMembers writes
   * the fields.
   */
  public BaseFragment_MembersInjector(
                Provider<XRvDivider> mRvDividerProvider,
              Provider<LinearLayoutManager> mLLManagerProvider,
              Provider<LocationManager> mLocationManagerProvider,
              Provider<EventBus> mBusProvider,
              Provider<NetRepository> mNetRepositoryProvider,
              Provider<LocalRepository> mLocalRepositoryProvider,
              Provider<MusicRepository> mMusicRepositoryProvider,
              Provider<RadioRepository> mRadioRepositoryProvider,
              Provider<WeatherRepository> mWeatherRepositoryProvider) {  
    // Java assertions run only when enabled; with them off, a null provider is stored and fails
    // later with a NullPointerException when injectMembers calls get() on it.
    assert mRvDividerProvider != null;
    this.mRvDividerProvider = mRvDividerProvider;
    assert mLLManagerProvider != null;
    this.mLLManagerProvider = mLLManagerProvider;
    assert mLocationManagerProvider != null;
    this.mLocationManagerProvider = mLocationManagerProvider;
    assert mBusProvider != null;
    this.mBusProvider = mBusProvider;
    assert mNetRepositoryProvider != null;
    this.mNetRepositoryProvider = mNetRepositoryProvider;
    assert mLocalRepositoryProvider != null;
    this.mLocalRepositoryProvider = mLocalRepositoryProvider;
    assert mMusicRepositoryProvider != null;
    this.mMusicRepositoryProvider = mMusicRepositoryProvider;
    assert mRadioRepositoryProvider != null;
    this.mRadioRepositoryProvider = mRadioRepositoryProvider;
    assert mWeatherRepositoryProvider != null;
    this.mWeatherRepositoryProvider = mWeatherRepositoryProvider;
  }

  /**
   * Static factory that forwards its nine providers unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<BaseFragment> create(
      
      
      
      
      
      
      
      
      
      Provider<XRvDivider> mRvDividerProvider, 
      Provider<LinearLayoutManager> mLLManagerProvider, 
      Provider<LocationManager> mLocationManagerProvider, 
      Provider<EventBus> mBusProvider, 
      Provider<NetRepository> mNetRepositoryProvider, 
      Provider<LocalRepository> mLocalRepositoryProvider, 
      Provider<MusicRepository> mMusicRepositoryProvider, 
      Provider<RadioRepository> mRadioRepositoryProvider, 
      Provider<WeatherRepository> mWeatherRepositoryProvider) {
    return new BaseFragment_MembersInjector(
            mRvDividerProvider,
            mLLManagerProvider,
            mLocationManagerProvider,
            mBusProvider,
            mNetRepositoryProvider,
            mLocalRepositoryProvider,
            mMusicRepositoryProvider,
            mRadioRepositoryProvider,
            mWeatherRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order. If one provider's get() throws, the fields before
    // it are already set and the ones after it keep their previous values.
    instance.mRvDivider = mRvDividerProvider.get();
    instance.mLLManager = mLLManagerProvider.get();
    instance.mLocationManager = mLocationManagerProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetRepository = mNetRepositoryProvider.get();
    instance.mLocalRepository = mLocalRepositoryProvider.get();
    instance.mMusicRepository = mMusicRepositoryProvider.get();
    instance.mRadioRepository = mRadioRepositoryProvider.get();
    instance.mWeatherRepository = mWeatherRepositoryProvider.get();
  }

  /**
   * Sets only mRvDivider. There is no null check, so a null instance fails on the field write
   * itself.
   */
  public static void injectMRvDivider(BaseFragment instance, Provider<XRvDivider> mRvDividerProvider) {
    instance.mRvDivider = mRvDividerProvider.get();
  }

  /**
   * Sets only mLLManager, leaving every other field of the fragment untouched.
   */
  public static void injectMLLManager(
      BaseFragment instance, Provider<LinearLayoutManager> mLLManagerProvider) {
    instance.mLLManager = mLLManagerProvider.get();
  }

  /**
   * Sets only mLocationManager.
   */
  public static void injectMLocationManager(
      BaseFragment instance, Provider<LocationManager> mLocationManagerProvider) {
    instance.mLocationManager = mLocationManagerProvider.get();
  }

  /**
   * Sets only mBus.
   */
  public static void injectMBus(BaseFragment instance, Provider<EventBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  /**
   * Sets only mNetRepository from the given provider, calling get() once.
   */
  public static void injectMNetRepository(
      BaseFragment instance, Provider<NetRepository> mNetRepositoryProvider) {
    instance.mNetRepository = mNetRepositoryProvider.get();
  }

  /**
   * Sets only mLocalRepository from the given provider, calling get() once.
   */
  public static void injectMLocalRepository(
      BaseFragment instance, Provider<LocalRepository> mLocalRepositoryProvider) {
    instance.mLocalRepository = mLocalRepositoryProvider.get();
  }

  /**
   * Sets only mMusicRepository.
   */
  public static void injectMMusicRepository(
      BaseFragment instance, Provider<MusicRepository> mMusicRepositoryProvider) {
    instance.mMusicRepository = mMusicRepositoryProvider.get();
  }

  /**
   * Sets only mRadioRepository.
   */
  public static void injectMRadioRepository(
      BaseFragment instance, Provider<RadioRepository> mRadioRepositoryProvider) {
    instance.mRadioRepository = mRadioRepositoryProvider.get();
  }

  /**
   * Sets only mWeatherRepository.
   */
  public static void injectMWeatherRepository(
      BaseFragment instance, Provider<WeatherRepository> mWeatherRepositoryProvider) {
    instance.mWeatherRepository = mWeatherRepositoryProvider.get();
  }
}

/*
 * Lets Dagger get the WeatherRepository binding from a NetModule. get calls
 * provideWeatherRepository again on every call, keeps no instance itself, and throws
 * NullPointerException with the quoted message if the module returns null. The static proxy calls
 * the module directly and skips that check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.WeatherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideWeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final NetModule module;

  public NetModule_ProvideWeatherRepositoryFactory(NetModule module) {
    // This check runs only when assertions are enabled; otherwise a null module is first noticed
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public WeatherRepository get() {
    return Preconditions.checkNotNull(
        module.provideWeatherRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherRepository> create(NetModule module) {
    return new NetModule_ProvideWeatherRepositoryFactory(module);
  }

  /** Proxies {@link NetModule#provideWeatherRepository()}. */
  public static WeatherRepository proxyProvideWeatherRepository(NetModule instance) {
    return instance.provideWeatherRepository();
  }
}

/*
 * Lets Dagger get the LocationManager binding from a ManagerModule. create wraps the module, and
 * get calls provideLocationManager on every call, keeps no instance of its own, and throws
 * NullPointerException with the quoted message if the module returns null. The static proxy
 * returns the module's result unchecked.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.base.manager.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideLocationManagerFactory(ManagerModule module) {
    // This check runs only when assertions are enabled; otherwise a null module is first noticed
    // as a NullPointerException inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(
        module.provideLocationManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(ManagerModule module) {
    return new ManagerModule_ProvideLocationManagerFactory(module);
  }

  /** Proxies {@link ManagerModule#provideLocationManager()}. */
  public static LocationManager proxyProvideLocationManager(ManagerModule instance) {
    return instance.provideLocationManager();
  }
}

/*
 * Lets Dagger get the AMapRepository binding from a NetModule. get calls provideAMapRepository
 * again on every call, keeps nothing itself, and throws NullPointerException with the quoted
 * message on a null result. The static proxy calls the module directly, unchecked.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.AMapRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideAMapRepositoryFactory implements Factory<AMapRepository> {
  private final NetModule module;

  public NetModule_ProvideAMapRepositoryFactory(NetModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AMapRepository get() {
    return Preconditions.checkNotNull(
        module.provideAMapRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AMapRepository> create(NetModule module) {
    return new NetModule_ProvideAMapRepositoryFactory(module);
  }

  /** Proxies {@link NetModule#provideAMapRepository()}. */
  public static AMapRepository proxyProvideAMapRepository(NetModule instance) {
    return instance.provideAMapRepository();
  }
}

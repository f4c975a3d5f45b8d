/*
 * Lets Dagger get the NetRepository binding from a NetModule. get calls provideNetRepository again
 * on every call, stores no instance of its own, and throws NullPointerException with the quoted
 * message on a null result. The static proxy calls the module directly, unchecked.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.NetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideNetRepositoryFactory implements Factory<NetRepository> {
  private final NetModule module;

  public NetModule_ProvideNetRepositoryFactory(NetModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public NetRepository get() {
    return Preconditions.checkNotNull(
        module.provideNetRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetRepository> create(NetModule module) {
    return new NetModule_ProvideNetRepositoryFactory(module);
  }

  /** Proxies {@link NetModule#provideNetRepository()}. */
  public static NetRepository proxyProvideNetRepository(NetModule instance) {
    return instance.provideNetRepository();
  }
}

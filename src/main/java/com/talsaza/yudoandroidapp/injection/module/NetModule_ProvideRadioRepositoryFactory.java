/*
 * Lets Dagger get the RadioRepository binding from a NetModule. create wraps the module, and get
 * calls provideRadioRepository on every call and throws NullPointerException with the quoted
 * message if it returns null. The static proxy returns the result with no check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.RadioRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideRadioRepositoryFactory implements Factory<RadioRepository> {
  private final NetModule module;

  public NetModule_ProvideRadioRepositoryFactory(NetModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public RadioRepository get() {
    return Preconditions.checkNotNull(
        module.provideRadioRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioRepository> create(NetModule module) {
    return new NetModule_ProvideRadioRepositoryFactory(module);
  }

  /** Proxies {@link NetModule#provideRadioRepository()}. */
  public static RadioRepository proxyProvideRadioRepository(NetModule instance) {
    return instance.provideRadioRepository();
  }
}

/*
 * Lets Dagger get a LocalRepository from a ViewModule. provideLocalRepository creates a new
 * repository on each call, so no two gets share one; a null result throws NullPointerException
 * with the quoted message. The static proxy returns the module's result unchecked.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideLocalRepositoryFactory implements Factory<LocalRepository> {
  private final ViewModule module;

  public ViewModule_ProvideLocalRepositoryFactory(ViewModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public LocalRepository get() {
    return Preconditions.checkNotNull(
        module.provideLocalRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalRepository> create(ViewModule module) {
    return new ViewModule_ProvideLocalRepositoryFactory(module);
  }

  /** Proxies {@link ViewModule#provideLocalRepository()}. */
  public static LocalRepository proxyProvideLocalRepository(ViewModule instance) {
    return instance.provideLocalRepository();
  }
}

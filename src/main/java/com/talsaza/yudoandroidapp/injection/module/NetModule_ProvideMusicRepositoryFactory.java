/*
 * Lets Dagger get the MusicRepository binding from a NetModule. create wraps the module, and get
 * calls provideMusicRepository on every call and throws NullPointerException with the quoted
 * message if it returns null. The static proxy returns the module's result without that check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.data.remote.MusicRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideMusicRepositoryFactory implements Factory<MusicRepository> {
  private final NetModule module;

  public NetModule_ProvideMusicRepositoryFactory(NetModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicRepository get() {
    return Preconditions.checkNotNull(
        module.provideMusicRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MusicRepository> create(NetModule module) {
    return new NetModule_ProvideMusicRepositoryFactory(module);
  }

  /** Proxies {@link NetModule#provideMusicRepository()}. */
  public static MusicRepository proxyProvideMusicRepository(NetModule instance) {
    return instance.provideMusicRepository();
  }
}

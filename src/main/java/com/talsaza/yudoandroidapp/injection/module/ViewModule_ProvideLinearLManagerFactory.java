/*
 * Lets Dagger get a LinearLayoutManager from a ViewModule. Because provideLinearLManager builds a
 * new manager each time, every get returns a separate instance; a null result throws
 * NullPointerException with the quoted message. The static proxy calls the module directly,
 * without that check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import android.support.v7.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideLinearLManagerFactory implements Factory<LinearLayoutManager> {
  private final ViewModule module;

  public ViewModule_ProvideLinearLManagerFactory(ViewModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public LinearLayoutManager get() {
    return Preconditions.checkNotNull(
        module.provideLinearLManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinearLayoutManager> create(ViewModule module) {
    return new ViewModule_ProvideLinearLManagerFactory(module);
  }

  /** Proxies {@link ViewModule#provideLinearLManager()}. */
  public static LinearLayoutManager proxyProvideLinearLManager(ViewModule instance) {
    return instance.provideLinearLManager();
  }
}

/*
 * Supplies XRvDivider instances by handing each get() to the held ViewModule's provideRvDivider
 * and rejecting a null result; create and the static proxy make the same call with or without a
 * factory instance.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.widget.XRvDivider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModule_ProvideRvDividerFactory implements Factory<XRvDivider> {
  private final ViewModule module;

  public ViewModule_ProvideRvDividerFactory(ViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public XRvDivider get() {
    // A null from provideRvDivider throws NullPointerException with this message and never reaches
    // the caller.
    return Preconditions.checkNotNull(
        module.provideRvDivider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XRvDivider> create(ViewModule module) {
    return new ViewModule_ProvideRvDividerFactory(module);
  }

  /** Proxies {@link ViewModule#provideRvDivider()}. */
  public static XRvDivider proxyProvideRvDivider(ViewModule instance) {
    return instance.provideRvDivider();
  }
}

/*
 * Lets Dagger get the EventBus binding from a ManagerModule. get calls provideBus on every call,
 * keeps no instance itself, and throws NullPointerException with the quoted message on a null
 * result. The static proxy skips that check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideBusFactory implements Factory<EventBus> {
  private final ManagerModule module;

  public ManagerModule_ProvideBusFactory(ManagerModule module) {
    // Checked only when assertions are on; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(
        module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ManagerModule module) {
    return new ManagerModule_ProvideBusFactory(module);
  }

  /** Proxies {@link ManagerModule#provideBus()}. */
  public static EventBus proxyProvideBus(ManagerModule instance) {
    return instance.provideBus();
  }
}

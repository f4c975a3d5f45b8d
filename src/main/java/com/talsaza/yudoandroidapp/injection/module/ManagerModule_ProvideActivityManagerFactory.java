/*
 * Lets Dagger get the ActivityManager binding from a ManagerModule. create wraps a module, and get
 * asks the module again on each call and throws NullPointerException with the quoted message if it
 * returns null. The static proxy calls the module method directly, with no null check.
 */
package com.talsaza.yudoandroidapp.injection.module;

import com.talsaza.yudoandroidapp.base.manager.ActivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagerModule_ProvideActivityManagerFactory implements Factory<ActivityManager> {
  private final ManagerModule module;

  public ManagerModule_ProvideActivityManagerFactory(ManagerModule module) {
    // This check runs only when assertions are enabled; otherwise a null module fails with a
    // NullPointerException at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ActivityManager get() {
    return Preconditions.checkNotNull(
        module.provideActivityManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityManager> create(ManagerModule module) {
    return new ManagerModule_ProvideActivityManagerFactory(module);
  }

  /** Proxies {@link ManagerModule#provideActivityManager()}. */
  public static ActivityManager proxyProvideActivityManager(ManagerModule instance) {
    return instance.provideActivityManager();
  }
}

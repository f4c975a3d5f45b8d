/*
 * Looks up WelcomeActivity's single ConvenientBanner by id into its cbWelcomeInfo field when
 * constructed; unbind() nulls that field and may run only once, as a second call throws. No
 * listeners are wired, so no views are kept here.
 */
package com.talsaza.yudoandroidapp.ui.login.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds WelcomeActivity's view fields by id; unbind() clears them again.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view root needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ConvenientBanner.
    target.cbWelcomeInfo = Utils.findRequiredViewAsType(source, R.id.cb_welcome_info, "field 'cbWelcomeInfo'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbWelcomeInfo = null;
  }
}

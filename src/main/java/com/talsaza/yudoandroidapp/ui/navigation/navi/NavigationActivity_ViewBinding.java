/*
 * Looks up NavigationActivity's AMapNaviView by id when the binding is built and clears that field
 * in unbind(), which should run once. No click listeners are wired, so unbind() only has the one
 * field to reset.
 */
package com.talsaza.yudoandroidapp.ui.navigation.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds NavigationActivity's view fields by id; unbind() clears them again.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the search root, so the view is found only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.amapNvNavagation = Utils.findRequiredViewAsType(source, R.id.amap_nv_navagation, "field 'amapNvNavagation'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapNvNavagation = null;
  }
}

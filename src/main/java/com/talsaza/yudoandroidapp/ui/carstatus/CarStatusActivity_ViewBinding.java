/*
 * Connects CarStatusActivity's annotated fields and its click handler to the layout views, and
 * undoes that connection on unbind so the activity is no longer referenced.
 */
package com.talsaza.yudoandroidapp.ui.carstatus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CarStatusActivity_ViewBinding implements Unbinder {
  private CarStatusActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View view7f090141;

  @UiThread
  public CarStatusActivity_ViewBinding(CarStatusActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStatusActivity_ViewBinding(final CarStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for typed lookups, holds a view of another type;
    // the field name is given in the message.
    target.tabCarStatusTitle = Utils.findRequiredViewAsType(source, R.id.tab_car_status_title, "field 'tabCarStatusTitle'", TabLayout.class);
    target.vpgCarStatusInfo = Utils.findRequiredViewAsType(source, R.id.vpg_car_status_info, "field 'vpgCarStatusInfo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_car_status_finish, "method 'onViewClicked'");
    view7f090141 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStatusActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabCarStatusTitle = null;
    target.vpgCarStatusInfo = null;

    // Removing the listener drops its reference to the activity.
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}

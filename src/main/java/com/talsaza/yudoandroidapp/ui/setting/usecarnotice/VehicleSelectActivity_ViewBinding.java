/*
 * Binds VehicleSelectActivity's title TextView and RecyclerView from a root view, and attaches a
 * debounced click listener to the back icon that calls onBackClicked. unbind clears the fields and
 * detaches that listener.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class VehicleSelectActivity_ViewBinding implements Unbinder {
  private VehicleSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view2131296570;

  @UiThread
  public VehicleSelectActivity_ViewBinding(VehicleSelectActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleSelectActivity_ViewBinding(final VehicleSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvSetVehicleSelect = Utils.findRequiredViewAsType(source, R.id.rv_set_vehicle_select, "field 'rvSetVehicleSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleSelectActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.rvSetVehicleSelect = null;

    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

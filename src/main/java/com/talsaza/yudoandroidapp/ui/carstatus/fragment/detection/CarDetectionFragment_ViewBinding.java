/*
 * Connects the maintenance background row of the car detection fragment to the fragment's
 * no-argument click handler. No view is stored on the fragment, and the private field keeps the
 * row only so unbind can detach its listener. unbind may run once; a repeat call throws.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarDetectionFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarDetectionFragment_ViewBinding implements Unbinder {
  private CarDetectionFragment target;

  private View viewRlCarDetectionMaintenanceBg;

  @UiThread
  public CarDetectionFragment_ViewBinding(final CarDetectionFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source tree, naming the handler in the message.
    view = Utils.findRequiredView(source, R.id.rl_car_detection_maintenance_bg, "method 'onViewClicked'");
    viewRlCarDetectionMaintenanceBg = view;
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
    CarDetectionFragment target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlCarDetectionMaintenanceBg.setOnClickListener(null);
    viewRlCarDetectionMaintenanceBg = null;
  }
}

/*
 * Binds the car-lock and trunk-unlock buttons of the fragment's view into the fragment's fields.
 * Clicks on both go to the fragment's onViewClicked with the tapped view. unbind clears all of it
 * and throws if called again.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarLockFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarLockFragment_ViewBinding implements Unbinder {
  private CarLockFragment target;

  /**
   * Kept so unbind can detach the listener even after the fragment's field is nulled.
   */
  private View viewBtnDoorControlCarLock;

  private View viewBtnAirControlTrunkUnlock;

  @UiThread
  public CarLockFragment_ViewBinding(final CarLockFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when this id is absent from the layout, and the message names the
    // field and method given in this text.
    view = Utils.findRequiredView(source, R.id.btn_door_control_car_lock, "field 'btnDoorControlCarLock' and method 'onViewClicked'");
    target.btnDoorControlCarLock = Utils.castView(view, R.id.btn_door_control_car_lock, "field 'btnDoorControlCarLock'", Button.class);
    viewBtnDoorControlCarLock = view;
    // Debounced, so a click that comes before the last one was handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_control_trunk_unlock, "field 'btnAirControlTrunkUnlock' and method 'onViewClicked'");
    target.btnAirControlTrunkUnlock = Utils.castView(view, R.id.btn_air_control_trunk_unlock, "field 'btnAirControlTrunkUnlock'", Button.class);
    viewBtnAirControlTrunkUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDoorControlCarLock = null;
    target.btnAirControlTrunkUnlock = null;

    // Removing the listeners cuts the views' references to target, which the anonymous listeners
    // capture.
    viewBtnDoorControlCarLock.setOnClickListener(null);
    viewBtnDoorControlCarLock = null;
    viewBtnAirControlTrunkUnlock.setOnClickListener(null);
    viewBtnAirControlTrunkUnlock = null;
  }
}

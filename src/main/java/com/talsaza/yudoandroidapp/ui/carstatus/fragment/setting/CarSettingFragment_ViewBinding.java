/*
 * Binds the car setting fragment. The seek bar is stored in the fragment, and the save button
 * sends taps to the fragment's no-argument click handler. The button is kept privately only so
 * unbind can remove its listener; unbind runs once, and a repeat call throws.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.car.ToTSeekBar;

/**
 * Binds CarSettingFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarSettingFragment_ViewBinding implements Unbinder {
  private CarSettingFragment target;

  private View viewBtnCarSettingSave;

  @UiThread
  public CarSettingFragment_ViewBinding(final CarSettingFragment target, View source) {
    this.target = target;

    View view;
    // The lookup casts to the custom ToTSeekBar; a missing id or another view type throws, naming
    // the field.
    target.seekBarCarControlSettingAir = Utils.findRequiredViewAsType(source, R.id.seek_bar_car_control_setting_air, "field 'seekBarCarControlSettingAir'", ToTSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_car_setting_save, "method 'onViewClicked'");
    viewBtnCarSettingSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, because the save button is its only source here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarCarControlSettingAir = null;

    viewBtnCarSettingSave.setOnClickListener(null);
    viewBtnCarSettingSave = null;
  }
}

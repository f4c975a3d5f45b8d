/*
 * Looks up the cold, defrost and warm buttons in the fragment's view and stores them in the
 * fragment's fields. A click on any of them goes to the fragment's single onViewClicked, which is
 * passed the clicked view. unbind reverses this and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.air;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarAirConditionerFragment's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class CarAirConditionerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here marks a binder already cleared.
   */
  private CarAirConditionerFragment target;

  private View viewBtnAirControlCold;

  private View viewBtnAirControlDefrost;

  private View viewBtnAirControlWarm;

  @UiThread
  public CarAirConditionerFragment_ViewBinding(final CarAirConditionerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is missing from the layout, and the error names the field
    // and method given in this text.
    view = Utils.findRequiredView(source, R.id.btn_air_control_cold, "field 'btnAirControlCold' and method 'onViewClicked'");
    // castView fails if the view found is not a Button.
    target.btnAirControlCold = Utils.castView(view, R.id.btn_air_control_cold, "field 'btnAirControlCold'", Button.class);
    viewBtnAirControlCold = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_control_defrost, "field 'btnAirControlDefrost' and method 'onViewClicked'");
    target.btnAirControlDefrost = Utils.castView(view, R.id.btn_air_control_defrost, "field 'btnAirControlDefrost'", Button.class);
    viewBtnAirControlDefrost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_air_control_warm, "field 'btnAirControlWarm' and method 'onViewClicked'");
    target.btnAirControlWarm = Utils.castView(view, R.id.btn_air_control_warm, "field 'btnAirControlWarm'", Button.class);
    viewBtnAirControlWarm = view;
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
    CarAirConditionerFragment target = this.target;
    // A second unbind fails loudly instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAirControlCold = null;
    target.btnAirControlDefrost = null;
    target.btnAirControlWarm = null;

    // The listeners capture target, so they are removed from the views before the view references
    // are dropped.
    viewBtnAirControlCold.setOnClickListener(null);
    viewBtnAirControlCold = null;
    viewBtnAirControlDefrost.setOnClickListener(null);
    viewBtnAirControlDefrost = null;
    viewBtnAirControlWarm.setOnClickListener(null);
    viewBtnAirControlWarm = null;
  }
}

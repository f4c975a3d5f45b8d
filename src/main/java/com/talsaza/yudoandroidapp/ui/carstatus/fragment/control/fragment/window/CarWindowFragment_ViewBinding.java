/*
 * Puts the door-window and sky-window buttons of the fragment's view into the fragment's fields.
 * Taps on either go to the fragment's onViewClicked, which is passed the view. unbind reverses
 * both steps and refuses a second call.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.window;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarWindowFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarWindowFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how unbind detects that it already ran.
   */
  private CarWindowFragment target;

  private View viewBtnAirControlDoorWindow;

  private View viewBtnDoorControlSkyWindow;

  @UiThread
  public CarWindowFragment_ViewBinding(final CarWindowFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks this id, and the error names the field and method given in this
    // text.
    view = Utils.findRequiredView(source, R.id.btn_air_control_door_window, "field 'btnAirControlDoorWindow' and method 'onViewClicked'");
    // castView throws if the view is not a Button.
    target.btnAirControlDoorWindow = Utils.castView(view, R.id.btn_air_control_door_window, "field 'btnAirControlDoorWindow'", Button.class);
    viewBtnAirControlDoorWindow = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_door_control_sky_window, "field 'btnDoorControlSkyWindow' and method 'onViewClicked'");
    target.btnDoorControlSkyWindow = Utils.castView(view, R.id.btn_door_control_sky_window, "field 'btnDoorControlSkyWindow'", Button.class);
    viewBtnDoorControlSkyWindow = view;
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
    CarWindowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before the listeners are removed; both steps are needed so that neither
    // the fragment nor the views keep holding each other.
    target.btnAirControlDoorWindow = null;
    target.btnDoorControlSkyWindow = null;

    viewBtnAirControlDoorWindow.setOnClickListener(null);
    viewBtnAirControlDoorWindow = null;
    viewBtnDoorControlSkyWindow.setOnClickListener(null);
    viewBtnDoorControlSkyWindow = null;
  }
}

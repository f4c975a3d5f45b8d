/*
 * Finds the head, fog, double and didi light buttons in the fragment's view and assigns each to
 * the fragment's matching field. Every click is routed to the fragment's shared onViewClicked,
 * which receives the tapped view. The bindings last from the constructor until unbind, which may
 * be called only once.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.fragment.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds CarLightFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class CarLightFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it, and that null is how a repeated unbind is detected.
   */
  private CarLightFragment target;

  /**
   * These view fields mirror the fragment's button fields but stay private here, so unbind can
   * still reach each view to remove its listener after the fragment's fields are cleared.
   */
  private View viewBtnLightControlHead;

  private View viewBtnLightControlFog;

  private View viewBtnLightControlDouble;

  private View viewBtnLightControlDidi;

  @UiThread
  public CarLightFragment_ViewBinding(final CarLightFragment target, View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, findRequiredView throws, and the text names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_light_control_head, "field 'btnLightControlHead' and method 'onViewClicked'");
    // castView throws if the view is not a Button instead of assigning a wrong type.
    target.btnLightControlHead = Utils.castView(view, R.id.btn_light_control_head, "field 'btnLightControlHead'", Button.class);
    viewBtnLightControlHead = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // fast double tap gives a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_control_fog, "field 'btnLightControlFog' and method 'onViewClicked'");
    target.btnLightControlFog = Utils.castView(view, R.id.btn_light_control_fog, "field 'btnLightControlFog'", Button.class);
    viewBtnLightControlFog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_control_double, "field 'btnLightControlDouble' and method 'onViewClicked'");
    target.btnLightControlDouble = Utils.castView(view, R.id.btn_light_control_double, "field 'btnLightControlDouble'", Button.class);
    viewBtnLightControlDouble = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_light_control_didi, "field 'btnLightControlDidi' and method 'onViewClicked'");
    target.btnLightControlDidi = Utils.castView(view, R.id.btn_light_control_didi, "field 'btnLightControlDidi'", Button.class);
    viewBtnLightControlDidi = view;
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
    CarLightFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first, then each listener is removed from its view, since
    // the anonymous listeners hold target.
    target.btnLightControlHead = null;
    target.btnLightControlFog = null;
    target.btnLightControlDouble = null;
    target.btnLightControlDidi = null;

    viewBtnLightControlHead.setOnClickListener(null);
    viewBtnLightControlHead = null;
    viewBtnLightControlFog.setOnClickListener(null);
    viewBtnLightControlFog = null;
    viewBtnLightControlDouble.setOnClickListener(null);
    viewBtnLightControlDouble = null;
    viewBtnLightControlDidi.setOnClickListener(null);
    viewBtnLightControlDidi = null;
  }
}

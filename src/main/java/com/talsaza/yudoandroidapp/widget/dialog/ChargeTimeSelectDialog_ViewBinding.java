/*
 * Connects ChargeTimeSelectDialog's wheel and text fields to views found by id, under the dialog's
 * decor view or a given root, and routes confirm and cancel clicks through debouncing listeners to
 * onConfirmClicked and onBackClicked. The two clickable views are kept so unbind can detach their
 * listeners after nulling the fields. Each lookup throws when the id is missing or the view has
 * the wrong type.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

public class ChargeTimeSelectDialog_ViewBinding implements Unbinder {
  private ChargeTimeSelectDialog target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View confirmView;
  private View cancelView;

  @UiThread
  public ChargeTimeSelectDialog_ViewBinding(ChargeTimeSelectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeTimeSelectDialog_ViewBinding(final ChargeTimeSelectDialog target, View source) {
    this.target = target;

    View view;
    // The confirm view is found once and serves both as the bound field and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_time_select_confirm, "field 'tvTimeSelectConfirm' and method 'onConfirmClicked'");
    target.tvTimeSelectConfirm = Utils.castView(view, R.id.tv_time_select_confirm, "field 'tvTimeSelectConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.mOrderHourPicker = Utils.findRequiredViewAsType(source, R.id.wv_order_hour, "field 'mOrderHourPicker'", WheelView.class);
    target.mOrderMinPicker = Utils.findRequiredViewAsType(source, R.id.wv_order_min, "field 'mOrderMinPicker'", WheelView.class);
    target.mChargeHourPicker = Utils.findRequiredViewAsType(source, R.id.wv_charge_hour, "field 'mChargeHourPicker'", WheelView.class);
    target.tvChargeHour = Utils.findRequiredViewAsType(source, R.id.tv_charge_hour, "field 'tvChargeHour'", TextView.class);
    target.mOrderDayPicker = Utils.findRequiredViewAsType(source, R.id.wv_order_day, "field 'mOrderDayPicker'", WheelView.class);
    // The cancel view has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_time_select_cancel, "method 'onBackClicked'");
    cancelView = view;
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
    ChargeTimeSelectDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeSelectConfirm = null;
    target.mOrderHourPicker = null;
    target.mOrderMinPicker = null;
    target.mChargeHourPicker = null;
    target.tvChargeHour = null;
    target.mOrderDayPicker = null;

    // The listeners capture target, so they are cleared to stop the views from keeping the dialog
    // reachable.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

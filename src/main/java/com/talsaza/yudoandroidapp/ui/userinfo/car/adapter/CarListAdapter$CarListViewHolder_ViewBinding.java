/*
 * Binds the five views of one car list row to the matching fields of a CarListViewHolder, and
 * later clears them. The constructor finds each view by id inside the given row view and casts it
 * to the field's type. unbind then sets the same fields back to null and may succeed only once for
 * each binding.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CarListAdapter$CarListViewHolder_ViewBinding implements Unbinder {
  private CarListAdapter.CarListViewHolder target;

  @UiThread
  public CarListAdapter$CarListViewHolder_ViewBinding(CarListAdapter.CarListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has another type, and
    // the quoted field name goes into that error.
    target.tvItemCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_item_car_plate, "field 'tvItemCarPlate'", TextView.class);
    target.tvItemCarVin = Utils.findRequiredViewAsType(source, R.id.tv_item_car_vin, "field 'tvItemCarVin'", TextView.class);
    target.tvItemCarStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_car_status, "field 'tvItemCarStatus'", TextView.class);
    target.cbItemCarStatus = Utils.findRequiredViewAsType(source, R.id.cb_item_car_status, "field 'cbItemCarStatus'", CheckBox.class);
    target.llCarBg = Utils.findRequiredViewAsType(source, R.id.ll_item_car_bg, "field 'llCarBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListAdapter.CarListViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemCarPlate = null;
    target.tvItemCarVin = null;
    target.tvItemCarStatus = null;
    target.cbItemCarStatus = null;
    target.llCarBg = null;
  }
}

/*
 * ButterKnife view binder for the adapter's row holder. The constructor writes the row's icon and
 * background views into the holder's fields, and unbind() clears them again.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CarControlTypeAdapter$TypeViewHolder_ViewBinding implements Unbinder {
  private CarControlTypeAdapter.TypeViewHolder target;

  @UiThread
  public CarControlTypeAdapter$TypeViewHolder_ViewBinding(CarControlTypeAdapter.TypeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks the id or holds a view of another
    // type, so both ids must exist in item_layout_car_control_type.
    target.ivItemCarControlControlType = Utils.findRequiredViewAsType(source, R.id.iv_item_car_control_control_type, "field 'ivItemCarControlControlType'", ImageView.class);
    target.llItemCarControlBg = Utils.findRequiredViewAsType(source, R.id.ll_item_car_control_bg, "field 'llItemCarControlBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarControlTypeAdapter.TypeViewHolder target = this.target;
    // A binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemCarControlControlType = null;
    target.llItemCarControlBg = null;
  }
}

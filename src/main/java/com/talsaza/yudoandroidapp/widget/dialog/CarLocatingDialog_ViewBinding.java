/*
 * Fills CarLocatingDialog's two view fields by id, searching either the dialog's decor view or a
 * given root, and clears them again on unbind. Each lookup throws if the id is absent or the view
 * has the wrong type.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CarLocatingDialog_ViewBinding implements Unbinder {
  private CarLocatingDialog target;

  @UiThread
  public CarLocatingDialog_ViewBinding(CarLocatingDialog target) {
    // Searches the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLocatingDialog_ViewBinding(CarLocatingDialog target, View source) {
    this.target = target;

    target.llDialogLocatingCarConfirmBg = Utils.findRequiredViewAsType(source, R.id.ll_dialog_locating_car_confirm_bg, "field 'llDialogLocatingCarConfirmBg'", LinearLayout.class);
    target.ivDialogLocatingCarRefresh = Utils.findRequiredViewAsType(source, R.id.iv_dialog_locating_car_refresh, "field 'ivDialogLocatingCarRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarLocatingDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDialogLocatingCarConfirmBg = null;
    target.ivDialogLocatingCarRefresh = null;
  }
}

/*
 * Binds a LableAddAdapter.ViewHolder's lable field to the TextView with id lable inside a row
 * view, and clears that field again on unbind.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class LableAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LableAddAdapter.ViewHolder target;

  @UiThread
  public LableAddAdapter$ViewHolder_ViewBinding(LableAddAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here if the row has no view with this id or it is not a TextView.
    target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LableAddAdapter.ViewHolder target = this.target;
    // The target is nulled below, so a second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable = null;
  }
}

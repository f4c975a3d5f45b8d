/*
 * Binds a LableInfoAdapter.ViewHolder's label TextView, its LinearLayout container and its delete
 * ImageView to the row views by id, and sets all three to null on unbind.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class LableInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LableInfoAdapter.ViewHolder target;

  @UiThread
  public LableInfoAdapter$ViewHolder_ViewBinding(LableInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so the
    // row layout must hold all three ids.
    target.lable = Utils.findRequiredViewAsType(source, R.id.lable, "field 'lable'", TextView.class);
    target.llLable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'llLable'", LinearLayout.class);
    target.ivLableDelete = Utils.findRequiredViewAsType(source, R.id.iv_lable_delete, "field 'ivLableDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LableInfoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lable = null;
    target.llLable = null;
    target.ivLableDelete = null;
  }
}

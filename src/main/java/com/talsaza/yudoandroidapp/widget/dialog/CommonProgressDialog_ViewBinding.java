/*
 * Binds the progress dialog's tip TextView by id and clears it on unbind. The one-argument
 * constructor looks in the dialog window's decor view.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CommonProgressDialog_ViewBinding implements Unbinder {
  private CommonProgressDialog target;

  @UiThread
  public CommonProgressDialog_ViewBinding(CommonProgressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProgressDialog_ViewBinding(CommonProgressDialog target, View source) {
    this.target = target;

    // This throws if the id is missing from the layout or the view is not a TextView.
    target.tvDialogProgressTips = Utils.findRequiredViewAsType(source, R.id.tv_dialog_progress_tips, "field 'tvDialogProgressTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProgressDialog target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogProgressTips = null;
  }
}

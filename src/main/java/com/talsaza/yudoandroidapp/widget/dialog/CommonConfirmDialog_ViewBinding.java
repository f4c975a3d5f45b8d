/*
 * Finds the confirmation dialog's title TextView and two buttons by id, stores them into its
 * package-private fields, and clears them again on unbind. The one-argument constructor searches
 * the dialog window's decor view, so the dialog's content must already be set when it runs.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CommonConfirmDialog_ViewBinding implements Unbinder {
  private CommonConfirmDialog target;

  @UiThread
  public CommonConfirmDialog_ViewBinding(CommonConfirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonConfirmDialog_ViewBinding(CommonConfirmDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type; the
    // quoted text names the field in that error.
    target.tvDialogCommonConfirmTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_common_confirm_title, "field 'tvDialogCommonConfirmTitle'", TextView.class);
    target.btnDialogCommonConfirmCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_common_confirm_cancel, "field 'btnDialogCommonConfirmCancel'", Button.class);
    target.btnDialogCommonConfirmOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_common_confirm_ok, "field 'btnDialogCommonConfirmOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonConfirmDialog target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogCommonConfirmTitle = null;
    target.btnDialogCommonConfirmCancel = null;
    target.btnDialogCommonConfirmOk = null;
  }
}

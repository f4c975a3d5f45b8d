/*
 * Connects LabelInputDialog to its layout. It finds the text field, the title and the confirm view
 * by id, and wires click listeners that call the dialog's confirm and cancel handlers. The confirm
 * view serves as both a field and a click source, so it is found once and then cast. The two views
 * with listeners are kept so unbind can remove those listeners and drop every reference.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class LabelInputDialog_ViewBinding implements Unbinder {
  private LabelInputDialog target;

  /**
   * Keeps the confirm view so its listener can be removed on unbind.
   */
  private View view2131297423;

  /**
   * Keeps the cancel view for the same reason.
   */
  private View view2131297424;

  @UiThread
  public LabelInputDialog_ViewBinding(LabelInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelInputDialog_ViewBinding(final LabelInputDialog target, View source) {
    this.target = target;

    target.etInputLable = Utils.findRequiredViewAsType(source, R.id.et_input_lable, "field 'etInputLable'", EditText.class);
    target.tvDialogInputTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_input_title, "field 'tvDialogInputTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_input_lable_add, "field 'tvDialogInputConfirm' and method 'onTvLogoutConfirmClicked'");
    target.tvDialogInputConfirm = Utils.castView(view, R.id.tv_input_lable_add, "field 'tvDialogInputConfirm'", TextView.class);
    view2131297423 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps does not
    // confirm several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutConfirmClicked();
      }
    });
    // The dialog has no field for the cancel view; it is looked up only to receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_input_lable_cancel, "method 'onTvLogoutCancelClicked'");
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelInputDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputLable = null;
    target.tvDialogInputTitle = null;
    target.tvDialogInputConfirm = null;

    // Removing the listeners stops later clicks from calling into the dialog after unbinding.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
  }
}

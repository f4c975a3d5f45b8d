/*
 * Connects LogoutDialog to its layout. It binds the title TextView and attaches debounced click
 * listeners on the cancel and confirm views that call the dialog's matching handlers. Both
 * clickable views are kept so unbind can detach their listeners, clear the title field and refuse
 * a second unbind.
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

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  private View view2131297519;

  private View view2131297520;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(final LogoutDialog target, View source) {
    this.target = target;

    // This throws if the id is missing or the view is not a TextView; the quoted text names the
    // field in the error.
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    View view;
    // The cancel view has no field on the dialog and is looked up only to receive a listener.
    view = Utils.findRequiredView(source, R.id.tv_logout_cancel, "method 'onTvLogoutCancelClicked'");
    view2131297519 = view;
    // The debouncing listener collapses rapid repeated taps into one call to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutCancelClicked();
      }
    });
    // This throws if the layout lacks the confirm view, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_logout_confirm, "method 'onTvLogoutConfirmClicked'");
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLogoutConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    // Calling unbind again throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;

    // Detaching both listeners keeps clicks after unbinding from reaching the dialog.
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
  }
}

/*
 * Binds the network-error dialog's cancel button, retry image and message text to its fields. The
 * cancel button and the retry image also get debouncing click listeners that forward to
 * onViewClicked. Only these two clickable views are kept here, because unbind() must remove their
 * listeners. unbind() clears the dialog's three fields and both listeners, and it may run only
 * once.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds NetworkErrorDialog's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class NetworkErrorDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; a second call throws.
   */
  private NetworkErrorDialog target;

  private View viewBtnDialogNoNetworkCancel;

  private View viewIvDialogNetworkErrorImage;

  @UiThread
  public NetworkErrorDialog_ViewBinding(NetworkErrorDialog target) {
    // The dialog's window must exist and hold its content when this is called, since the search
    // starts at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkErrorDialog_ViewBinding(final NetworkErrorDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_dialog_no_network_cancel, "field 'btnCancel' and method 'onViewClicked'");
    // castView throws if the found view is not a Button, naming the field in the message.
    target.btnCancel = Utils.castView(view, R.id.btn_dialog_no_network_cancel, "field 'btnCancel'", Button.class);
    viewBtnDialogNoNetworkCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_network_error_image, "field 'ivRetry' and method 'onViewClicked'");
    // Same pattern as the cancel button, but the view must be an ImageView.
    target.ivRetry = Utils.castView(view, R.id.iv_dialog_network_error_image, "field 'ivRetry'", ImageView.class);
    viewIvDialogNetworkErrorImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view only gets a field and has no listener, so no reference to it is kept for
    // unbind().
    target.tvNoNetwork = Utils.findRequiredViewAsType(source, R.id.tv_no_network, "field 'tvNoNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the dialog's fields as well, so the dialog does not keep views after unbinding.
    target.btnCancel = null;
    target.ivRetry = null;
    target.tvNoNetwork = null;

    viewBtnDialogNoNetworkCancel.setOnClickListener(null);
    viewBtnDialogNoNetworkCancel = null;
    viewIvDialogNetworkErrorImage.setOnClickListener(null);
    viewIvDialogNetworkErrorImage = null;
  }
}

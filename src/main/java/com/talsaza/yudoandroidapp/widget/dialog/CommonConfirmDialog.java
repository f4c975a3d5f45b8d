/*
 * Shows a confirmation dialog with a title and OK and Cancel buttons whose clicks are delivered as
 * RxBinding streams. The title comes from a string resource or a plain string and is written into
 * the bound TextView when the view is initialised, where Cancel also gets a default dismiss-only
 * handler. Callers attach the OK handler with setConfirmAction, may replace the cancel behaviour
 * with setCancelAction, or may hide the button with setCancelGone. All three use bound buttons, so
 * the view binding must have run before they are called.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

public class CommonConfirmDialog extends BaseDialog {

  @BindView(R.id.tv_dialog_common_confirm_title)
  TextView tvDialogCommonConfirmTitle;
  @BindView(R.id.btn_dialog_common_confirm_cancel)
  Button btnDialogCommonConfirmCancel;
  @BindView(R.id.btn_dialog_common_confirm_ok)
  Button btnDialogCommonConfirmOk;

  private String mTitle;

  public CommonConfirmDialog(@NonNull Context context, int stringTitleId) {
    super(context, R.style.user_info_dialog_style);
    // The resource is resolved immediately, so an invalid id throws here rather than when the
    // dialog is shown.
    mTitle = getContext().getResources().getString(stringTitleId);
  }

  public CommonConfirmDialog(@NonNull Context context, String title) {
    super(context, R.style.user_info_dialog_style);
    mTitle = title;
  }

  @Override
  protected void initDialogView(Bundle savedInstanceState) {
    tvDialogCommonConfirmTitle.setText(mTitle);
    // Passing null installs a handler that only dismisses, so Cancel closes the dialog even when
    // the caller never supplies one.
    setCancelAction(null);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_common_confirm;
  }

  @Override
  protected float getWidthPercent() {
    int ori = getContext().getResources().getConfiguration().orientation;
    // On a portrait screen the dialog takes 0.72 of the width. In landscape, or with any other
    // orientation value, it takes 0.41.
    return ori == Configuration.ORIENTATION_PORTRAIT ? 0.72f : 0.41f;
  }

  public void setCancelGone() {
    // GONE removes the button from the layout as well as hiding it, leaving OK as the only action.
    btnDialogCommonConfirmCancel.setVisibility(View.GONE);
  }

  @Override
  protected float getHeightPercent() {

    return 0;
  }

  @Override
  protected float getHeight() {
    // This returns the WRAP_CONTENT constant (-2), not a pixel size.
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public void setConfirmAction(Consumer<Object> confirmListener) {
    // doOnNext dismisses before the listener runs, so the listener always sees the dialog already
    // closed.
    RxView.clicks(btnDialogCommonConfirmOk)
        .doOnNext(o -> dismiss())
        .subscribe(confirmListener);
  }

  @SuppressWarnings("unchecked")
  public void setCancelAction(Consumer<Object> cancelListener) {
    if (cancelListener != null) {
      RxView.clicks(btnDialogCommonConfirmCancel)
          .doOnNext(o -> dismiss())
          .subscribe(cancelListener);
    } else {
      RxView.clicks(btnDialogCommonConfirmCancel).subscribe(o -> dismiss());
    }
  }

}

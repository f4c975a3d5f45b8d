/*
 * Shows a general progress dialog with a single line of tip text, using the common progress
 * layout. The text is either the string passed in or, when that is missing or empty, the default
 * progress resource, and it is chosen once when the view is initialised.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.view.BaseDialog;

/**
 * 通用的进度框
 */
public class CommonProgressDialog extends BaseDialog {

  @BindView(R.id.tv_dialog_progress_tips)
  TextView tvDialogProgressTips;
  /**
   * This stays null with the one-argument constructor, which leads to the default text.
   */
  private String mProgressTips;

  public CommonProgressDialog(@NonNull Context context, String progressText) {
    super(context, R.style.common_progress_dialog_style);
    mProgressTips = progressText;
  }

  public CommonProgressDialog(@NonNull Context context) {
    super(context, R.style.common_progress_dialog_style);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_progress_common;
  }

  @Override
  protected void initDialogView(Bundle savedInstanceState) {
    // Both null and "" take this branch and show R.string.progress.
    if (TextUtils.isEmpty(mProgressTips)) {
      tvDialogProgressTips.setText(R.string.progress);
    } else {
      tvDialogProgressTips.setText(mProgressTips);
    }
  }

  @Override
  protected float getWidthPercent() {
    return 0.52f;
  }

  @Override
  protected float getHeightPercent() {
    return 0.16f;
  }

  /**
   * The size comes from the x200 and y200 dimension resources, read on every call.
   */
  @Override
  protected float getWidth() {
    return  getContext().getResources().getDimension(R.dimen.x200);
  }

  @Override
  protected float getHeight() {
    return  getContext().getResources().getDimension(R.dimen.y200);
  }
}

/*
 * Shows a progress dialog with a single line of tip text inflated from the music progress layout;
 * apart from that layout it matches CommonProgressDialog. The text is chosen once, when the view
 * is initialised.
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
public class CommonMusicLoadingDialog extends BaseDialog {

  @BindView(R.id.tv_dialog_progress_tips)
  TextView tvDialogProgressTips;
  /**
   * This stays null when the one-argument constructor is used, which selects the default progress
   * string.
   */
  private String mProgressTips;

  public CommonMusicLoadingDialog(@NonNull Context context, String progressText) {
    super(context, R.style.common_progress_dialog_style);
    mProgressTips = progressText;
  }

  public CommonMusicLoadingDialog(@NonNull Context context) {
    super(context, R.style.common_progress_dialog_style);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_progress_music;
  }

  @Override
  protected void initDialogView(Bundle savedInstanceState) {
    // Both null and "" count as empty, so either one shows the R.string.progress text.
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
   * Width and height are read from the x200 and y200 dimension resources each time they are
   * requested.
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

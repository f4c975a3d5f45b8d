/*
 * Attaches the child views of an inflated download row to the fields of a
 * DownloadAdapter.DownloadViewHolder, and detaches them later. The constructor looks up each id in
 * source and assigns the result, cast to the field's view type, to the matching field. unbind sets
 * the same fields back to null. unbind is meant to run once: the target reference is dropped
 * first, so a second call reaches the guard and throws.
 */
package com.talsaza.yudoandroidapp.ui.dcim.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.LoadingProgressBar;

public class DownloadAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the bindings as already
   * cleared.
   */
  private DownloadAdapter.DownloadViewHolder target;

  @UiThread
  public DownloadAdapter$DownloadViewHolder_ViewBinding(DownloadAdapter.DownloadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires its id to be present in source with the expected view type, otherwise
    // it throws. The quoted field name is used in that error message so the failing field can be
    // identified.
    target.llLpbDicm = Utils.findRequiredViewAsType(source, R.id.ll_lpb_dicm, "field 'llLpbDicm'", LinearLayout.class);
    target.loadingProgressBar = Utils.findRequiredViewAsType(source, R.id.lpb_dicm, "field 'loadingProgressBar'", LoadingProgressBar.class);
    target.tvLoadName = Utils.findRequiredViewAsType(source, R.id.tv_load_name, "field 'tvLoadName'", TextView.class);
    target.tvLoadFullSize = Utils.findRequiredViewAsType(source, R.id.tv_load_full_size, "field 'tvLoadFullSize'", TextView.class);
    target.tvLoadSize = Utils.findRequiredViewAsType(source, R.id.tv_load_size, "field 'tvLoadSize'", TextView.class);
    target.divide = Utils.findRequiredViewAsType(source, R.id.divide, "field 'divide'", TextView.class);
    target.tvLoadSpeed = Utils.findRequiredViewAsType(source, R.id.tv_load_speed, "field 'tvLoadSpeed'", TextView.class);
    target.ivLoadImg = Utils.findRequiredViewAsType(source, R.id.iv_load_img, "field 'ivLoadImg'", ImageView.class);
    target.ivLoadSelect = Utils.findRequiredViewAsType(source, R.id.iv_load_select, "field 'ivLoadSelect'", ImageView.class);
    target.ivVideoMark = Utils.findRequiredViewAsType(source, R.id.iv_video_mark, "field 'ivVideoMark'", ImageView.class);
    target.tvLoadComplete = Utils.findRequiredViewAsType(source, R.id.tv_load_complete, "field 'tvLoadComplete'", TextView.class);
    target.llLoadContent = Utils.findRequiredViewAsType(source, R.id.ll_load_content, "field 'llLoadContent'", LinearLayout.class);
    target.tvLoadTip = Utils.findRequiredViewAsType(source, R.id.tv_load_tip, "field 'tvLoadTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAdapter.DownloadViewHolder target = this.target;
    // A second unbind call, or one made after the reference was cleared, fails here instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call is caught by
    // the check above.
    this.target = null;

    target.llLpbDicm = null;
    target.loadingProgressBar = null;
    target.tvLoadName = null;
    target.tvLoadFullSize = null;
    target.tvLoadSize = null;
    target.divide = null;
    target.tvLoadSpeed = null;
    target.ivLoadImg = null;
    target.ivLoadSelect = null;
    target.ivVideoMark = null;
    target.tvLoadComplete = null;
    target.llLoadContent = null;
    target.tvLoadTip = null;
  }
}

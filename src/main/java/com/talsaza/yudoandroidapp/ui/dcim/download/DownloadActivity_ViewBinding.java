/*
 * Binds DownloadActivity's six @BindView fields to their layout views by id and clears them on
 * unbind. Each lookup throws, naming the field, if the id is missing or the view is of another
 * type. unbind can run only once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.dcim.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null here marks the bindings as already cleared.
   */
  private DownloadActivity target;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Searches the activity's whole decor view, so the content layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
    this.target = target;

    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvDownloadList = Utils.findRequiredViewAsType(source, R.id.rv_download_list, "field 'rvDownloadList'", RecyclerView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.rlBaseTitleActionBg = Utils.findRequiredViewAsType(source, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg'", RelativeLayout.class);
    target.btnLoadCharge = Utils.findRequiredViewAsType(source, R.id.btn_load_charge, "field 'btnLoadCharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.rvDownloadList = null;
    target.tvBaseTitleAction = null;
    target.rlBaseTitleActionBg = null;
    target.btnLoadCharge = null;
  }
}

/*
 * Fills a MineWatchCircleViewHolder's five views (header image, circle name, time, introduction
 * and watch label) from a row view, and sets them to null again on unbind.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MineWatchCircleAdapter$MineWatchCircleViewHolder_ViewBinding implements Unbinder {
  private MineWatchCircleAdapter.MineWatchCircleViewHolder target;

  @UiThread
  public MineWatchCircleAdapter$MineWatchCircleViewHolder_ViewBinding(MineWatchCircleAdapter.MineWatchCircleViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view has a different type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_circle_header, "field 'ivHeader'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_time, "field 'tvCircleTime'", TextView.class);
    target.tvCircleIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_circle_introduce, "field 'tvCircleIntroduce'", TextView.class);
    target.tvCircleWatch = Utils.findRequiredViewAsType(source, R.id.tv_circle_watch, "field 'tvCircleWatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWatchCircleAdapter.MineWatchCircleViewHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvCircleName = null;
    target.tvCircleTime = null;
    target.tvCircleIntroduce = null;
    target.tvCircleWatch = null;
  }
}

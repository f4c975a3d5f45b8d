/*
 * Connects the eight view fields of the circle-detail header holder to the views of its inflated
 * layout, and later disconnects them. The constructor looks up each view by resource id inside
 * source and assigns it with the field's type. unbind sets the same fields to null and clears the
 * holder reference, so a second release throws.
 */
package com.talsaza.yudoandroidapp.ui.community.official.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * OfficleDetailHeaderViewHolder's constructor calls ButterKnife.bind, which builds this class with
 * the holder and its header view.
 */
public class OfficialCircleAdapter$OfficleDetailHeaderViewHolder_ViewBinding implements Unbinder {
  private OfficialCircleAdapter.OfficleDetailHeaderViewHolder target;

  @UiThread
  public OfficialCircleAdapter$OfficleDetailHeaderViewHolder_ViewBinding(
      OfficialCircleAdapter.OfficleDetailHeaderViewHolder target, View source) {
    this.target = target;

    // Every id must exist in the header layout with the matching view type, or the lookup throws
    // an exception naming the field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_circle_header, "field 'ivHeader'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.tvCircleTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_time, "field 'tvCircleTime'", TextView.class);
    target.tvCircleIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_circle_introduce, "field 'tvCircleIntroduce'", TextView.class);
    target.tvCircleIntroduceCollapse = Utils.findRequiredViewAsType(source, R.id.tv_circle_introduce_collapse, "field 'tvCircleIntroduceCollapse'", TextView.class);
    target.ivCircleIntroduceCollapse = Utils.findRequiredViewAsType(source, R.id.iv_circle_introduce_collapse, "field 'ivCircleIntroduceCollapse'", ImageView.class);
    target.llCircleIntroduceCollapse = Utils.findRequiredViewAsType(source, R.id.ll_circle_introduce_collapse, "field 'llCircleIntroduceCollapse'", LinearLayout.class);
    target.tvCircleWatch = Utils.findRequiredViewAsType(source, R.id.tv_circle_watch, "field 'tvCircleWatch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCircleAdapter.OfficleDetailHeaderViewHolder target = this.target;
    // The null target doubles as the released flag, so calling unbind twice fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments must list the same fields as the constructor, so that no view stays
    // referenced after release.
    target.ivHeader = null;
    target.tvCircleName = null;
    target.tvCircleTime = null;
    target.tvCircleIntroduce = null;
    target.tvCircleIntroduceCollapse = null;
    target.ivCircleIntroduceCollapse = null;
    target.llCircleIntroduceCollapse = null;
    target.tvCircleWatch = null;
  }
}

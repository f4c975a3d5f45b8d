/*
 * Connects the post-row holder's fourteen view fields to the views of an inflated row, and later
 * disconnects them. The constructor looks up each view by resource id inside source, casts it to
 * the field's type and stores it on the holder. unbind sets the same fields to null and drops the
 * holder reference, so each binding can be released only once.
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
 * OfficleCircleViewHolder's constructor calls ButterKnife.bind, which finds this class by its name
 * and builds it with the holder and its row view.
 */
public class OfficialCircleAdapter$OfficleCircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, and that null marks the binding
   * as released.
   */
  private OfficialCircleAdapter.OfficleCircleViewHolder target;

  @UiThread
  public OfficialCircleAdapter$OfficleCircleViewHolder_ViewBinding(
      OfficialCircleAdapter.OfficleCircleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type. The exception names the field, so the layout and the holder must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_content_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_content_time, "field 'tvTime'", TextView.class);
    target.llContentImg = Utils.findRequiredViewAsType(source, R.id.ll_item_content_official_img, "field 'llContentImg'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_item_content_official_text, "field 'tvText'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_item_content_official_header, "field 'ivHeader'", ImageView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_item_content_official_praise, "field 'llPraise'", LinearLayout.class);
    target.ivParice = Utils.findRequiredViewAsType(source, R.id.iv_item_content_official_praise, "field 'ivParice'", ImageView.class);
    target.tvPariseNum = Utils.findRequiredViewAsType(source, R.id.tv_item_content_official_praise_num, "field 'tvPariseNum'", TextView.class);
    target.llSignup = Utils.findRequiredViewAsType(source, R.id.ll_item_content_official_signup, "field 'llSignup'", LinearLayout.class);
    target.ivSignup = Utils.findRequiredViewAsType(source, R.id.iv_item_content_official_signup, "field 'ivSignup'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_item_content_official_share, "field 'llShare'", LinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_item_content_official_share, "field 'ivShare'", ImageView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_item_content_official_circle_name, "field 'tvCircleName'", TextView.class);
    target.llItemBottom = Utils.findRequiredViewAsType(source, R.id.ll_item_content_bottom, "field 'llItemBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCircleAdapter.OfficleCircleViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping the row's views alive after release. The
    // list here must match the lookups in the constructor.
    target.tvTitle = null;
    target.tvTime = null;
    target.llContentImg = null;
    target.tvText = null;
    target.ivHeader = null;
    target.llPraise = null;
    target.ivParice = null;
    target.tvPariseNum = null;
    target.llSignup = null;
    target.ivSignup = null;
    target.llShare = null;
    target.ivShare = null;
    target.tvCircleName = null;
    target.llItemBottom = null;
  }
}

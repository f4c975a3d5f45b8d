/*
 * Connects each view field of a MineCircleAdapter.MineCircleViewHolder to the view with the
 * matching id inside an inflated item row, and later releases those references. The constructor
 * looks up twenty views under source and assigns them straight to the holder's fields; unbind
 * clears the same twenty fields. MineCircleAdapter's holder constructor reaches this class through
 * ButterKnife.bind, so every field is set before the adapter reads any of them.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MineCircleAdapter$MineCircleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; kept so unbind can clear them, and set to null there to mark
   * the bindings as released.
   */
  private MineCircleAdapter.MineCircleViewHolder target;

  @UiThread
  public MineCircleAdapter$MineCircleViewHolder_ViewBinding(MineCircleAdapter.MineCircleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the id is
    // absent or the view has another type, the lookup throws with the quoted field description in
    // its message, so a layout lacking one of these ids fails when the holder is created rather
    // than on first use.
    target.tvCircleTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_circle_title, "field 'tvCircleTitle'", TextView.class);
    target.tvCircleAction = Utils.findRequiredViewAsType(source, R.id.tv_mine_action, "field 'tvCircleAction'", TextView.class);
    target.tvCircleTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_time, "field 'tvCircleTime'", TextView.class);
    target.llCircleImg = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_circle_img, "field 'llCircleImg'", LinearLayout.class);
    target.tvCircleText = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_circle_text, "field 'tvCircleText'", TextView.class);
    target.ivCircleHeader = Utils.findRequiredViewAsType(source, R.id.iv_item_mine_circle_header, "field 'ivCircleHeader'", ImageView.class);
    target.llCirclePraise = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_circle_praise, "field 'llCirclePraise'", LinearLayout.class);
    target.ivCirclePraise = Utils.findRequiredViewAsType(source, R.id.iv_item_mine_circle_praise, "field 'ivCirclePraise'", ImageView.class);
    target.tvCirclePraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_circle_praise_num, "field 'tvCirclePraiseNum'", TextView.class);
    target.llCircleSignup = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_circle_signup, "field 'llCircleSignup'", LinearLayout.class);
    target.ivCircleSignup = Utils.findRequiredViewAsType(source, R.id.iv_item_mine_circle_signup, "field 'ivCircleSignup'", ImageView.class);
    target.tvCircleSignup = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_circle_signup, "field 'tvCircleSignup'", TextView.class);
    target.llCircleShare = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_circle_share, "field 'llCircleShare'", LinearLayout.class);
    target.ivCircleShare = Utils.findRequiredViewAsType(source, R.id.iv_item_mine_circle_share, "field 'ivCircleShare'", ImageView.class);
    target.tvCircleShare = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_circle_share, "field 'tvCircleShare'", TextView.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_item_mine_circle_name, "field 'tvCircleName'", TextView.class);
    target.llSignupStatus = Utils.findRequiredViewAsType(source, R.id.ll_signup_status, "field 'llSignupStatus'", LinearLayout.class);
    target.tvSignupStatus = Utils.findRequiredViewAsType(source, R.id.tv_signup_status, "field 'tvSignupStatus'", TextView.class);
    target.ivSignupStatus = Utils.findRequiredViewAsType(source, R.id.iv_signup_status, "field 'ivSignupStatus'", ImageView.class);
    target.llItemBottom = Utils.findRequiredViewAsType(source, R.id.ll_item_mine_circle_bottom, "field 'llItemBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCircleAdapter.MineCircleViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind can succeed only once per
    // binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a later failure leaves this
    // binding marked as released.
    this.target = null;

    // After this, any code that touches these holder fields gets null, so the holder must not be
    // bound again without a new binding.
    target.tvCircleTitle = null;
    target.tvCircleAction = null;
    target.tvCircleTime = null;
    target.llCircleImg = null;
    target.tvCircleText = null;
    target.ivCircleHeader = null;
    target.llCirclePraise = null;
    target.ivCirclePraise = null;
    target.tvCirclePraiseNum = null;
    target.llCircleSignup = null;
    target.ivCircleSignup = null;
    target.tvCircleSignup = null;
    target.llCircleShare = null;
    target.ivCircleShare = null;
    target.tvCircleShare = null;
    target.tvCircleName = null;
    target.llSignupStatus = null;
    target.tvSignupStatus = null;
    target.ivSignupStatus = null;
    target.llItemBottom = null;
  }
}

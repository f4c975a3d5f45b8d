/*
 * Fills a MineMessageViewHolder's header image, sender and content views from a row view, and
 * clears them again on unbind.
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

public class MineMessageAdapter$MineMessageViewHolder_ViewBinding implements Unbinder {
  private MineMessageAdapter.MineMessageViewHolder target;

  @UiThread
  public MineMessageAdapter$MineMessageViewHolder_ViewBinding(MineMessageAdapter.MineMessageViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the row or
    // the view has a different type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_message_header, "field 'ivHeader'", ImageView.class);
    target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_owner, "field 'tvOwner'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_message_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageAdapter.MineMessageViewHolder target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvOwner = null;
    target.tvTitle = null;
  }
}

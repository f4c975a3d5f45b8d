/*
 * Binds the activity's four annotated view fields to views found by id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. Each lookup is required and typed, so a missing id or a wrong widget class fails at bind
 * time with the quoted field name. unbind works once only: a second call throws because target has
 * already been nulled.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target, View source) {
    this.target = target;

    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.smvMineMessage = Utils.findRequiredViewAsType(source, R.id.smv_mine_message, "field 'smvMineMessage'", SwipeMenuListView.class);
    target.ptrMineMessageList = Utils.findRequiredViewAsType(source, R.id.ptr_mine_message_list, "field 'ptrMineMessageList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so that any repeat call hits the check above.
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.smvMineMessage = null;
    target.ptrMineMessageList = null;
  }
}

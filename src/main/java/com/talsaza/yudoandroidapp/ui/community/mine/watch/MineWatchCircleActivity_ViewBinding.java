/*
 * Fills the activity's four view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. findRequiredViewAsType
 * fails when a view with the id is absent or has the wrong type, and it uses the quoted field name
 * in its message.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.watch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MineWatchCircleActivity_ViewBinding implements Unbinder {
  private MineWatchCircleActivity target;

  @UiThread
  public MineWatchCircleActivity_ViewBinding(MineWatchCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWatchCircleActivity_ViewBinding(MineWatchCircleActivity target, View source) {
    this.target = target;

    target.ivBaseTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_base_title_back, "field 'ivBaseTitleBack'", ImageView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvMineWatch = Utils.findRequiredViewAsType(source, R.id.rv_mine_watch, "field 'rvMineWatch'", RecyclerView.class);
    target.ptrWatchCircleList = Utils.findRequiredViewAsType(source, R.id.ptr_watch_circle_list, "field 'ptrWatchCircleList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWatchCircleActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer holds the activity after this
    // call.
    this.target = null;

    target.ivBaseTitleBack = null;
    target.tvBaseTitleTitle = null;
    target.rvMineWatch = null;
    target.ptrWatchCircleList = null;
  }
}

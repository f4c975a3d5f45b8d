/*
 * Binds the sign-up page fragment's list, root layout and refresh layout fields to views looked up
 * by id in the given layout. unbind clears them again. The fragment creates this binding in
 * onCreateView through ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.talsaza.yudoandroidapp.ui.community.mine.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MineCircleSignupPageFragment_ViewBinding implements Unbinder {
  private MineCircleSignupPageFragment target;

  @UiThread
  public MineCircleSignupPageFragment_ViewBinding(MineCircleSignupPageFragment target,
      View source) {
    this.target = target;

    target.rvMineCirclePage = Utils.findRequiredViewAsType(source, R.id.rv_mine_circle_page, "field 'rvMineCirclePage'", RecyclerView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.ptrMineCircleList = Utils.findRequiredViewAsType(source, R.id.ptr_mine_circle_list, "field 'ptrMineCircleList'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCircleSignupPageFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineCirclePage = null;
    target.llRoot = null;
    target.ptrMineCircleList = null;
  }
}

/*
 * Assigns and later releases the three view fields of OfficialCircleFragment. The constructor
 * finds each view by id in the given root and checks its type; findRequiredViewAsType throws if a
 * view is missing or has the wrong type. unbind nulls the fields and the stored target, so calling
 * it a second time throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.community.official.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class OfficialCircleFragment_ViewBinding implements Unbinder {
  private OfficialCircleFragment target;

  @UiThread
  public OfficialCircleFragment_ViewBinding(OfficialCircleFragment target, View source) {
    this.target = target;

    target.rvFragmentOfficialCircle = Utils.findRequiredViewAsType(source, R.id.rv_fragment_official_circle, "field 'rvFragmentOfficialCircle'", RecyclerView.class);
    target.ptrOfficialCircleList = Utils.findRequiredViewAsType(source, R.id.ptr_official_circle_list, "field 'ptrOfficialCircleList'", PtrClassicFrameLayout.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rlEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragmentOfficialCircle = null;
    target.ptrOfficialCircleList = null;
    target.rlEmptyView = null;
  }
}

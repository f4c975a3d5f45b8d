/*
 * Links the fragment's two view fields to their views by id when it is built, and clears them in
 * unbind. Each lookup is required and typed, so a missing view or a view of the wrong type fails
 * at bind time, not later.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MoreRadioListFragment_ViewBinding implements Unbinder {
  private MoreRadioListFragment target;

  @UiThread
  public MoreRadioListFragment_ViewBinding(MoreRadioListFragment target, View source) {
    this.target = target;

    target.rvMoreRadioSheetList = Utils.findRequiredViewAsType(source, R.id.rv_more_radio_sheet_list, "field 'rvMoreRadioSheetList'", RecyclerView.class);
    target.cptrMoreRadioSheetRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_more_radio_sheet_refresh_bg, "field 'cptrMoreRadioSheetRefreshBg'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRadioListFragment target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMoreRadioSheetList = null;
    target.cptrMoreRadioSheetRefreshBg = null;
  }
}

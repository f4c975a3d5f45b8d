/*
 * Binds the fragment's list and refresh-layout fields to views under the given root, and clears
 * them in unbind. Both lookups are required finds, so a layout without either id fails at bind
 * time. No click listeners are wired, so unbind only nulls the fields.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;

public class MiguFavouriteSheetFragment_ViewBinding implements Unbinder {
  private MiguFavouriteSheetFragment target;

  @UiThread
  public MiguFavouriteSheetFragment_ViewBinding(MiguFavouriteSheetFragment target, View source) {
    this.target = target;

    target.rvMiguFavouriteSheetList = Utils.findRequiredViewAsType(source, R.id.rv_migu_favourite_sheet_list, "field 'rvMiguFavouriteSheetList'", RecyclerView.class);
    target.cptrMiguFavouriteSheetRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_migu_favourite_sheet_refresh_bg, "field 'cptrMiguFavouriteSheetRefreshBg'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiguFavouriteSheetFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMiguFavouriteSheetList = null;
    target.cptrMiguFavouriteSheetRefreshBg = null;
  }
}

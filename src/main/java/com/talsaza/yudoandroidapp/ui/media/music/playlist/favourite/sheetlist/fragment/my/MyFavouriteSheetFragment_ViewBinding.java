/*
 * Attaches the list view from the fragment's layout to its rvMyMusicFavouriteSheetList field and
 * clears it again on unbind. The lookup throws when the layout has no view with that id or the
 * view is not a RecyclerView.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MyFavouriteSheetFragment_ViewBinding implements Unbinder {
  private MyFavouriteSheetFragment target;

  @UiThread
  public MyFavouriteSheetFragment_ViewBinding(MyFavouriteSheetFragment target, View source) {
    this.target = target;

    target.rvMyMusicFavouriteSheetList = Utils.findRequiredViewAsType(source, R.id.rv_my_music_favourite_sheet_list, "field 'rvMyMusicFavouriteSheetList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavouriteSheetFragment target = this.target;
    // A second unbind throws, because the cleared target marks the binding as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyMusicFavouriteSheetList = null;
  }
}

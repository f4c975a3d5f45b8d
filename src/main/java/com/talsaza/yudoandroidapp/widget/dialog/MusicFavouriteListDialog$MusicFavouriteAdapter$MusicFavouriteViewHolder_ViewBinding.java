/*
 * Wires a sheet-list row's view holder to its name text and background layout by resource id, and
 * clears both fields again on unbind. A missing view, or a view of another type, makes
 * findRequiredViewAsType throw with the quoted field name in its message.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MusicFavouriteListDialog$MusicFavouriteAdapter$MusicFavouriteViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings are already cleared.
   */
  private MusicFavouriteListDialog.MusicFavouriteAdapter.MusicFavouriteViewHolder target;

  @UiThread
  public MusicFavouriteListDialog$MusicFavouriteAdapter$MusicFavouriteViewHolder_ViewBinding(
      MusicFavouriteListDialog.MusicFavouriteAdapter.MusicFavouriteViewHolder target, View source) {
    this.target = target;

    target.tvItemDialogMusicFavouriteSheetName = Utils.findRequiredViewAsType(source, R.id.tv_item_dialog_music_favourite_sheet_name, "field 'tvItemDialogMusicFavouriteSheetName'", TextView.class);
    target.llItemDialogMusicFavouriteSheetBg = Utils.findRequiredViewAsType(source, R.id.ll_item_dialog_music_favourite_sheet_bg, "field 'llItemDialogMusicFavouriteSheetBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog.MusicFavouriteAdapter.MusicFavouriteViewHolder target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemDialogMusicFavouriteSheetName = null;
    target.llItemDialogMusicFavouriteSheetBg = null;
  }
}

/*
 * Copies the seven child views of one favourite-sheet row into the fields of a
 * MusicFavouriteSheetListAdapter.MusicFavouriteSheetViewHolder, and later clears them again. The
 * constructor finds each view by id inside the row's root view and casts it to the field's type.
 * unbind releases the holder reference and nulls every field, and it may run only once per
 * instance.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MusicFavouriteSheetListAdapter$MusicFavouriteSheetViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MusicFavouriteSheetListAdapter.MusicFavouriteSheetViewHolder target;

  @UiThread
  public MusicFavouriteSheetListAdapter$MusicFavouriteSheetViewHolder_ViewBinding(
      MusicFavouriteSheetListAdapter.MusicFavouriteSheetViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view is not
    // of the given class; the quoted field name names the field in that error.
    target.tvItemMusicFavouriteSheetName = Utils.findRequiredViewAsType(source, R.id.tv_item_music_favourite_sheet_name, "field 'tvItemMusicFavouriteSheetName'", TextView.class);
    target.tvItemMusicFavouriteSheetCount = Utils.findRequiredViewAsType(source, R.id.tv_item_music_favourite_sheet_count, "field 'tvItemMusicFavouriteSheetCount'", TextView.class);
    target.rlItemMusicFavouriteSheetBg = Utils.findRequiredViewAsType(source, R.id.rl_item_music_favourite_sheet_bg, "field 'rlItemMusicFavouriteSheetBg'", RelativeLayout.class);
    target.ivItemMusicFavouriteSheetSetting = Utils.findRequiredViewAsType(source, R.id.iv_item_music_favourite_sheet_setting, "field 'ivItemMusicFavouriteSheetSetting'", ImageView.class);
    target.llItemMusicFavouriteSheetRenameBg = Utils.findRequiredViewAsType(source, R.id.ll_item_music_favourite_sheet_rename_bg, "field 'llItemMusicFavouriteSheetRenameBg'", LinearLayout.class);
    target.llItemMusicFavouriteSheetDeleteBg = Utils.findRequiredViewAsType(source, R.id.ll_item_music_favourite_sheet_delete_bg, "field 'llItemMusicFavouriteSheetDeleteBg'", LinearLayout.class);
    target.llItemMusicFavouriteSheetSettingBg = Utils.findRequiredViewAsType(source, R.id.ll_item_music_favourite_sheet_setting_bg, "field 'llItemMusicFavouriteSheetSettingBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFavouriteSheetListAdapter.MusicFavouriteSheetViewHolder target = this.target;
    // The member is read into a local before being nulled so the fields can still be cleared; a
    // second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemMusicFavouriteSheetName = null;
    target.tvItemMusicFavouriteSheetCount = null;
    target.rlItemMusicFavouriteSheetBg = null;
    target.ivItemMusicFavouriteSheetSetting = null;
    target.llItemMusicFavouriteSheetRenameBg = null;
    target.llItemMusicFavouriteSheetDeleteBg = null;
    target.llItemMusicFavouriteSheetSettingBg = null;
  }
}

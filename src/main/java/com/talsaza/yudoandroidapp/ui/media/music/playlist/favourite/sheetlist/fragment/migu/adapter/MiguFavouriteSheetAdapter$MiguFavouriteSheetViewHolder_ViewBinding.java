/*
 * Connects one list row's views to the fields of a MiguFavouriteSheetViewHolder and later releases
 * them. The constructor looks up each view by its layout id in the row view and writes it into the
 * matching holder field. unbind clears those fields and the stored target, so the two run in that
 * order, and unbind runs only once.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.fragment.migu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MiguFavouriteSheetAdapter$MiguFavouriteSheetViewHolder_ViewBinding implements Unbinder {
  private MiguFavouriteSheetAdapter.MiguFavouriteSheetViewHolder target;

  @UiThread
  public MiguFavouriteSheetAdapter$MiguFavouriteSheetViewHolder_ViewBinding(
      MiguFavouriteSheetAdapter.MiguFavouriteSheetViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the holder field from its description string when the
    // row layout lacks the id or the view has another type, so a layout missing any of these five
    // ids fails when the holder is built.
    target.sdvItemMusicSheetStandardSheetIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_music_sheet_standard_sheet_icon, "field 'sdvItemMusicSheetStandardSheetIcon'", SimpleDraweeView.class);
    target.tvItemMusicSheetStandardSheetName = Utils.findRequiredViewAsType(source, R.id.tv_item_music_sheet_standard_sheet_name, "field 'tvItemMusicSheetStandardSheetName'", TextView.class);
    target.tvItemMusicSheetStandardSheetPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_item_music_sheet_standard_sheet_play_count, "field 'tvItemMusicSheetStandardSheetPlayCount'", TextView.class);
    target.rlItemSheetDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_item_sheet_detail_bg, "field 'rlItemSheetDetailBg'", RelativeLayout.class);
    target.btnItemMusicSheetStandardSheetDelete = Utils.findRequiredViewAsType(source, R.id.btn_item_music_sheet_standard_sheet_delete, "field 'btnItemMusicSheetStandardSheetDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiguFavouriteSheetAdapter.MiguFavouriteSheetViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvItemMusicSheetStandardSheetIcon = null;
    target.tvItemMusicSheetStandardSheetName = null;
    target.tvItemMusicSheetStandardSheetPlayCount = null;
    target.rlItemSheetDetailBg = null;
    target.btnItemMusicSheetStandardSheetDelete = null;
  }
}

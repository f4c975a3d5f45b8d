/*
 * Connects the five view fields of a sheet-detail music row holder to the matching views inside
 * that row's layout, and disconnects them on unbind. The constructor looks up each id under the
 * given root and casts the result to the field's type. A missing or mistyped view fails here at
 * bind time rather than later. After unbind the holder's fields are null again.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SheetDetailMusicAdapter$SheetDetailMusicViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks the bindings as already cleared.
   */
  private SheetDetailMusicAdapter.SheetDetailMusicViewHolder target;

  @UiThread
  public SheetDetailMusicAdapter$SheetDetailMusicViewHolder_ViewBinding(
      SheetDetailMusicAdapter.SheetDetailMusicViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under source, the row's inflated item view, so the ids must exist
    // in that row layout.
    target.sdvItemSheetDetailMusicIcon = Utils.findRequiredViewAsType(source, R.id.sdv_item_sheet_detail_music_icon, "field 'sdvItemSheetDetailMusicIcon'", SimpleDraweeView.class);
    target.tvItemSheetDetailMusicName = Utils.findRequiredViewAsType(source, R.id.tv_item_sheet_detail_music_name, "field 'tvItemSheetDetailMusicName'", TextView.class);
    target.tvItemSheetDetailMusicSinger = Utils.findRequiredViewAsType(source, R.id.tv_item_sheet_detail_music_singer, "field 'tvItemSheetDetailMusicSinger'", TextView.class);
    target.ivItemSheetDetailListFavourite = Utils.findRequiredViewAsType(source, R.id.iv_item_sheet_detail_list_favourite, "field 'ivItemSheetDetailListFavourite'", ImageView.class);
    target.rlItemSheetDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_item_sheet_detail_bg, "field 'rlItemSheetDetailBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetDetailMusicAdapter.SheetDetailMusicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind call hits the check above and
    // throws instead of running twice.
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.sdvItemSheetDetailMusicIcon = null;
    target.tvItemSheetDetailMusicName = null;
    target.tvItemSheetDetailMusicSinger = null;
    target.ivItemSheetDetailListFavourite = null;
    target.rlItemSheetDetailBg = null;
  }
}

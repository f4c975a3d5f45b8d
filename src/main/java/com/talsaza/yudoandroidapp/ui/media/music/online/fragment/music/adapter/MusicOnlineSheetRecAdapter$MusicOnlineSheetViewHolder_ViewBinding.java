/*
 * Binds the eleven view fields of MusicOnlineSheetRecAdapter.MusicOnlineSheetViewHolder to views
 * in its inflated row layout, and clears them again. ButterKnife.bind on the holder creates this
 * binding: the constructor stores the holder and assigns each field from source by resource id.
 * unbind sets every one of those fields to null and forgets the holder, and it may succeed only
 * once per binding.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MusicOnlineSheetRecAdapter$MusicOnlineSheetViewHolder_ViewBinding implements Unbinder {
  private MusicOnlineSheetRecAdapter.MusicOnlineSheetViewHolder target;

  /**
   * Must run on the UI thread, as the annotation states, since it touches views. The layout in
   * source must contain all eleven ids with matching view types.
   */
  @UiThread
  public MusicOnlineSheetRecAdapter$MusicOnlineSheetViewHolder_ViewBinding(
      MusicOnlineSheetRecAdapter.MusicOnlineSheetViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id in source and checks its type. A missing id or a view of
    // another class throws an exception whose message uses the quoted field description, so a
    // layout change fails here at bind time rather than later at use.
    target.tvItemMusicOnlineSheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_music_online_sheet_title, "field 'tvItemMusicOnlineSheetTitle'", TextView.class);
    target.tvItemMusicOnlineSheetMore = Utils.findRequiredViewAsType(source, R.id.tv_item_music_online_sheet_more, "field 'tvItemMusicOnlineSheetMore'", TextView.class);
    target.sdvItemMusicOnlineSheetFirst = Utils.findRequiredViewAsType(source, R.id.sdv_item_music_online_sheet_first, "field 'sdvItemMusicOnlineSheetFirst'", SimpleDraweeView.class);
    target.sdvItemMusicOnlineSheetSecond = Utils.findRequiredViewAsType(source, R.id.sdv_item_music_online_sheet_second, "field 'sdvItemMusicOnlineSheetSecond'", SimpleDraweeView.class);
    target.sdvItemMusicOnlineSheetThird = Utils.findRequiredViewAsType(source, R.id.sdv_item_music_online_sheet_third, "field 'sdvItemMusicOnlineSheetThird'", SimpleDraweeView.class);
    target.tvItemMusicSheetNameFirst = Utils.findRequiredViewAsType(source, R.id.tv_item_music_sheet_name_first, "field 'tvItemMusicSheetNameFirst'", TextView.class);
    target.tvItemMusicSheetNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_item_music_sheet_name_second, "field 'tvItemMusicSheetNameSecond'", TextView.class);
    target.tvItemMusicSheetNameThird = Utils.findRequiredViewAsType(source, R.id.tv_item_music_sheet_name_third, "field 'tvItemMusicSheetNameThird'", TextView.class);
    target.llItemMusicOnlineSheetFirst = Utils.findRequiredViewAsType(source, R.id.ll_item_music_online_sheet_first, "field 'llItemMusicOnlineSheetFirst'", LinearLayout.class);
    target.llItemMusicOnlineSheetSecond = Utils.findRequiredViewAsType(source, R.id.ll_item_music_online_sheet_second, "field 'llItemMusicOnlineSheetSecond'", LinearLayout.class);
    target.llItemMusicOnlineSheetThird = Utils.findRequiredViewAsType(source, R.id.ll_item_music_online_sheet_third, "field 'llItemMusicOnlineSheetThird'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field is cleared before the views are nulled. A
    // second unbind then finds null and throws instead of silently running twice.
    MusicOnlineSheetRecAdapter.MusicOnlineSheetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views after unbinding.
    target.tvItemMusicOnlineSheetTitle = null;
    target.tvItemMusicOnlineSheetMore = null;
    target.sdvItemMusicOnlineSheetFirst = null;
    target.sdvItemMusicOnlineSheetSecond = null;
    target.sdvItemMusicOnlineSheetThird = null;
    target.tvItemMusicSheetNameFirst = null;
    target.tvItemMusicSheetNameSecond = null;
    target.tvItemMusicSheetNameThird = null;
    target.llItemMusicOnlineSheetFirst = null;
    target.llItemMusicOnlineSheetSecond = null;
    target.llItemMusicOnlineSheetThird = null;
  }
}

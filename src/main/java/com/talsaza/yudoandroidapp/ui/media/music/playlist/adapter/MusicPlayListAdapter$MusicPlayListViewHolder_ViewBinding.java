/*
 * Connects each field of a MusicPlayListViewHolder to its view in the row layout and later clears
 * those links. The constructor looks up every view by resource id under the given source view and
 * casts it to the field's type. unbind sets the fields back to null so the holder no longer refers
 * to the views. It may be called only once per binding.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class MusicPlayListAdapter$MusicPlayListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; set to null by unbind, which also marks the binding as cleared.
   */
  private MusicPlayListAdapter.MusicPlayListViewHolder target;

  @UiThread
  public MusicPlayListAdapter$MusicPlayListViewHolder_ViewBinding(MusicPlayListAdapter.MusicPlayListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // class; the quoted field name goes into that error message.
    target.cbItemMusicPlayList = Utils.findRequiredViewAsType(source, R.id.cb_item_music_play_list, "field 'cbItemMusicPlayList'", CheckBox.class);
    target.sdvItemMusicPlayList = Utils.findRequiredViewAsType(source, R.id.sdv_item_music_play_list, "field 'sdvItemMusicPlayList'", SimpleDraweeView.class);
    target.tvItemMusicPlayListMusicName = Utils.findRequiredViewAsType(source, R.id.tv_item_music_play_list_music_name, "field 'tvItemMusicPlayListMusicName'", TextView.class);
    target.tvItemMusicPlayListMusicSinger = Utils.findRequiredViewAsType(source, R.id.tv_item_music_play_list_music_singer, "field 'tvItemMusicPlayListMusicSinger'", TextView.class);
    target.rlItemSheetDetailBg = Utils.findRequiredViewAsType(source, R.id.rl_item_sheet_detail_bg, "field 'rlItemSheetDetailBg'", RelativeLayout.class);
    target.mvItemMusicPlayListPlaying = Utils.findRequiredViewAsType(source, R.id.mv_item_music_play_list_playing, "field 'mvItemMusicPlayListPlaying'", MusicVisualizer.class);
    target.btnItemMusicPlayListDelete = Utils.findRequiredViewAsType(source, R.id.btn_item_music_play_list_delete, "field 'btnItemMusicPlayListDelete'", Button.class);
    target.smlItemSheetDetailBg = Utils.findRequiredViewAsType(source, R.id.sml_item_sheet_detail_bg, "field 'smlItemSheetDetailBg'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayListAdapter.MusicPlayListViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding counts as cleared even if a later
    // line fails.
    this.target = null;

    target.cbItemMusicPlayList = null;
    target.sdvItemMusicPlayList = null;
    target.tvItemMusicPlayListMusicName = null;
    target.tvItemMusicPlayListMusicSinger = null;
    target.rlItemSheetDetailBg = null;
    target.mvItemMusicPlayListPlaying = null;
    target.btnItemMusicPlayListDelete = null;
    target.smlItemSheetDetailBg = null;
  }
}

/*
 * Binds MusicFavouriteActivity's favourite song list, its title bar and its multi-select bar.
 * Eight views are stored in the activity's fields, and five get listeners that forward to
 * onViewClicked(View). The title bar action area and the next-play entry are both stored and
 * clickable, so each is found once, cast, and then wired; back, delete and select-all are
 * clickable only. The window's decor view is the search root, so the layout must be set first.
 * unbind() clears the eight fields and five listeners once, and throws on a repeat.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicFavouriteActivity's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class MusicFavouriteActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(); the check there relies on that to reject a second call.
   */
  private MusicFavouriteActivity target;

  private View viewRlBaseTitleActionBg;

  private View viewLlMusicFavouriteMultiSelectNextPlay;

  private View viewIvBaseTitleBack;

  private View viewLlMusicFavouriteMultiSelectDelete;

  private View viewLlMusicFavouriteMultiSelectAll;

  @UiThread
  public MusicFavouriteActivity_ViewBinding(MusicFavouriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicFavouriteActivity_ViewBinding(final MusicFavouriteActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id, or a view that is not a RecyclerView, throws
    // IllegalStateException naming this field.
    target.rvMusicFavouritePlayList = Utils.findRequiredViewAsType(source, R.id.rv_music_favourite_play_list, "field 'rvMusicFavouritePlayList'", RecyclerView.class);
    // The quoted description names both the field and the method, so an error for this id points
    // at both bindings.
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg' and method 'onViewClicked'");
    target.rlBaseTitleActionBg = Utils.castView(view, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg'", RelativeLayout.class);
    viewRlBaseTitleActionBg = view;
    // All five listeners pass the clicked view along, leaving the activity to branch on its id.
    // The debouncing base drops a click that lands before its re-enable, posted to the main
    // thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and action texts and the multi-select container are read-only bindings with no
    // click handler.
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.llMusicFavouriteMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_music_favourite_multi_select, "field 'llMusicFavouriteMultiSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_music_favourite_multi_select_next_play, "field 'llMusicFavouriteMultiSelectNextPlay' and method 'onViewClicked'");
    target.llMusicFavouriteMultiSelectNextPlay = Utils.castView(view, R.id.ll_music_favourite_multi_select_next_play, "field 'llMusicFavouriteMultiSelectNextPlay'", LinearLayout.class);
    viewLlMusicFavouriteMultiSelectNextPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMusicFavouriteMultiSelectNextPlay = Utils.findRequiredViewAsType(source, R.id.tv_music_favourite_multi_select_next_play, "field 'tvMusicFavouriteMultiSelectNextPlay'", TextView.class);
    target.flBottomBg = Utils.findRequiredViewAsType(source, R.id.fl_bottom_bg, "field 'flBottomBg'", FrameLayout.class);
    // Back, delete and select-all have no activity field, so their views live only in this class
    // for later unbinding.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_favourite_multi_select_delete, "method 'onViewClicked'");
    viewLlMusicFavouriteMultiSelectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_favourite_multi_select_all, "method 'onViewClicked'");
    viewLlMusicFavouriteMultiSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFavouriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later unbind() meets the null check above.
    this.target = null;

    target.rvMusicFavouritePlayList = null;
    target.rlBaseTitleActionBg = null;
    target.tvBaseTitleAction = null;
    target.tvBaseTitleTitle = null;
    target.llMusicFavouriteMultiSelect = null;
    target.llMusicFavouriteMultiSelectNextPlay = null;
    target.tvMusicFavouriteMultiSelectNextPlay = null;
    target.flBottomBg = null;

    // Each anonymous listener holds the final target; removing all five stops the views from
    // keeping the activity reachable.
    viewRlBaseTitleActionBg.setOnClickListener(null);
    viewRlBaseTitleActionBg = null;
    viewLlMusicFavouriteMultiSelectNextPlay.setOnClickListener(null);
    viewLlMusicFavouriteMultiSelectNextPlay = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewLlMusicFavouriteMultiSelectDelete.setOnClickListener(null);
    viewLlMusicFavouriteMultiSelectDelete = null;
    viewLlMusicFavouriteMultiSelectAll.setOnClickListener(null);
    viewLlMusicFavouriteMultiSelectAll = null;
  }
}

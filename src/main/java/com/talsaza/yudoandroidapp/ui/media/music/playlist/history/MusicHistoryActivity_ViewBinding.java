/*
 * Binds MusicHistoryActivity's title bar, play history list and multi-select bar. Seven views are
 * stored in the activity's fields, and six clickable views forward to onViewClicked(View). The
 * title action area and the next-play entry are both fields and click targets, so each is found
 * once, cast, then wired. Back, select-all, favourite and delete are kept privately, only for
 * unbinding. Lookups start from the window's decor view, so the layout must already be set.
 * unbind() undoes all of this and may be called only once.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicHistoryActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MusicHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that null is how a second unbind() is detected.
   */
  private MusicHistoryActivity target;

  /**
   * Six click targets, one field each, matching the six listeners removed in unbind().
   */
  private View viewRlBaseTitleActionBg;

  private View viewLlMusicHistoryMultiSelectNextPlay;

  private View viewIvBaseTitleBack;

  private View viewLlMusicHistoryMultiSelectAll;

  private View viewLlMusicHistoryMultiSelectFavourite;

  private View viewLlMusicHistoryMultiSelectDelete;

  @UiThread
  public MusicHistoryActivity_ViewBinding(MusicHistoryActivity target) {
    // The decor view is the root of the whole window, so ids in both the title bar and the content
    // are reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicHistoryActivity_ViewBinding(final MusicHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups of display-only views: each throws IllegalStateException with the quoted
    // field name if the id is missing or the view has another type.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.rvMusicHistoryPlayList = Utils.findRequiredViewAsType(source, R.id.rv_music_history_play_list, "field 'rvMusicHistoryPlayList'", RecyclerView.class);
    // One lookup serves two bindings; the description names both, so a missing id reports the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg' and method 'onViewClicked'");
    target.rlBaseTitleActionBg = Utils.castView(view, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg'", RelativeLayout.class);
    viewRlBaseTitleActionBg = view;
    // Every listener here passes the clicked view, so the activity's single handler branches on
    // its id. The debouncing base ignores a click that arrives before its re-enable, posted to the
    // main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMusicHistoryMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_music_history_multi_select, "field 'llMusicHistoryMultiSelect'", LinearLayout.class);
    target.tvMusicHistoryMultiSelectNextPlay = Utils.findRequiredViewAsType(source, R.id.tv_music_history_multi_select_next_play, "field 'tvMusicHistoryMultiSelectNextPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_music_history_multi_select_next_play, "field 'llMusicHistoryMultiSelectNextPlay' and method 'onViewClicked'");
    target.llMusicHistoryMultiSelectNextPlay = Utils.castView(view, R.id.ll_music_history_multi_select_next_play, "field 'llMusicHistoryMultiSelectNextPlay'", LinearLayout.class);
    viewLlMusicHistoryMultiSelectNextPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no activity field for back, select-all, favourite or delete; only the listener is
    // bound.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_history_multi_select_all, "method 'onViewClicked'");
    viewLlMusicHistoryMultiSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_history_multi_select_favourite, "method 'onViewClicked'");
    viewLlMusicHistoryMultiSelectFavourite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_history_multi_select_delete, "method 'onViewClicked'");
    viewLlMusicHistoryMultiSelectDelete = view;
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
    MusicHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call stops at the null check above.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.rvMusicHistoryPlayList = null;
    target.rlBaseTitleActionBg = null;
    target.llMusicHistoryMultiSelect = null;
    target.tvMusicHistoryMultiSelectNextPlay = null;
    target.llMusicHistoryMultiSelectNextPlay = null;

    // Each anonymous listener captures the final target, so removing all six stops these views
    // from holding the activity.
    viewRlBaseTitleActionBg.setOnClickListener(null);
    viewRlBaseTitleActionBg = null;
    viewLlMusicHistoryMultiSelectNextPlay.setOnClickListener(null);
    viewLlMusicHistoryMultiSelectNextPlay = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewLlMusicHistoryMultiSelectAll.setOnClickListener(null);
    viewLlMusicHistoryMultiSelectAll = null;
    viewLlMusicHistoryMultiSelectFavourite.setOnClickListener(null);
    viewLlMusicHistoryMultiSelectFavourite = null;
    viewLlMusicHistoryMultiSelectDelete.setOnClickListener(null);
    viewLlMusicHistoryMultiSelectDelete = null;
  }
}

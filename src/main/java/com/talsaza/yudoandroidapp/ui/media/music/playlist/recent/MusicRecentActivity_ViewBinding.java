package com.talsaza.yudoandroidapp.ui.media.music.playlist.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicRecentActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MusicRecentActivity_ViewBinding implements Unbinder {
  private MusicRecentActivity target;

  private View viewRlBaseTitleActionBg;

  private View viewLlBaseTitleLeftArrow;

  private View viewLlMusicRecentMultiSelectDelete;

  private View viewLlMusicRecentMultiSelectAll;

  private View viewLlMusicRecentMultiSelectNextPlay;

  private View viewLlMusicRecentMultiSelectFavourite;

  @UiThread
  public MusicRecentActivity_ViewBinding(MusicRecentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicRecentActivity_ViewBinding(final MusicRecentActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "method 'onViewClicked'");
    viewRlBaseTitleActionBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvMusicRecentPlayList = Utils.findRequiredViewAsType(source, R.id.rv_music_recent_play_list, "field 'rvMusicRecentPlayList'", RecyclerView.class);
    target.llMusicRecentMultiSelect = Utils.findRequiredViewAsType(source, R.id.ll_music_recent_multi_select, "field 'llMusicRecentMultiSelect'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    viewLlBaseTitleLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_recent_multi_select_delete, "method 'onViewClicked'");
    viewLlMusicRecentMultiSelectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_recent_multi_select_all, "method 'onViewClicked'");
    viewLlMusicRecentMultiSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_recent_multi_select_next_play, "method 'onViewClicked'");
    viewLlMusicRecentMultiSelectNextPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_recent_multi_select_favourite, "method 'onViewClicked'");
    viewLlMusicRecentMultiSelectFavourite = view;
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
    MusicRecentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleAction = null;
    target.tvBaseTitleTitle = null;
    target.rvMusicRecentPlayList = null;
    target.llMusicRecentMultiSelect = null;

    viewRlBaseTitleActionBg.setOnClickListener(null);
    viewRlBaseTitleActionBg = null;
    viewLlBaseTitleLeftArrow.setOnClickListener(null);
    viewLlBaseTitleLeftArrow = null;
    viewLlMusicRecentMultiSelectDelete.setOnClickListener(null);
    viewLlMusicRecentMultiSelectDelete = null;
    viewLlMusicRecentMultiSelectAll.setOnClickListener(null);
    viewLlMusicRecentMultiSelectAll = null;
    viewLlMusicRecentMultiSelectNextPlay.setOnClickListener(null);
    viewLlMusicRecentMultiSelectNextPlay = null;
    viewLlMusicRecentMultiSelectFavourite.setOnClickListener(null);
    viewLlMusicRecentMultiSelectFavourite = null;
  }
}

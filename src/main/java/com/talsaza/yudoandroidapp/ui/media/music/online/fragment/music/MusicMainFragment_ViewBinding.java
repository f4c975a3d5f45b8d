/*
 * Finds MusicMainFragment's banner and music sheet list by id in the given root view and assigns
 * them to the fragment's fields. It then hooks the favourite, history and search background views
 * to the fragment's onViewClicked(View). Only a constructor taking an explicit root exists, so the
 * caller passes the fragment's inflated view. Each lookup is required and throws if the layout
 * lacks that id. The three clickable views are kept privately only so unbind() can detach their
 * listeners.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds MusicMainFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MusicMainFragment_ViewBinding implements Unbinder {
  private MusicMainFragment target;

  /**
   * Clickable views with no matching fragment field, held here solely so unbind() can remove their
   * listeners.
   */
  private View viewLlMusicOnlineFavourite;

  private View viewLlMusicOnlineHistory;

  private View viewLlMusicOnlineSearchBg;

  @UiThread
  public MusicMainFragment_ViewBinding(final MusicMainFragment target, View source) {
    this.target = target;

    View view;
    target.cbBannerOnline = Utils.findRequiredViewAsType(source, R.id.cb_banner_online, "field 'cbBannerOnline'", ConvenientBanner.class);
    target.rvMusicOnlineMusicSheet = Utils.findRequiredViewAsType(source, R.id.rv_music_online_music_sheet, "field 'rvMusicOnlineMusicSheet'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_music_online_favourite, "method 'onViewClicked'");
    viewLlMusicOnlineFavourite = view;
    // All three listeners pass the clicked view, so the fragment's single handler tells them apart
    // by its id. The debouncing listener drops a click that arrives before its re-enable, posted
    // to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_online_history, "method 'onViewClicked'");
    viewLlMusicOnlineHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music_online_search_bg, "method 'onViewClicked'");
    viewLlMusicOnlineSearchBg = view;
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
    MusicMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbBannerOnline = null;
    target.rvMusicOnlineMusicSheet = null;

    viewLlMusicOnlineFavourite.setOnClickListener(null);
    viewLlMusicOnlineFavourite = null;
    viewLlMusicOnlineHistory.setOnClickListener(null);
    viewLlMusicOnlineHistory = null;
    viewLlMusicOnlineSearchBg.setOnClickListener(null);
    viewLlMusicOnlineSearchBg = null;
  }
}

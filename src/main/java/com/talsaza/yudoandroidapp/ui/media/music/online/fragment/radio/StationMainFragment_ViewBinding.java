/*
 * Looks up StationMainFragment's radio station list by id inside a root view the caller provides
 * and stores it in the fragment's field. It then attaches click listeners to four views: the
 * "more" text, the search background, and the favourite and history backgrounds. All four forward
 * the clicked view to onViewClicked(View), which therefore has to branch on the view's id.
 * unbind() must be called once after the view is gone, and throws if repeated.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds StationMainFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class StationMainFragment_ViewBinding implements Unbinder {
  private StationMainFragment target;

  /**
   * These four views are not fragment fields; their references live only here so unbind() can
   * detach the listeners.
   */
  private View viewTvRadioOnlineMainMore;

  private View viewLlRadioOnlineSearchBg;

  private View viewLlRadioOnlineMainFavouriteBg;

  private View viewLlRadioOnlineMainHistoryBg;

  @UiThread
  public StationMainFragment_ViewBinding(final StationMainFragment target, View source) {
    this.target = target;

    View view;
    // The only field binding; it throws if the layout has no view with this id or if that view is
    // not a RecyclerView.
    target.rvRadioOnlineRadioList = Utils.findRequiredViewAsType(source, R.id.rv_radio_online_radio_list, "field 'rvRadioOnlineRadioList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_radio_online_main_more, "method 'onViewClicked'");
    viewTvRadioOnlineMainMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_online_search_bg, "method 'onViewClicked'");
    viewLlRadioOnlineSearchBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_online_main_favourite_bg, "method 'onViewClicked'");
    viewLlRadioOnlineMainFavouriteBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_online_main_history_bg, "method 'onViewClicked'");
    viewLlRadioOnlineMainHistoryBg = view;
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
    // Copies target to a local so the fragment's fields can still be cleared after this.target is
    // set to null.
    StationMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRadioOnlineRadioList = null;

    viewTvRadioOnlineMainMore.setOnClickListener(null);
    viewTvRadioOnlineMainMore = null;
    viewLlRadioOnlineSearchBg.setOnClickListener(null);
    viewLlRadioOnlineSearchBg = null;
    viewLlRadioOnlineMainFavouriteBg.setOnClickListener(null);
    viewLlRadioOnlineMainFavouriteBg = null;
    viewLlRadioOnlineMainHistoryBg.setOnClickListener(null);
    viewLlRadioOnlineMainHistoryBg = null;
  }
}

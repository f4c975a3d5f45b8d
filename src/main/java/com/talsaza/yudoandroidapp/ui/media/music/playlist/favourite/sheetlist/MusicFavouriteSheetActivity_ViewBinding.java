/*
 * Binds the activity's title text, tab bar and pager fields to their views, and wires the title
 * bar's back container to onViewClicked. unbind undoes all of this. Every lookup is a required
 * find, so a layout missing any of these ids fails at bind time instead of leaving a null field.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MusicFavouriteSheetActivity_ViewBinding implements Unbinder {
  private MusicFavouriteSheetActivity target;

  private View viewSource;

  @UiThread
  public MusicFavouriteSheetActivity_ViewBinding(MusicFavouriteSheetActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the required finds fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicFavouriteSheetActivity_ViewBinding(final MusicFavouriteSheetActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tabFavouriteSheetType = Utils.findRequiredViewAsType(source, R.id.tab_favourite_sheet_type, "field 'tabFavouriteSheetType'", TabLayout.class);
    target.vpgFavouriteSheetInfo = Utils.findRequiredViewAsType(source, R.id.vpg_favourite_sheet_info, "field 'vpgFavouriteSheetInfo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_base_title_back_container, "method 'onViewClicked'");
    // The view is kept so that unbind can detach the listener from the same view it was set on.
    viewSource = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFavouriteSheetActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tabFavouriteSheetType = null;
    target.vpgFavouriteSheetInfo = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}

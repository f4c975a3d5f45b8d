/*
 * Finds SheetDetailActivity's views by id and assigns them to its fields, then attaches click
 * handlers to three views that all forward to onViewClicked. The three clickable views are kept in
 * fields so unbind can detach their listeners and clear every field it set. Lookups use the given
 * root view, or the window's decor view when only the activity is given. After unbind the binding
 * holds no target, and a second unbind call throws.
 */
package com.talsaza.yudoandroidapp.ui.media.music.sheetdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class SheetDetailActivity_ViewBinding implements Unbinder {
  private SheetDetailActivity target;

  /**
   * Favourite icon, kept only so unbind can remove its click listener.
   */
  private View view2131296721;

  /**
   * Exit view, kept only so unbind can remove its click listener.
   */
  private View view2131296720;

  /**
   * Play-all view, kept only so unbind can remove its click listener.
   */
  private View view2131296722;

  @UiThread
  public SheetDetailActivity_ViewBinding(SheetDetailActivity target) {
    // Uses the whole window as the search root, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SheetDetailActivity_ViewBinding(final SheetDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvSheetDetailSheetList = Utils.findRequiredViewAsType(source, R.id.rv_sheet_detail_sheet_list, "field 'rvSheetDetailSheetList'", RecyclerView.class);
    target.tvSheetDetailSheetTitle = Utils.findRequiredViewAsType(source, R.id.tv_sheet_detail_sheet_title, "field 'tvSheetDetailSheetTitle'", TextView.class);
    target.sdvSheetDetailSheetIcon = Utils.findRequiredViewAsType(source, R.id.sdv_sheet_detail_sheet_icon, "field 'sdvSheetDetailSheetIcon'", SimpleDraweeView.class);
    target.tvSheetDetailSheetName = Utils.findRequiredViewAsType(source, R.id.tv_sheet_detail_sheet_name, "field 'tvSheetDetailSheetName'", TextView.class);
    target.tvSheetDetailSheetTag = Utils.findRequiredViewAsType(source, R.id.tv_sheet_detail_sheet_tag, "field 'tvSheetDetailSheetTag'", TextView.class);
    target.appBarSheetDetail = Utils.findRequiredViewAsType(source, R.id.app_bar_sheet_detail, "field 'appBarSheetDetail'", AppBarLayout.class);
    target.llSheetDetailParallaxBg = Utils.findRequiredViewAsType(source, R.id.ll_sheet_detail_parallax_bg, "field 'llSheetDetailParallaxBg'", LinearLayout.class);
    target.tvSheetDetailMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_sheet_detail_music_count, "field 'tvSheetDetailMusicCount'", TextView.class);
    // The favourite icon is both a bound field and a click target, so it is found once as a View
    // and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_sheet_detail_favourite, "field 'ivSheetDetailFavourite' and method 'onViewClicked'");
    target.ivSheetDetailFavourite = Utils.castView(view, R.id.iv_sheet_detail_favourite, "field 'ivSheetDetailFavourite'", ImageView.class);
    view2131296721 = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The exit and play-all views are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_sheet_detail_exit, "method 'onViewClicked'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sheet_detail_play_all, "method 'onViewClicked'");
    view2131296722 = view;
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
    SheetDetailActivity target = this.target;
    // Clearing target first makes any later unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSheetDetailSheetList = null;
    target.tvSheetDetailSheetTitle = null;
    target.sdvSheetDetailSheetIcon = null;
    target.tvSheetDetailSheetName = null;
    target.tvSheetDetailSheetTag = null;
    target.appBarSheetDetail = null;
    target.llSheetDetailParallaxBg = null;
    target.tvSheetDetailMusicCount = null;
    target.ivSheetDetailFavourite = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
  }
}

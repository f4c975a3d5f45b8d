/*
 * Binds RadioAlbumDetailActivity's annotated view fields and click handler for ButterKnife. The
 * constructor looks up each view in the source hierarchy, assigns the activity's fields, and
 * routes clicks on the exit, favourite and play-all views to onViewClicked. unbind reverses this:
 * it clears the activity's fields and the click listeners so that no views stay referenced from
 * here.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet;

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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public class RadioAlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private RadioAlbumDetailActivity target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivRadioAlbumFavouriteView;
  private View ivRadioAlbumDetailExitView;
  private View ivRadioAlbumPlayAllView;

  @UiThread
  public RadioAlbumDetailActivity_ViewBinding(RadioAlbumDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAlbumDetailActivity_ViewBinding(final RadioAlbumDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.tvRadioAlbumDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_radio_album_detail_title, "field 'tvRadioAlbumDetailTitle'", MarqueeTextView.class);
    target.sdvRadioAlbumIcon = Utils.findRequiredViewAsType(source, R.id.sdv_radio_album_icon, "field 'sdvRadioAlbumIcon'", SimpleDraweeView.class);
    target.tvRadioAlbumOwner = Utils.findRequiredViewAsType(source, R.id.tv_radio_album_owner, "field 'tvRadioAlbumOwner'", TextView.class);
    target.tvRadioAlbumIntro = Utils.findRequiredViewAsType(source, R.id.tv_radio_album_intro, "field 'tvRadioAlbumIntro'", TextView.class);
    target.tvSheetDetailMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_sheet_detail_music_count, "field 'tvSheetDetailMusicCount'", TextView.class);
    target.llRadioAlbumParallaxBg = Utils.findRequiredViewAsType(source, R.id.ll_radio_album_parallax_bg, "field 'llRadioAlbumParallaxBg'", LinearLayout.class);
    target.appBarRadioAlbumDetail = Utils.findRequiredViewAsType(source, R.id.app_bar_radio_album_detail, "field 'appBarRadioAlbumDetail'", AppBarLayout.class);
    target.rvRadioAlbumDetailList = Utils.findRequiredViewAsType(source, R.id.rv_radio_album_detail_list, "field 'rvRadioAlbumDetailList'", RecyclerView.class);
    target.cptrRadioAlbumDetailRefreshBg = Utils.findRequiredViewAsType(source, R.id.cptr_radio_album_detail_refresh_bg, "field 'cptrRadioAlbumDetailRefreshBg'", PtrClassicFrameLayout.class);
    // The favourite icon is both a bound field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.iv_radio_album_favourite, "field 'ivRadioAlbumFavourite' and method 'onViewClicked'");
    target.ivRadioAlbumFavourite = Utils.castView(view, R.id.iv_radio_album_favourite, "field 'ivRadioAlbumFavourite'", ImageView.class);
    ivRadioAlbumFavouriteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_album_detail_exit, "method 'onViewClicked'");
    ivRadioAlbumDetailExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_album_play_all, "method 'onViewClicked'");
    ivRadioAlbumPlayAllView = view;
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
    RadioAlbumDetailActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding holds no reference to the activity
    // afterwards.
    this.target = null;

    target.tvRadioAlbumDetailTitle = null;
    target.sdvRadioAlbumIcon = null;
    target.tvRadioAlbumOwner = null;
    target.tvRadioAlbumIntro = null;
    target.tvSheetDetailMusicCount = null;
    target.llRadioAlbumParallaxBg = null;
    target.appBarRadioAlbumDetail = null;
    target.rvRadioAlbumDetailList = null;
    target.cptrRadioAlbumDetailRefreshBg = null;
    target.ivRadioAlbumFavourite = null;

    // Removing the listeners releases the anonymous listeners, which capture target.
    ivRadioAlbumFavouriteView.setOnClickListener(null);
    ivRadioAlbumFavouriteView = null;
    ivRadioAlbumDetailExitView.setOnClickListener(null);
    ivRadioAlbumDetailExitView = null;
    ivRadioAlbumPlayAllView.setOnClickListener(null);
    ivRadioAlbumPlayAllView = null;
  }
}

/*
 * Looks up the fragment's layout views by id, stores them in its annotated fields and routes
 * clicks on five of them to onViewClicked; unbind undoes all of this. The constructor finds each
 * view in source, casts it and assigns the target field. The five clickable views are also kept in
 * private fields so that unbind can remove their listeners. Each click goes through a
 * DebouncingOnClickListener. unbind works once, and a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.home.fragment.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.play.MusicVisualizer;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeMusicFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the sign that bindings are already cleared.
   */
  private HomeMusicFragment target;

  /**
   * First-enter panel, kept only so unbind can remove its listener.
   */
  private View view2131296817;

  /**
   * Play/pause button, kept for listener removal.
   */
  private View view2131296609;

  /**
   * Info panel, kept for listener removal.
   */
  private View view2131296818;

  /**
   * Previous button; it has no fragment field, so this is its only reference.
   */
  private View view2131296608;

  /**
   * Next button; like the previous button, it has no fragment field.
   */
  private View view2131296607;

  @UiThread
  public HomeMusicFragment_ViewBinding(final HomeMusicFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing or of the wrong
    // type.
    target.llHomeMusicInitLoadingBg = Utils.findRequiredViewAsType(source, R.id.ll_home_music_init_loading_bg, "field 'llHomeMusicInitLoadingBg'", LinearLayout.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.ll_home_music_first_enter_bg, "field 'llHomeMusicFirstEnterBg' and method 'onViewClicked'");
    target.llHomeMusicFirstEnterBg = Utils.castView(view, R.id.ll_home_music_first_enter_bg, "field 'llHomeMusicFirstEnterBg'", LinearLayout.class);
    view2131296817 = view;
    // The debouncing listener collapses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeMusicMediaTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_music_media_title, "field 'tvHomeMusicMediaTitle'", MarqueeTextView.class);
    target.tvHomeMusicMediaOwner = Utils.findRequiredViewAsType(source, R.id.tv_home_music_media_owner, "field 'tvHomeMusicMediaOwner'", TextView.class);
    target.sdvHomeMusicMediaIcon = Utils.findRequiredViewAsType(source, R.id.sdv_home_music_media_icon, "field 'sdvHomeMusicMediaIcon'", SimpleDraweeView.class);
    target.tvHomeMusicMediaCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_home_music_media_current_time, "field 'tvHomeMusicMediaCurrentTime'", TextView.class);
    target.tvHomeMusicMediaDuration = Utils.findRequiredViewAsType(source, R.id.tv_home_music_media_duration, "field 'tvHomeMusicMediaDuration'", TextView.class);
    target.seekBarHomeMusicMediaProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar_home_music_media_progress, "field 'seekBarHomeMusicMediaProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_home_music_play_pause, "field 'ivHomeMusicPlayPause' and method 'onViewClicked'");
    target.ivHomeMusicPlayPause = Utils.castView(view, R.id.iv_home_music_play_pause, "field 'ivHomeMusicPlayPause'", ImageView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_music_info_bg, "field 'llHomeMusicInfoBg' and method 'onViewClicked'");
    target.llHomeMusicInfoBg = Utils.castView(view, R.id.ll_home_music_info_bg, "field 'llHomeMusicInfoBg'", LinearLayout.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeMusicChangingBg = Utils.findRequiredViewAsType(source, R.id.ll_home_music_changing_bg, "field 'llHomeMusicChangingBg'", LinearLayout.class);
    target.musicVisualizerHomeChanging = Utils.findRequiredViewAsType(source, R.id.music_visualizer_home_changing, "field 'musicVisualizerHomeChanging'", MusicVisualizer.class);
    // Bound for its click only, as no field in the fragment holds it.
    view = Utils.findRequiredView(source, R.id.iv_home_music_media_pre, "method 'onViewClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_music_media_next, "method 'onViewClicked'");
    view2131296607 = view;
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
    // Copied to a local variable so the field can be cleared before the views are released.
    HomeMusicFragment target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds its views.
    target.llHomeMusicInitLoadingBg = null;
    target.llHomeMusicFirstEnterBg = null;
    target.tvHomeMusicMediaTitle = null;
    target.tvHomeMusicMediaOwner = null;
    target.sdvHomeMusicMediaIcon = null;
    target.tvHomeMusicMediaCurrentTime = null;
    target.tvHomeMusicMediaDuration = null;
    target.seekBarHomeMusicMediaProgress = null;
    target.ivHomeMusicPlayPause = null;
    target.llHomeMusicInfoBg = null;
    target.llHomeMusicChangingBg = null;
    target.musicVisualizerHomeChanging = null;

    // Listeners are removed because each one refers back to the fragment through its anonymous
    // class.
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}

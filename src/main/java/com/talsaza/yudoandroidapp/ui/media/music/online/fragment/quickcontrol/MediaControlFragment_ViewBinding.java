/*
 * Wires MediaControlFragment's quick-control bar. Three display views (cover, song name, singer)
 * are looked up and stored, and five clickable views (play mode, start/pause, previous, next and
 * the bar background) get listeners that all call onViewClicked(View). The play-mode and
 * start/pause buttons are both stored fields and click targets, so the same found view is cast for
 * the field and then given the listener. Binding needs an explicit root view. unbind() nulls the
 * five fragment fields and removes the five listeners, and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online.fragment.quickcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;

/**
 * Binds MediaControlFragment's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MediaControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a null value means the bindings were already released.
   */
  private MediaControlFragment target;

  private View viewIvMediaControlPlayMode;

  private View viewIvMediaControlStartPause;

  private View viewIvMediaControlPre;

  private View viewIvMediaControlNext;

  private View viewRlMediaControlBg;

  @UiThread
  public MediaControlFragment_ViewBinding(final MediaControlFragment target, View source) {
    this.target = target;

    View view;
    target.sdvMediaControlMusicIcon = Utils.findRequiredViewAsType(source, R.id.sdv_media_control_music_icon, "field 'sdvMediaControlMusicIcon'", SimpleDraweeView.class);
    target.tvMediaControlMusicName = Utils.findRequiredViewAsType(source, R.id.tv_media_control_music_name, "field 'tvMediaControlMusicName'", MarqueeTextView.class);
    target.tvMediaControlMusicSinger = Utils.findRequiredViewAsType(source, R.id.tv_media_control_music_singer, "field 'tvMediaControlMusicSinger'", TextView.class);
    // Found once and reused for both bindings; the string names both uses, so a missing id reports
    // the field and the method together.
    view = Utils.findRequiredView(source, R.id.iv_media_control_play_mode, "field 'ivMediaControlPlayMode' and method 'onViewClicked'");
    // castView checks the type separately from the lookup and throws if the view at this id is not
    // an ImageView.
    target.ivMediaControlPlayMode = Utils.castView(view, R.id.iv_media_control_play_mode, "field 'ivMediaControlPlayMode'", ImageView.class);
    viewIvMediaControlPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_media_control_start_pause, "field 'ivMediaControlStartPause' and method 'onViewClicked'");
    target.ivMediaControlStartPause = Utils.castView(view, R.id.iv_media_control_start_pause, "field 'ivMediaControlStartPause'", ImageView.class);
    viewIvMediaControlStartPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Previous and next have no fragment field, only a click handler, so this view is kept in a
    // private field for unbinding alone.
    view = Utils.findRequiredView(source, R.id.iv_media_control_pre, "method 'onViewClicked'");
    viewIvMediaControlPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_media_control_next, "method 'onViewClicked'");
    viewIvMediaControlNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_media_control_bg, "method 'onViewClicked'");
    viewRlMediaControlBg = view;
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
    MediaControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means a repeated call hits the check above instead of nulling
    // the fields twice.
    this.target = null;

    target.sdvMediaControlMusicIcon = null;
    target.tvMediaControlMusicName = null;
    target.tvMediaControlMusicSinger = null;
    target.ivMediaControlPlayMode = null;
    target.ivMediaControlStartPause = null;

    // Each anonymous listener holds the final target, so removing it stops these views from
    // keeping the fragment reachable after unbind.
    viewIvMediaControlPlayMode.setOnClickListener(null);
    viewIvMediaControlPlayMode = null;
    viewIvMediaControlStartPause.setOnClickListener(null);
    viewIvMediaControlStartPause = null;
    viewIvMediaControlPre.setOnClickListener(null);
    viewIvMediaControlPre = null;
    viewIvMediaControlNext.setOnClickListener(null);
    viewIvMediaControlNext = null;
    viewRlMediaControlBg.setOnClickListener(null);
    viewRlMediaControlBg = null;
  }
}

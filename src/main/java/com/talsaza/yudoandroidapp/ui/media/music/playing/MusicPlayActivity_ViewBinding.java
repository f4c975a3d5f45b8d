/*
 * Connects MusicPlayActivity's player screen to its layout. Thirteen views, among them the
 * background image, lyric view, progress seek bar, time labels and cover image, are found by id
 * and stored in the activity's fields. Nine clickable views get listeners that all call
 * onViewClicked(View). Five of the clickable views are also stored fields, so each is found once,
 * cast to its type and then wired. unbind() reverses both halves, nulling the thirteen fields and
 * removing the nine listeners, and throws if called a second time.
 */
package com.talsaza.yudoandroidapp.ui.media.music.playing;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.LrcView;

/**
 * Binds MusicPlayActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MusicPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind(); that null marks the binding as released.
   */
  private MusicPlayActivity target;

  /**
   * One field per clickable view, nine in all, kept so unbind() can remove exactly the listeners
   * the constructor set.
   */
  private View viewLlMusicPlayLrcBg;

  private View viewIvMusicPlayFavorite;

  private View viewLlMusicPlayMusicSdvBg;

  private View viewIvMusicPlayPlayMode;

  private View viewIvMusicPlayPlayOrPause;

  private View viewIvMusicPlayPlayPre;

  private View viewIvMusicPlayPlayNext;

  private View viewIvMusicPlayExit;

  private View viewIvMusicPlayPlaySetting;

  @UiThread
  public MusicPlayActivity_ViewBinding(MusicPlayActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayActivity_ViewBinding(final MusicPlayActivity target, View source) {
    this.target = target;

    View view;
    // A plain field binding: lookup and type check happen in one call, which throws
    // IllegalStateException with the quoted field name if either fails.
    target.ivMusicPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_music_play_bg, "field 'ivMusicPlayBg'", ImageView.class);
    // Lookup and cast are split here because the one view both fills llMusicPlayLrcBg and receives
    // a click listener.
    view = Utils.findRequiredView(source, R.id.ll_music_play_lrc_bg, "field 'llMusicPlayLrcBg' and method 'onViewClicked'");
    target.llMusicPlayLrcBg = Utils.castView(view, R.id.ll_music_play_lrc_bg, "field 'llMusicPlayLrcBg'", LinearLayout.class);
    viewLlMusicPlayLrcBg = view;
    // Every listener in this constructor forwards the clicked view, so the activity's handler must
    // switch on its id. The debouncing base class ignores a click that lands before its re-enable,
    // posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play_favorite, "field 'ivMusicPlayFavorite' and method 'onViewClicked'");
    target.ivMusicPlayFavorite = Utils.castView(view, R.id.iv_music_play_favorite, "field 'ivMusicPlayFavorite'", ImageView.class);
    viewIvMusicPlayFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name, singer, lyrics, seek bar and the two time labels are display-only: they get fields but
    // no listeners.
    target.tvMusicPlayMusicName = Utils.findRequiredViewAsType(source, R.id.tv_music_play_music_name, "field 'tvMusicPlayMusicName'", MarqueeTextView.class);
    target.tvMusicPlayMusicSinger = Utils.findRequiredViewAsType(source, R.id.tv_music_play_music_singer, "field 'tvMusicPlayMusicSinger'", TextView.class);
    target.lrcViewMusicPlayLrc = Utils.findRequiredViewAsType(source, R.id.lrc_view_music_play_lrc, "field 'lrcViewMusicPlayLrc'", LrcView.class);
    target.seekBarMusicPlayProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar_music_play_progress, "field 'seekBarMusicPlayProgress'", SeekBar.class);
    target.tvMusicPlayCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_current_time, "field 'tvMusicPlayCurrentTime'", TextView.class);
    target.tvMusicPlayDurationTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_duration_time, "field 'tvMusicPlayDurationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_music_play_music_sdv_bg, "field 'llMusicPlayMusicSdvBg' and method 'onViewClicked'");
    target.llMusicPlayMusicSdvBg = Utils.castView(view, R.id.ll_music_play_music_sdv_bg, "field 'llMusicPlayMusicSdvBg'", LinearLayout.class);
    viewLlMusicPlayMusicSdvBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sdvMusicPlayMusicIcon = Utils.findRequiredViewAsType(source, R.id.sdv_music_play_music_icon, "field 'sdvMusicPlayMusicIcon'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_music_play_play_mode, "field 'ivMusicPlayPlayMode' and method 'onViewClicked'");
    target.ivMusicPlayPlayMode = Utils.castView(view, R.id.iv_music_play_play_mode, "field 'ivMusicPlayPlayMode'", ImageView.class);
    viewIvMusicPlayPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play_play_or_pause, "field 'ivMusicPlayPlayOrPause' and method 'onViewClicked'");
    target.ivMusicPlayPlayOrPause = Utils.castView(view, R.id.iv_music_play_play_or_pause, "field 'ivMusicPlayPlayOrPause'", ImageView.class);
    viewIvMusicPlayPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Previous, next, exit and settings have no field on the activity, so their views are held
    // only in this class.
    view = Utils.findRequiredView(source, R.id.iv_music_play_play_pre, "method 'onViewClicked'");
    viewIvMusicPlayPlayPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play_play_next, "method 'onViewClicked'");
    viewIvMusicPlayPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play_exit, "method 'onViewClicked'");
    viewIvMusicPlayExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_play_play_setting, "method 'onViewClicked'");
    viewIvMusicPlayPlaySetting = view;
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
    MusicPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes a second unbind() fail at the check above
    // rather than run again.
    this.target = null;

    // Nulls all thirteen view fields the constructor set; code in the activity that reads them
    // afterwards sees null.
    target.ivMusicPlayBg = null;
    target.llMusicPlayLrcBg = null;
    target.ivMusicPlayFavorite = null;
    target.tvMusicPlayMusicName = null;
    target.tvMusicPlayMusicSinger = null;
    target.lrcViewMusicPlayLrc = null;
    target.seekBarMusicPlayProgress = null;
    target.tvMusicPlayCurrentTime = null;
    target.tvMusicPlayDurationTime = null;
    target.llMusicPlayMusicSdvBg = null;
    target.sdvMusicPlayMusicIcon = null;
    target.ivMusicPlayPlayMode = null;
    target.ivMusicPlayPlayOrPause = null;

    // Each anonymous listener captures the final target, so detaching all nine keeps the activity
    // from staying reachable through these views.
    viewLlMusicPlayLrcBg.setOnClickListener(null);
    viewLlMusicPlayLrcBg = null;
    viewIvMusicPlayFavorite.setOnClickListener(null);
    viewIvMusicPlayFavorite = null;
    viewLlMusicPlayMusicSdvBg.setOnClickListener(null);
    viewLlMusicPlayMusicSdvBg = null;
    viewIvMusicPlayPlayMode.setOnClickListener(null);
    viewIvMusicPlayPlayMode = null;
    viewIvMusicPlayPlayOrPause.setOnClickListener(null);
    viewIvMusicPlayPlayOrPause = null;
    viewIvMusicPlayPlayPre.setOnClickListener(null);
    viewIvMusicPlayPlayPre = null;
    viewIvMusicPlayPlayNext.setOnClickListener(null);
    viewIvMusicPlayPlayNext = null;
    viewIvMusicPlayExit.setOnClickListener(null);
    viewIvMusicPlayExit = null;
    viewIvMusicPlayPlaySetting.setOnClickListener(null);
    viewIvMusicPlayPlaySetting = null;
  }
}

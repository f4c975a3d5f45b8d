package com.talsaza.yudoandroidapp.ui.media.radio.playing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;

/**
 * Binds RadioPlayActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class RadioPlayActivity_ViewBinding implements Unbinder {
  private RadioPlayActivity target;

  private View viewIvRadioPlayPlayMode;

  private View viewIvRadioPlayPlayOrPause;

  private View viewIvRadioPlayFavorite;

  private View viewIvRadioPlayExit;

  private View viewIvRadioPlayPlayPre;

  private View viewIvRadioPlayPlayNext;

  private View viewIvRadioPlayPlaySetting;

  @UiThread
  public RadioPlayActivity_ViewBinding(RadioPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioPlayActivity_ViewBinding(final RadioPlayActivity target, View source) {
    this.target = target;

    View view;
    target.ivRadioPlayBg = Utils.findRequiredViewAsType(source, R.id.iv_radio_play_bg, "field 'ivRadioPlayBg'", ImageView.class);
    target.tvRadioPlayTrackName = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_track_name, "field 'tvRadioPlayTrackName'", MarqueeTextView.class);
    target.tvRadioPlayRadioOwner = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_radio_owner, "field 'tvRadioPlayRadioOwner'", TextView.class);
    target.sdvRadioPlayTrackIcon = Utils.findRequiredViewAsType(source, R.id.sdv_radio_play_track_icon, "field 'sdvRadioPlayTrackIcon'", SimpleDraweeView.class);
    target.tvRadioPlayCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_current_time, "field 'tvRadioPlayCurrentTime'", TextView.class);
    target.tvRadioPlayDurationTime = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_duration_time, "field 'tvRadioPlayDurationTime'", TextView.class);
    target.seekBarRadioPlayProgress = Utils.findRequiredViewAsType(source, R.id.seek_bar_radio_play_progress, "field 'seekBarRadioPlayProgress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_radio_play_play_mode, "field 'ivRadioPlayPlayMode' and method 'onViewClicked'");
    target.ivRadioPlayPlayMode = Utils.castView(view, R.id.iv_radio_play_play_mode, "field 'ivRadioPlayPlayMode'", ImageView.class);
    viewIvRadioPlayPlayMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_play_or_pause, "field 'ivRadioPlayPlayOrPause' and method 'onViewClicked'");
    target.ivRadioPlayPlayOrPause = Utils.castView(view, R.id.iv_radio_play_play_or_pause, "field 'ivRadioPlayPlayOrPause'", ImageView.class);
    viewIvRadioPlayPlayOrPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_favorite, "field 'ivRadioPlayFavorite' and method 'onViewClicked'");
    target.ivRadioPlayFavorite = Utils.castView(view, R.id.iv_radio_play_favorite, "field 'ivRadioPlayFavorite'", ImageView.class);
    viewIvRadioPlayFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_exit, "method 'onViewClicked'");
    viewIvRadioPlayExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_play_pre, "method 'onViewClicked'");
    viewIvRadioPlayPlayPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_play_next, "method 'onViewClicked'");
    viewIvRadioPlayPlayNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_play_play_setting, "method 'onViewClicked'");
    viewIvRadioPlayPlaySetting = view;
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
    RadioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRadioPlayBg = null;
    target.tvRadioPlayTrackName = null;
    target.tvRadioPlayRadioOwner = null;
    target.sdvRadioPlayTrackIcon = null;
    target.tvRadioPlayCurrentTime = null;
    target.tvRadioPlayDurationTime = null;
    target.seekBarRadioPlayProgress = null;
    target.ivRadioPlayPlayMode = null;
    target.ivRadioPlayPlayOrPause = null;
    target.ivRadioPlayFavorite = null;

    viewIvRadioPlayPlayMode.setOnClickListener(null);
    viewIvRadioPlayPlayMode = null;
    viewIvRadioPlayPlayOrPause.setOnClickListener(null);
    viewIvRadioPlayPlayOrPause = null;
    viewIvRadioPlayFavorite.setOnClickListener(null);
    viewIvRadioPlayFavorite = null;
    viewIvRadioPlayExit.setOnClickListener(null);
    viewIvRadioPlayExit = null;
    viewIvRadioPlayPlayPre.setOnClickListener(null);
    viewIvRadioPlayPlayPre = null;
    viewIvRadioPlayPlayNext.setOnClickListener(null);
    viewIvRadioPlayPlayNext = null;
    viewIvRadioPlayPlaySetting.setOnClickListener(null);
    viewIvRadioPlayPlaySetting = null;
  }
}

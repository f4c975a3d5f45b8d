/*
 * Connects MediaScreenActivity's bound fields and click handler to views under a root view, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each id and throws, with a message naming the field or
 * method, if a view is missing or has the wrong type. It also routes the play, previous and next
 * buttons to onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.media.common.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.common.MarqueeTextView;
import com.talsaza.yudoandroidapp.widget.view.music.screen.ScreenRelativeLayout;

public class MediaScreenActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as used up.
   */
  private MediaScreenActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewPlay;
  private View viewPre;
  private View viewNext;

  @UiThread
  public MediaScreenActivity_ViewBinding(MediaScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaScreenActivity_ViewBinding(final MediaScreenActivity target, View source) {
    this.target = target;

    View view;
    target.ivMediaLockScreenMediaIconBg = Utils.findRequiredViewAsType(source, R.id.sdv_media_lock_screen_media_icon_bg, "field 'ivMediaLockScreenMediaIconBg'", ImageView.class);
    target.tvMediaLockScreenTime = Utils.findRequiredViewAsType(source, R.id.tv_media_lock_screen_time, "field 'tvMediaLockScreenTime'", TextView.class);
    target.tvMediaLockScreenDate = Utils.findRequiredViewAsType(source, R.id.tv_media_lock_screen_date, "field 'tvMediaLockScreenDate'", TextView.class);
    target.tvMediaLockScreenMediaName = Utils.findRequiredViewAsType(source, R.id.tv_media_lock_screen_media_name, "field 'tvMediaLockScreenMediaName'", MarqueeTextView.class);
    target.tvMediaLockScreenMediaOwner = Utils.findRequiredViewAsType(source, R.id.tv_media_lock_screen_media_owner, "field 'tvMediaLockScreenMediaOwner'", TextView.class);
    target.tvMediaLockScreenMediaLrc = Utils.findRequiredViewAsType(source, R.id.tv_media_lock_screen_media_lrc, "field 'tvMediaLockScreenMediaLrc'", TextView.class);
    // The play view is both a bound field and a click source, so it is found once and then cast,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_media_lock_screen_media_play, "field 'ivMediaLockScreenMediaPlay' and method 'onViewClicked'");
    target.ivMediaLockScreenMediaPlay = Utils.castView(view, R.id.iv_media_lock_screen_media_play, "field 'ivMediaLockScreenMediaPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable message posted to the
    // main thread runs, so a fast double tap on play toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMediaLockScreenInfoBg = Utils.findRequiredViewAsType(source, R.id.fl_media_lock_screen_info_bg, "field 'flMediaLockScreenInfoBg'", FrameLayout.class);
    target.rlMediaLockScreenBg = Utils.findRequiredViewAsType(source, R.id.rl_media_lock_screen_bg, "field 'rlMediaLockScreenBg'", ScreenRelativeLayout.class);
    // Previous and next are only click sources with no field on the activity, so findRequiredView
    // is used without a cast.
    view = Utils.findRequiredView(source, R.id.iv_media_lock_screen_media_pre, "method 'onViewClicked'");
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_media_lock_screen_media_next, "method 'onViewClicked'");
    viewNext = view;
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
    MediaScreenActivity target = this.target;
    // A second unbind throws instead of running again, because the target reference is already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbind.
    target.ivMediaLockScreenMediaIconBg = null;
    target.tvMediaLockScreenTime = null;
    target.tvMediaLockScreenDate = null;
    target.tvMediaLockScreenMediaName = null;
    target.tvMediaLockScreenMediaOwner = null;
    target.tvMediaLockScreenMediaLrc = null;
    target.ivMediaLockScreenMediaPlay = null;
    target.flMediaLockScreenInfoBg = null;
    target.rlMediaLockScreenBg = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // click listeners.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}

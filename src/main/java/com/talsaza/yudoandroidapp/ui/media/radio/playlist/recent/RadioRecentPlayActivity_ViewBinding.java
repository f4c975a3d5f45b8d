/*
 * Connects RadioRecentPlayActivity's title text, track list and title back-button click to their
 * views, and later disconnects them. The one-argument constructor searches the window's decor
 * view, so the layout must already be set. unbind clears the fields, removes the click listener
 * and allows only one call.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class RadioRecentPlayActivity_ViewBinding implements Unbinder {
  private RadioRecentPlayActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener later.
   */
  private View view2131296773;

  @UiThread
  public RadioRecentPlayActivity_ViewBinding(RadioRecentPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioRecentPlayActivity_ViewBinding(final RadioRecentPlayActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.rvMusicRecentPlayList = Utils.findRequiredViewAsType(source, R.id.rv_music_recent_play_list, "field 'rvMusicRecentPlayList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_base_title_left_container, "method 'onViewClicked'");
    view2131296773 = view;
    // DebouncingOnClickListener ignores a repeat click that comes right after one already handled,
    // so a double tap calls onViewClicked once.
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
    RadioRecentPlayActivity target = this.target;
    // A second unbind finds target already null and throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.rvMusicRecentPlayList = null;

    // Removing the listener drops the anonymous class's reference to the activity that it captured
    // through target.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}

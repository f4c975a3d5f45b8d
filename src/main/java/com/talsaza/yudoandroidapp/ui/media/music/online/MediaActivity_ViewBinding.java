/*
 * Looks up MediaActivity's tab strip and view pager by id, stores them in the activity's fields,
 * and routes clicks on the cancel view to the activity's no-argument onViewClicked(). The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * ButterKnife throws if an id is missing. unbind() then reverses the work, and only once.
 */
package com.talsaza.yudoandroidapp.ui.media.music.online;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds MediaActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class MediaActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses a null here to detect a second call.
   */
  private MediaActivity target;

  private View viewTvMediaCancel;

  @UiThread
  public MediaActivity_ViewBinding(MediaActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaActivity_ViewBinding(final MediaActivity target, View source) {
    this.target = target;

    View view;
    target.tabMediaTitle = Utils.findRequiredViewAsType(source, R.id.tab_media_title, "field 'tabMediaTitle'", TabLayout.class);
    target.vpgMediaInfo = Utils.findRequiredViewAsType(source, R.id.vpg_media_info, "field 'vpgMediaInfo'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_media_cancel, "method 'onViewClicked'");
    viewTvMediaCancel = view;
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
    MediaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMediaTitle = null;
    target.vpgMediaInfo = null;

    viewTvMediaCancel.setOnClickListener(null);
    viewTvMediaCancel = null;
  }
}

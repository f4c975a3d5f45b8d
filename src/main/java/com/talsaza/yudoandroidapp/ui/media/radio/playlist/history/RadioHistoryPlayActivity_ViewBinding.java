/*
 * Binds the history screen's title texts, track list and delete-all bar to the activity's fields.
 * Clicks on the delete-all bar and on the back icon go to onViewClicked. unbind reverses both
 * steps: it nulls the fields and removes the two click listeners, and it can succeed only once.
 */
package com.talsaza.yudoandroidapp.ui.media.radio.playlist.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class RadioHistoryPlayActivity_ViewBinding implements Unbinder {
  private RadioHistoryPlayActivity target;

  /**
   * Keeps the delete-all bar so unbind can remove its click listener.
   */
  private View view2131297044;

  /**
   * Keeps the back icon for the same reason; the activity has no field for it.
   */
  private View view2131296773;

  @UiThread
  public RadioHistoryPlayActivity_ViewBinding(RadioHistoryPlayActivity target) {
    // For an activity, the decor view is the root, so ids are found anywhere in the window's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioHistoryPlayActivity_ViewBinding(final RadioHistoryPlayActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.rvRadioHistoryPlayList = Utils.findRequiredViewAsType(source, R.id.rv_radio_history_play_list, "field 'rvRadioHistoryPlayList'", RecyclerView.class);
    // Found as a plain View first because it is both a field and a click target. castView then
    // checks that it is a RelativeLayout before storing it.
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg' and method 'onViewClicked'");
    target.rlBaseTitleActionBg = Utils.castView(view, R.id.rl_base_title_action_bg, "field 'rlBaseTitleActionBg'", RelativeLayout.class);
    view2131297044 = view;
    // DebouncingOnClickListener filters rapid repeated taps before they reach onViewClicked, so
    // one quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound only to the method, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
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
    RadioHistoryPlayActivity target = this.target;
    // Binding twice-released throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.rvRadioHistoryPlayList = null;
    target.rlBaseTitleActionBg = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}

/*
 * Binds the time-selection screen's title bar. The title text and the action text go into the
 * activity; a click on the action text calls onConfirmClicked and a click on the back image calls
 * onBackClicked, and neither callback receives the clicked view. unbind() clears the two fields,
 * detaches both listeners and throws if called a second time.
 */
package com.talsaza.yudoandroidapp.ui.trip.tripinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds TimeSelectActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class TimeSelectActivity_ViewBinding implements Unbinder {
  private TimeSelectActivity target;

  private View viewTvBaseTitleAction;

  private View viewIvBaseTitleBack;

  @UiThread
  public TimeSelectActivity_ViewBinding(TimeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSelectActivity_ViewBinding(final TimeSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The action text is both a field and a click target, so it is found once and then cast rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onConfirmClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    viewTvBaseTitleAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    // The back image is bound by its listener only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  /**
   * Nulling target before anything else makes a repeat call fail fast with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    TimeSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;

    viewTvBaseTitleAction.setOnClickListener(null);
    viewTvBaseTitleAction = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
  }
}

/*
 * Binds MsgCenterActivity's views and click handlers to a root view and later releases them. The
 * constructor looks up each required view by id, stores it in the activity's fields, and wraps
 * five clickable views in DebouncingOnClickListener callbacks that forward to activity methods.
 * Those five views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind clears the activity fields and the listeners, and a second call throws instead of
 * repeating the work.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private MsgCenterActivity target;

  /**
   * Holds the title action view so unbind can remove its listener; the other view fields below do
   * the same for their clickable views.
   */
  private View view2131297350;

  private View view2131296570;

  private View view2131297079;

  private View view2131297080;

  private View view2131297077;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(final MsgCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another class. A layout change therefore fails here rather than as a later
    // null.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvMsgCenterTips = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_tips, "field 'tvMsgCenterTips'", TextView.class);
    target.tvMsgCenterTipsUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_tips_unread, "field 'tvMsgCenterTipsUnread'", TextView.class);
    target.viewMsgCenterTipsLine = Utils.findRequiredView(source, R.id.view_msg_center_tips_line, "field 'viewMsgCenterTipsLine'");
    target.tvMsgCenterWarning = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_warning, "field 'tvMsgCenterWarning'", TextView.class);
    target.tvMsgCenterWarningUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_warning_unread, "field 'tvMsgCenterWarningUnread'", TextView.class);
    target.viewMsgCenterWarningLine = Utils.findRequiredView(source, R.id.view_msg_center_warning_line, "field 'viewMsgCenterWarningLine'");
    target.vpMsgCenter = Utils.findRequiredViewAsType(source, R.id.vp_msg_center, "field 'vpMsgCenter'", ViewPager.class);
    target.tvMsgCenterActivity = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_activity, "field 'tvMsgCenterActivity'", TextView.class);
    target.tvMsgCenterActivityUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_center_activity_unread, "field 'tvMsgCenterActivityUnread'", TextView.class);
    target.viewMsgCenterActivityLine = Utils.findRequiredView(source, R.id.view_msg_center_activity_line, "field 'viewMsgCenterActivityLine'");
    // This view is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction' and method 'onEditClicked'");
    target.tvBaseTitleAction = Utils.castView(view, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    view2131297350 = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it resets, so a rapid
    // double tap calls onEditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    // The back icon has no field in the activity; it is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_center_tips, "method 'onRlMsgCenterTipsClicked'");
    view2131297079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMsgCenterTipsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_center_warning, "method 'onRlMsgCenterWarningClicked'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMsgCenterWarningClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_msg_center_activity, "method 'onRlMsgCenterActivityClicked'");
    view2131297077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMsgCenterActivityClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second unbind fails loudly here instead of dereferencing view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the guard above trips on any later call.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvMsgCenterTips = null;
    target.tvMsgCenterTipsUnread = null;
    target.viewMsgCenterTipsLine = null;
    target.tvMsgCenterWarning = null;
    target.tvMsgCenterWarningUnread = null;
    target.viewMsgCenterWarningLine = null;
    target.vpMsgCenter = null;
    target.tvMsgCenterActivity = null;
    target.tvMsgCenterActivityUnread = null;
    target.viewMsgCenterActivityLine = null;
    target.tvBaseTitleAction = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    view2131297350.setOnClickListener(null);
    view2131297350 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297079.setOnClickListener(null);
    view2131297079 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131297077.setOnClickListener(null);
    view2131297077 = null;
  }
}

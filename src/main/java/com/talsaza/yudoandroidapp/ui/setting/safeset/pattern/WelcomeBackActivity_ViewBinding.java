/*
 * Connects WelcomeBackActivity to its layout. The constructor stores each annotated view, found by
 * id, in the matching activity field. It gives both the "change login" and the "forget" text views
 * a debounced listener that passes the clicked view to onViewClicked, which tells the two apart by
 * id. unbind nulls every field and removes both listeners, and it may run only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;
import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeBackActivity_ViewBinding implements Unbinder {
  private WelcomeBackActivity target;

  private View viewForget;

  private View viewChangeLogin;

  @UiThread
  public WelcomeBackActivity_ViewBinding(WelcomeBackActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeBackActivity_ViewBinding(final WelcomeBackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // field in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.sdvWelcomeBackUserPortrait = Utils.findRequiredViewAsType(source, R.id.sdv_welcome_back_user_portrait, "field 'sdvWelcomeBackUserPortrait'", SimpleDraweeView.class);
    target.tvWelcomeBackPhone = Utils.findRequiredViewAsType(source, R.id.tv_welcome_back_phone, "field 'tvWelcomeBackPhone'", TextView.class);
    target.tvWelcomeBackRemind = Utils.findRequiredViewAsType(source, R.id.tv_welcome_back_remind, "field 'tvWelcomeBackRemind'", TextView.class);
    target.pvSetPatternMain = Utils.findRequiredViewAsType(source, R.id.pv_set_pattern_main, "field 'pvSetPatternMain'", PatternView.class);
    target.llBaseTitleLeftArrow = Utils.findRequiredViewAsType(source, R.id.ll_base_title_left_arrow, "field 'llBaseTitleLeftArrow'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_welcome_back_forget, "method 'onViewClicked'");
    viewForget = view;
    // Passes the clicked view along because onViewClicked switches on view.getId(); the debouncing
    // listener drops a click that arrives while a previous one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the forget view; only the id sent to onViewClicked differs.
    view = Utils.findRequiredView(source, R.id.tv_welcome_back_change_login, "method 'onViewClicked'");
    viewChangeLogin = view;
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
    WelcomeBackActivity target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.sdvWelcomeBackUserPortrait = null;
    target.tvWelcomeBackPhone = null;
    target.tvWelcomeBackRemind = null;
    target.pvSetPatternMain = null;
    target.llBaseTitleLeftArrow = null;

    // Detaching both listeners drops their references to the activity.
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewChangeLogin.setOnClickListener(null);
    viewChangeLogin = null;
  }
}

/*
 * Connects ModifyPatternActivity's three annotated view fields and two click handlers to views in
 * the layout, and undoes that link in unbind. The one-argument constructor uses the window's decor
 * view as the root to search. The required lookups throw if a view is missing or has the wrong
 * type. The two view fields keep the clicked views so that unbind can remove their listeners.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;

public class ModifyPatternActivity_ViewBinding implements Unbinder {
  private ModifyPatternActivity target;

  private View view2131297627;

  private View view2131296570;

  @UiThread
  public ModifyPatternActivity_ViewBinding(ModifyPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPatternActivity_ViewBinding(final ModifyPatternActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvWelcomeBackRemind = Utils.findRequiredViewAsType(source, R.id.tv_welcome_back_remind, "field 'tvWelcomeBackRemind'", TextView.class);
    target.pvSetPatternMain = Utils.findRequiredViewAsType(source, R.id.pv_set_pattern_main, "field 'pvSetPatternMain'", PatternView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_pattern_forget, "method 'onViewClicked'");
    view2131297627 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which helps keep a double tap from
    // opening ForgetPatternActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPatternActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvWelcomeBackRemind = null;
    target.pvSetPatternMain = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131297627.setOnClickListener(null);
    view2131297627 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

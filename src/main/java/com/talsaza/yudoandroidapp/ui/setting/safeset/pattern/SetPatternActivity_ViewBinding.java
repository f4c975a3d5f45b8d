/*
 * Connects SetPatternActivity to its layout. The constructor looks up each annotated view by id
 * and stores it in the matching activity field. It also attaches a debounced click listener to the
 * title back arrow that calls onViewClicked. unbind reverses this by nulling the fields and
 * detaching the listener, and may be called only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternMarkView;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;

public class SetPatternActivity_ViewBinding implements Unbinder {
  private SetPatternActivity target;

  private View viewBack;

  @UiThread
  public SetPatternActivity_ViewBinding(SetPatternActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPatternActivity_ViewBinding(final SetPatternActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvSetPatternRemind = Utils.findRequiredViewAsType(source, R.id.tv_set_pattern_remind, "field 'tvSetPatternRemind'", TextView.class);
    target.pvSetPatternMain = Utils.findRequiredViewAsType(source, R.id.pv_set_pattern_main, "field 'pvSetPatternMain'", PatternView.class);
    target.pmvSetPattern = Utils.findRequiredViewAsType(source, R.id.pmv_set_pattern, "field 'pmvSetPattern'", PatternMarkView.class);
    target.tvSetPatternErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_set_pattern_error_remind, "field 'tvSetPatternErrorRemind'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores a click that arrives while a previous one is still being
    // handled, so rapid taps do not stack several confirm dialogs.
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
    SetPatternActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvSetPatternRemind = null;
    target.pvSetPatternMain = null;
    target.pmvSetPattern = null;
    target.tvSetPatternErrorRemind = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects PatternCheckActivity to its layout. It finds the title, the hint text, the pattern view
 * and the mark view by id and stores them in the activity's fields. It also sends clicks on the
 * title's left arrow to the no-argument onViewClicked. unbind nulls those fields, detaches the
 * listener and may run only once.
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

public class PatternCheckActivity_ViewBinding implements Unbinder {
  private PatternCheckActivity target;

  /**
   * Kept so unbind can detach the left arrow's listener.
   */
  private View view2131296773;

  @UiThread
  public PatternCheckActivity_ViewBinding(PatternCheckActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternCheckActivity_ViewBinding(final PatternCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type; the quoted text names the
    // member in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvSetPatternRemind = Utils.findRequiredViewAsType(source, R.id.tv_set_pattern_remind, "field 'tvSetPatternRemind'", TextView.class);
    target.pvSetPatternMain = Utils.findRequiredViewAsType(source, R.id.pv_set_pattern_main, "field 'pvSetPatternMain'", PatternView.class);
    target.pmvSetPattern = Utils.findRequiredViewAsType(source, R.id.pmv_set_pattern, "field 'pmvSetPattern'", PatternMarkView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    view2131296773 = view;
    // The debouncing listener drops rapid repeat taps on the arrow.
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
    PatternCheckActivity target = this.target;
    // Calling unbind twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvSetPatternRemind = null;
    target.pvSetPatternMain = null;
    target.pmvSetPattern = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}

/*
 * Connects PatternCheckDialog's two bound fields and its exit click to views found in a source
 * view, which by default is the dialog window's decor view. Each lookup throws if the id is
 * missing or the view has another type. The exit image calls onViewClicked through a debouncing
 * listener that filters rapid repeat taps. unbind undoes all of this once.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;

public class PatternCheckDialog_ViewBinding implements Unbinder {
  private PatternCheckDialog target;

  /**
   * The exit view is kept so unbind can remove its click listener.
   */
  private View view2131296589;

  @UiThread
  public PatternCheckDialog_ViewBinding(PatternCheckDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternCheckDialog_ViewBinding(final PatternCheckDialog target, View source) {
    this.target = target;

    View view;
    target.pvCheckPsw = Utils.findRequiredViewAsType(source, R.id.pv_check_psw, "field 'pvCheckPsw'", PatternView.class);
    target.tvDialogPatternErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_dialog_pattern_remind, "field 'tvDialogPatternErrorRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_pattern_exit, "method 'onViewClicked'");
    view2131296589 = view;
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
    PatternCheckDialog target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pvCheckPsw = null;
    target.tvDialogPatternErrorRemind = null;

    // Removing the listener stops a late tap from reaching the released dialog.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}

/*
 * Binds the first-pattern-setup screen: it finds the title-bar left arrow, the title text, the
 * go-set button and the no-more entry in the given root. The first two are stored in the activity,
 * and clicks on the arrow, the button and the entry are routed to the activity. Clicked views are
 * also kept here so unbind() can detach their listeners, and unbind() may run only once.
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

/**
 * Binds FirstSetPatternActivity's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class FirstSetPatternActivity_ViewBinding implements Unbinder {
  private FirstSetPatternActivity target;

  private View viewLlBaseTitleLeftArrow;

  private View viewBtnFirstPatternGoSet;

  private View viewFirstSetPatternNoMore;

  @UiThread
  public FirstSetPatternActivity_ViewBinding(FirstSetPatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The one-argument constructor passes the decor view, so the content view must be set first; any
   * id missing from source throws at bind time.
   */
  @UiThread
  public FirstSetPatternActivity_ViewBinding(final FirstSetPatternActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "field 'llBaseTitleLeftArrow' and method 'onViewClicked'");
    target.llBaseTitleLeftArrow = Utils.castView(view, R.id.ll_base_title_left_arrow, "field 'llBaseTitleLeftArrow'", LinearLayout.class);
    viewLlBaseTitleLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A left-arrow click calls the no-argument onViewClicked first and then onViewClicked(p0),
        // both on the same debounced click.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The go-set button and the no-more entry have no activity field; they are held here only so
    // unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.btn_first_pattern_go_set, "method 'onViewClicked'");
    viewBtnFirstPatternGoSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_set_pattern_no_more, "method 'onViewClicked'");
    viewFirstSetPatternNoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After the first call target is null, so a second call throws before it reaches the view
   * fields, which are null by then.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstSetPatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBaseTitleLeftArrow = null;
    target.tvBaseTitleTitle = null;

    viewLlBaseTitleLeftArrow.setOnClickListener(null);
    viewLlBaseTitleLeftArrow = null;
    viewBtnFirstPatternGoSet.setOnClickListener(null);
    viewBtnFirstPatternGoSet = null;
    viewFirstSetPatternNoMore.setOnClickListener(null);
    viewFirstSetPatternNoMore = null;
  }
}

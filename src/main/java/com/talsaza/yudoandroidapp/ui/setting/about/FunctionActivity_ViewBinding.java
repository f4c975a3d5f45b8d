/*
 * Wires FunctionActivity's title TextView, its WebView and its back-icon handler to the views of
 * its layout, and releases them on unbind. The constructor finds each required view by id and
 * installs a debouncing listener on the back icon that calls onBackClicked. The icon is kept in a
 * field so unbind can clear its listener. unbind nulls target first, so calling it twice throws.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class FunctionActivity_ViewBinding implements Unbinder {
  private FunctionActivity target;

  private View view2131296570;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionActivity_ViewBinding(final FunctionActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The layout must hold a WebView under this id, or the lookup throws with the field named in
    // the message.
    target.wvFunctionIntroduce = Utils.findRequiredViewAsType(source, R.id.wv_function_introduce, "field 'wvFunctionIntroduce'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    view2131296570 = view;
    // Quick repeated taps are collapsed to one call, so a double tap steps back one page rather
    // than two.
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
    FunctionActivity target = this.target;
    // A second unbind fails here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.wvFunctionIntroduce = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

/*
 * Looks up TermsActivity's web view and title text into its fields and sends taps on the back icon
 * to onViewClicked(), which takes no View because only one view is wired. unbind() clears both
 * fields and detaches the listener, and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.login.terms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds TermsActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener.
   */
  private View viewIvBaseTitleBack;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    // The decor view root needs the content view set first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(final TermsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a WebView.
    target.termWebview = Utils.findRequiredViewAsType(source, R.id.term_webview, "field 'termWebview'", WebView.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick double tap on back calls onViewClicked once.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termWebview = null;
    target.tvBaseTitleTitle = null;

    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
  }
}

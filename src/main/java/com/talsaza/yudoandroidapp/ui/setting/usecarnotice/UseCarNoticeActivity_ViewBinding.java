/*
 * Binds UseCarNoticeActivity's title TextView and WebView from a root view, and attaches a
 * debounced click listener to the back icon that calls onBackClicked. unbind clears those fields
 * and detaches the listener.
 */
package com.talsaza.yudoandroidapp.ui.setting.usecarnotice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class UseCarNoticeActivity_ViewBinding implements Unbinder {
  private UseCarNoticeActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view2131296570;

  @UiThread
  public UseCarNoticeActivity_ViewBinding(UseCarNoticeActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarNoticeActivity_ViewBinding(final UseCarNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.wvUsecarNotice = Utils.findRequiredViewAsType(source, R.id.wv_usecar_notice, "field 'wvUsecarNotice'", WebView.class);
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
    UseCarNoticeActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.wvUsecarNotice = null;

    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

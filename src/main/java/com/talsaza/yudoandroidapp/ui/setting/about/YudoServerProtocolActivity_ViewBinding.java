/*
 * Binds YudoServerProtocolActivity's title TextView and back-icon handler to its layout and
 * releases them on unbind. The constructor finds both views by id, fills the field, and adds a
 * debouncing listener on the back icon that calls onBackClicked. The icon is kept in a field so
 * unbind can clear its listener. unbind nulls target first and throws IllegalStateException if
 * that was already done.
 */
package com.talsaza.yudoandroidapp.ui.setting.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class YudoServerProtocolActivity_ViewBinding implements Unbinder {
  private YudoServerProtocolActivity target;

  private View view2131296570;

  @UiThread
  public YudoServerProtocolActivity_ViewBinding(YudoServerProtocolActivity target) {
    // The decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YudoServerProtocolActivity_ViewBinding(final YudoServerProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The back icon is required: if the layout lacks it, the lookup throws and names onBackClicked
    // in the message.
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
    YudoServerProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared before the listener so that the activity no longer holds the title
    // view.
    target.tvBaseTitleTitle = null;

    // Removing the listener drops its captured reference to the activity.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

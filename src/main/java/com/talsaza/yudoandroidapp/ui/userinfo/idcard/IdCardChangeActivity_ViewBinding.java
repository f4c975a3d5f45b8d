/*
 * Connects IdCardChangeActivity to its views. The constructor finds the title, action, current-ID
 * text and ID input views and assigns them to the activity's fields. It also routes back-icon and
 * action clicks to onViewClicked through debouncing listeners. unbind clears those fields and
 * listeners, after which the activity's bound fields are null.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class IdCardChangeActivity_ViewBinding implements Unbinder {
  private IdCardChangeActivity target;

  /**
   * Kept only so unbind can detach the back-icon listener.
   */
  private View view2131296773;

  private View view2131297044;

  @UiThread
  public IdCardChangeActivity_ViewBinding(IdCardChangeActivity target) {
    // The decor view is the search root, so this constructor must run after the activity's content
    // view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardChangeActivity_ViewBinding(final IdCardChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    // Each required lookup throws when its id is missing or has an unexpected type, so layout
    // edits surface here rather than as later null fields.
    target.tvIdCardCurrentId = Utils.findRequiredViewAsType(source, R.id.tv_id_card_current_id, "field 'tvIdCardCurrentId'", TextView.class);
    target.etIdCardId = Utils.findRequiredViewAsType(source, R.id.et_id_card_id, "field 'etIdCardId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
    // Repeat taps are filtered by the debouncing listener, so onViewClicked is not invoked twice
    // for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_title_action, "method 'onViewClicked'");
    view2131297044 = view;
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
    IdCardChangeActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tvIdCardCurrentId = null;
    target.etIdCardId = null;

    // Detaching listeners before dropping the views removes the last references the listeners hold
    // to the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}

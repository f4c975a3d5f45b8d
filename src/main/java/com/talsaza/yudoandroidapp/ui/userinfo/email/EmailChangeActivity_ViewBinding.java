/*
 * Connects EmailChangeActivity to its layout. The constructor looks up each required view, assigns
 * it to the matching activity field, and attaches listeners that send back-icon and action-text
 * clicks to onViewClicked. unbind reverses this by nulling the fields and detaching both
 * listeners. The activity's fields are usable only between construction and unbind, and unbind may
 * run just once.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class EmailChangeActivity_ViewBinding implements Unbinder {
  private EmailChangeActivity target;

  /**
   * Holds the back-icon view so unbind can remove its click listener later.
   */
  private View view2131296773;

  private View view2131297044;

  @UiThread
  public EmailChangeActivity_ViewBinding(EmailChangeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailChangeActivity_ViewBinding(final EmailChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change that drops one of these ids fails here at bind time.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.tvEmailCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_current_email, "field 'tvEmailCurrentEmail'", TextView.class);
    target.etEmailChageNewEmail = Utils.findRequiredViewAsType(source, R.id.et_email_chage_new_email, "field 'etEmailChageNewEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
    // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back or action
    // fires onViewClicked once.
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
    EmailChangeActivity target = this.target;
    // A second unbind throws instead of silently succeeding, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.tvEmailCurrentEmail = null;
    target.etEmailChageNewEmail = null;

    // Removing the listeners drops the anonymous classes' reference to the activity as well as the
    // stored view references.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}

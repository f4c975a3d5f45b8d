/*
 * Connects OperatePwdSetActivity to its layout. It looks up the two password fields and the title
 * text by id, stores them in the activity's fields, and attaches click listeners. The confirm
 * button calls onConfirmClicked and the back icon calls onBackClicked. unbind undoes all of this
 * and may run only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class OperatePwdSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private OperatePwdSetActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener; view2131296570 does the same for the
   * back icon.
   */
  private View view2131296374;

  private View view2131296570;

  @UiThread
  public OperatePwdSetActivity_ViewBinding(OperatePwdSetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatePwdSetActivity_ViewBinding(final OperatePwdSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the member in that error.
    target.etSetOperatePwd = Utils.findRequiredViewAsType(source, R.id.et_set_operate_pwd, "field 'etSetOperatePwd'", EditText.class);
    target.etSetOperatePwdAgain = Utils.findRequiredViewAsType(source, R.id.et_set_operate_pwd_again, "field 'etSetOperatePwdAgain'", EditText.class);
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_set_operate_pwd_confirm, "method 'onConfirmClicked'");
    view2131296374 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap on confirm
    // does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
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
    OperatePwdSetActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetOperatePwd = null;
    target.etSetOperatePwdAgain = null;
    target.tvBaseTitleTitle = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}

/*
 * Connects OperatePwdModifyActivity's title and three password fields to its layout, and routes
 * the back, forget-password and confirm clicks to its handlers through debouncing listeners.
 * Clickable views are kept in fields so unbind can remove their listeners. unbind clears target
 * first and throws if it is called again.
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

public class OperatePwdModifyActivity_ViewBinding implements Unbinder {
  private OperatePwdModifyActivity target;

  /**
   * Back button; view2131297564 is the forget-password link and view2131296363 the confirm button,
   * each stored only for unbind.
   */
  private View view2131296570;

  private View view2131297564;

  private View view2131296363;

  @UiThread
  public OperatePwdModifyActivity_ViewBinding(OperatePwdModifyActivity target) {
    // Falls back to the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatePwdModifyActivity_ViewBinding(final OperatePwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is absent or has a different type, so each @BindView in the activity
    // needs a matching view.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.etModifyOperatePwdOld = Utils.findRequiredViewAsType(source, R.id.et_modify_operate_pwd_old, "field 'etModifyOperatePwdOld'", EditText.class);
    target.etModifyOperatePwdNew = Utils.findRequiredViewAsType(source, R.id.et_modify_operate_pwd_new, "field 'etModifyOperatePwdNew'", EditText.class);
    target.etModifyOperatePwdAgain = Utils.findRequiredViewAsType(source, R.id.et_modify_operate_pwd_new_again, "field 'etModifyOperatePwdAgain'", EditText.class);
    // Views bound only for clicks are fetched without a cast and have no activity field.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onTvBaseTitleCancelClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvBaseTitleCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_operate_pwd_forget_pwd, "method 'onTvModifyOperatePwdForgetPwdClicked'");
    view2131297564 = view;
    // Debouncing keeps a fast double tap from opening the forget screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvModifyOperatePwdForgetPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_operate_pwd_confirm, "method 'onBtnModifyOperatePwdConfirmClicked'");
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnModifyOperatePwdConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatePwdModifyActivity target = this.target;
    // Guards against a double unbind, which would otherwise reach null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.etModifyOperatePwdOld = null;
    target.etModifyOperatePwdNew = null;
    target.etModifyOperatePwdAgain = null;

    // Each view's listener is removed before its reference is dropped.
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}

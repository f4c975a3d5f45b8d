/*
 * Connects OperatePwdForgetActivity's fields to views in its layout and routes three clicks to its
 * handlers. The constructor looks up each view by id and stores the clickable ones, so that unbind
 * can detach their listeners and clear every field. unbind may run only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.operatepwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class OperatePwdForgetActivity_ViewBinding implements Unbinder {
  private OperatePwdForgetActivity target;

  /**
   * Kept only so unbind can remove the code-button listener; view2131296570 and view2131296342 do
   * the same for the back and confirm views.
   */
  private View view2131296804;

  private View view2131296570;

  private View view2131296342;

  @UiThread
  public OperatePwdForgetActivity_ViewBinding(OperatePwdForgetActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatePwdForgetActivity_ViewBinding(final OperatePwdForgetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // change breaks binding at startup rather than later.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.etForgetOperatePhone = Utils.findRequiredViewAsType(source, R.id.et_forget_operate_phone, "field 'etForgetOperatePhone'", EditText.class);
    target.etForgetOperateVerCode = Utils.findRequiredViewAsType(source, R.id.et_forget_operate_ver_code, "field 'etForgetOperateVerCode'", EditText.class);
    target.etForgetOperatePwd = Utils.findRequiredViewAsType(source, R.id.et_forget_operate_pwd, "field 'etForgetOperatePwd'", EditText.class);
    target.etForgetOperatePwdAgain = Utils.findRequiredViewAsType(source, R.id.et_forget_operate_pwd_again, "field 'etForgetOperatePwdAgain'", EditText.class);
    target.tvForgetOperateVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_forget_operate_ver_code_time, "field 'tvForgetOperateVerCodeTime'", TextView.class);
    // Fetched once and used twice: castView fills the LinearLayout field, and the same view gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.ll_forget_operate_get_code_bg, "field 'llForgetOperateGetCodeBg' and method 'onTvForgetOperateVerCodeTimeClicked'");
    target.llForgetOperateGetCodeBg = Utils.castView(view, R.id.ll_forget_operate_get_code_bg, "field 'llForgetOperateGetCodeBg'", LinearLayout.class);
    view2131296804 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetOperateVerCodeTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBaseTitleBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_operate_pwd_confirm, "method 'onBtnForgetOperatePwdConfirmClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnForgetOperatePwdConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatePwdForgetActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any field is touched.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.etForgetOperatePhone = null;
    target.etForgetOperateVerCode = null;
    target.etForgetOperatePwd = null;
    target.etForgetOperatePwdAgain = null;
    target.tvForgetOperateVerCodeTime = null;
    target.llForgetOperateGetCodeBg = null;

    // Detaching the listeners stops the views from referring to the anonymous listeners, which
    // hold the activity.
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}

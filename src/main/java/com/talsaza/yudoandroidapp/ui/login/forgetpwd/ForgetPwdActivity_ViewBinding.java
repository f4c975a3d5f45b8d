/*
 * Wires ForgetPwdActivity's annotated fields and handlers to the layout. The constructor finds
 * each view under source, casts it into the activity's field, and attaches listeners. Focus
 * changes are forwarded to onFocusChanged and clicks to onViewClicked. The seven View fields keep
 * every view that got a listener, so unbind can detach them. unbind clears the activity's fields
 * and those references; a second call throws IllegalStateException.
 */
package com.talsaza.yudoandroidapp.ui.login.forgetpwd;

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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null as the sign that the bindings were already cleared.
   */
  private ForgetPwdActivity target;

  /**
   * view2131296470 and the six fields below hold the views that got listeners: the phone, code,
   * new-password and repeat fields, the get-code layout, the title back button and the confirm
   * button.
   */
  private View view2131296470;

  private View view2131296471;

  private View view2131296806;

  private View view2131296469;

  private View view2131296468;

  private View view2131296773;

  private View view2131296344;

  /**
   * Uses the window's decor view as the root, so every id must be found inside the activity's
   * window.
   */
  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // All four EditTexts forward to the same onFocusChanged, so any field gaining or losing focus
    // triggers the activity's validation.
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_phone, "field 'etForgetPwdPhone' and method 'onFocusChanged'");
    target.etForgetPwdPhone = Utils.castView(view, R.id.et_forget_pwd_phone, "field 'etForgetPwdPhone'", EditText.class);
    view2131296470 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_ver_code, "field 'etForgetPwdVerCode' and method 'onFocusChanged'");
    target.etForgetPwdVerCode = Utils.castView(view, R.id.et_forget_pwd_ver_code, "field 'etForgetPwdVerCode'", EditText.class);
    view2131296471 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    target.tvForgetPwdVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_ver_code_time, "field 'tvForgetPwdVerCodeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_forget_pwd_get_code_bg, "field 'llForgetPwdGetCodeBg' and method 'onViewClicked'");
    target.llForgetPwdGetCodeBg = Utils.castView(view, R.id.ll_forget_pwd_get_code_bg, "field 'llForgetPwdGetCodeBg'", LinearLayout.class);
    view2131296806 = view;
    // DebouncingOnClickListener drops a rapid repeat click, which keeps a double tap from sending
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_new_pwd, "field 'etForgetPwdNewPwd' and method 'onFocusChanged'");
    target.etForgetPwdNewPwd = Utils.castView(view, R.id.et_forget_pwd_new_pwd, "field 'etForgetPwdNewPwd'", EditText.class);
    view2131296469 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_pwd_again, "field 'etForgetPwdAgain' and method 'onFocusChanged'");
    target.etForgetPwdAgain = Utils.castView(view, R.id.et_forget_pwd_again, "field 'etForgetPwdAgain'", EditText.class);
    view2131296468 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    target.tvForgetPwdErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_error_tips, "field 'tvForgetPwdErrorTips'", TextView.class);
    // The back and confirm views have no field, only a handler, so they are kept solely for
    // detaching in unbind.
    view = Utils.findRequiredView(source, R.id.iv_base_title_left, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd_confirm, "method 'onViewClicked'");
    view2131296344 = view;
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
    ForgetPwdActivity target = this.target;
    // Nulling target first makes any later call fail fast here instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they stop referencing the views.
    target.tvBaseTitleTitle = null;
    target.etForgetPwdPhone = null;
    target.etForgetPwdVerCode = null;
    target.tvForgetPwdVerCodeTime = null;
    target.llForgetPwdGetCodeBg = null;
    target.etForgetPwdNewPwd = null;
    target.etForgetPwdAgain = null;
    target.tvForgetPwdErrorTips = null;

    // Removes every listener, each of which captured target, before dropping the view references.
    view2131296470.setOnFocusChangeListener(null);
    view2131296470 = null;
    view2131296471.setOnFocusChangeListener(null);
    view2131296471 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296469.setOnFocusChangeListener(null);
    view2131296469 = null;
    view2131296468.setOnFocusChangeListener(null);
    view2131296468 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}

/*
 * Connects LoginActivity's fields and handler methods to the views in its layout. Each required
 * view is found by id, cast to its type, assigned to the activity field, and given listeners that
 * forward to onFocusChanged, onTextAfterChanged or onViewClicked. The views carrying listeners are
 * kept so unbind can detach exactly those listeners and null the activity's fields. Unbinding can
 * happen only once.
 */
package com.talsaza.yudoandroidapp.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View etLoginPhoneView;
  private View etLoginPwdView;
  private TextWatcher etLoginPwdTextWatcher;
  private View cbLoginShowPwdView;
  private View tvLoginGoRegisterView;
  private View cbLoginRememberPwdView;
  private View btnLoginLoginView;
  private View tvLoginForgetPwdView;
  private View tvLoginRememberPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root to search for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The message names the field and methods that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'etLoginPhone' and method 'onFocusChanged'");
    target.etLoginPhone = Utils.castView(view, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    etLoginPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_pwd, "field 'etLoginPwd', method 'onFocusChanged', and method 'onTextAfterChanged'");
    target.etLoginPwd = Utils.castView(view, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    etLoginPwdView = view;
    // Only afterTextChanged forwards to the activity; the other two callbacks do nothing.
    etLoginPwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextAfterChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPwdTextWatcher);
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_show_pwd, "field 'cbLoginShowPwd' and method 'onViewClicked'");
    target.cbLoginShowPwd = Utils.castView(view, R.id.cb_login_show_pwd, "field 'cbLoginShowPwd'", CheckBox.class);
    cbLoginShowPwdView = view;
    // Debounced listeners ignore a click that arrives before an earlier debounced click has
    // finished dispatching, which stops double taps from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_go_register, "field 'tvLoginGoRegister' and method 'onViewClicked'");
    target.tvLoginGoRegister = Utils.castView(view, R.id.tv_login_go_register, "field 'tvLoginGoRegister'", TextView.class);
    tvLoginGoRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_remember_pwd, "field 'cbLoginRememberPwd' and method 'onViewClicked'");
    target.cbLoginRememberPwd = Utils.castView(view, R.id.cb_login_remember_pwd, "field 'cbLoginRememberPwd'", CheckBox.class);
    cbLoginRememberPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text view gets no listener, so it needs no kept reference for unbind.
    target.tvLoginErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_login_error_remind, "field 'tvLoginErrorRemind'", TextView.class);
    // These three views are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "method 'onViewClicked'");
    btnLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_remember_pwd, "method 'onViewClicked'");
    tvLoginRememberPwdView = view;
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
    LoginActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so the binding no longer points at the activity.
    this.target = null;

    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.cbLoginShowPwd = null;
    target.tvLoginGoRegister = null;
    target.cbLoginRememberPwd = null;
    target.tvLoginErrorRemind = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    etLoginPhoneView.setOnFocusChangeListener(null);
    etLoginPhoneView = null;
    etLoginPwdView.setOnFocusChangeListener(null);
    ((TextView) etLoginPwdView).removeTextChangedListener(etLoginPwdTextWatcher);
    etLoginPwdTextWatcher = null;
    etLoginPwdView = null;
    cbLoginShowPwdView.setOnClickListener(null);
    cbLoginShowPwdView = null;
    tvLoginGoRegisterView.setOnClickListener(null);
    tvLoginGoRegisterView = null;
    cbLoginRememberPwdView.setOnClickListener(null);
    cbLoginRememberPwdView = null;
    btnLoginLoginView.setOnClickListener(null);
    btnLoginLoginView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    tvLoginRememberPwdView.setOnClickListener(null);
    tvLoginRememberPwdView = null;
  }
}

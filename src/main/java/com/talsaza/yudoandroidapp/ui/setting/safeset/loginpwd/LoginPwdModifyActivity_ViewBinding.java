/*
 * Connects LoginPwdModifyActivity to its layout. The constructor looks up each view by id, stores
 * the typed view in the activity's field, and attaches listeners that forward focus changes and
 * clicks to the activity's handler methods. Views that carry a listener are also kept in this
 * object's own fields, because unbind needs them to detach the listeners after the activity's
 * fields are cleared. The binding must be created after the layout is set, and it can be unbound
 * only once; a second unbind throws. Any id missing from the layout makes the constructor fail
 * rather than leave a field null.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class LoginPwdModifyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginPwdModifyActivity target;

  /**
   * These are kept only so unbind can remove the listeners attached in the constructor. The back
   * arrow, confirm button and forget link have no matching field on the activity at all.
   */
  private View etModifyLoginPwdOldPwdView;
  private View etModifyLoginPwdNewPwdView;
  private View etModifyLoginPwdNewPwdAgainView;
  private View cbLoginModifyPwdView;
  private View cbLoginModifyNewPwdView;
  private View cbLoginModifyNewPwdAgainView;
  private View llBaseTitleLeftArrowView;
  private View btnModifyLoginPwdConfirmView;
  private View tvModifyLoginPwdForgetPwdView;

  @UiThread
  public LoginPwdModifyActivity_ViewBinding(LoginPwdModifyActivity target) {
    // Uses the window's decor view as the root for id lookups, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdModifyActivity_ViewBinding(final LoginPwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string is what appears in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // Looked up as a plain View first so the same reference can receive the focus listener and be
    // kept for unbind, then cast to EditText for the activity field.
    view = Utils.findRequiredView(source, R.id.et_modify_login_pwd_old_pwd, "field 'etModifyLoginPwdOldPwd' and method 'onFocusChanged'");
    target.etModifyLoginPwdOldPwd = Utils.castView(view, R.id.et_modify_login_pwd_old_pwd, "field 'etModifyLoginPwdOldPwd'", EditText.class);
    etModifyLoginPwdOldPwdView = view;
    // Forwards both gaining and losing focus. The activity decides what to do and skips the first
    // event.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // Same pattern for the second and third edit fields. All three go to the single onFocusChanged
    // handler, which ignores which view fired.
    view = Utils.findRequiredView(source, R.id.et_modify_login_pwd_new_pwd, "field 'etModifyLoginPwdNewPwd' and method 'onFocusChanged'");
    target.etModifyLoginPwdNewPwd = Utils.castView(view, R.id.et_modify_login_pwd_new_pwd, "field 'etModifyLoginPwdNewPwd'", EditText.class);
    etModifyLoginPwdNewPwdView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_modify_login_pwd_new_pwd_again, "field 'etModifyLoginPwdNewPwdAgain' and method 'onFocusChanged'");
    target.etModifyLoginPwdNewPwdAgain = Utils.castView(view, R.id.et_modify_login_pwd_new_pwd_again, "field 'etModifyLoginPwdNewPwdAgain'", EditText.class);
    etModifyLoginPwdNewPwdAgainView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_modify_show_pwd, "field 'cbLoginModifyPwd' and method 'onCbLoginModifyShowPwdClicked'");
    target.cbLoginModifyPwd = Utils.castView(view, R.id.cb_login_modify_show_pwd, "field 'cbLoginModifyPwd'", CheckBox.class);
    cbLoginModifyPwdView = view;
    // DebouncingOnClickListener drops a further click on any debounced view until the main thread
    // has moved past the previous one, so two taps handled in the same pass trigger the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbLoginModifyShowPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_modify_show_new_pwd, "field 'cbLoginModifyNewPwd' and method 'onCbLoginModifyShowNewPwdClicked'");
    target.cbLoginModifyNewPwd = Utils.castView(view, R.id.cb_login_modify_show_new_pwd, "field 'cbLoginModifyNewPwd'", CheckBox.class);
    cbLoginModifyNewPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbLoginModifyShowNewPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_login_modify_show_new_pwd_again, "field 'cbLoginModifyNewPwdAgain' and method 'onCbLoginModifyShowNewPwdAgainClicked'");
    target.cbLoginModifyNewPwdAgain = Utils.castView(view, R.id.cb_login_modify_show_new_pwd_again, "field 'cbLoginModifyNewPwdAgain'", CheckBox.class);
    cbLoginModifyNewPwdAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCbLoginModifyShowNewPwdAgainClicked();
      }
    });
    // Bound only as a field; it gets no listener and so is not kept for unbind.
    target.tvLoginPwdErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd_error_remind, "field 'tvLoginPwdErrorRemind'", TextView.class);
    // Bound only for its click, which is why the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onLlBaseTitleLeftArrowClicked'");
    llBaseTitleLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlBaseTitleLeftArrowClicked();
      }
    });
    // Confirm starts the validate, verify and modify chain in the activity.
    view = Utils.findRequiredView(source, R.id.btn_modify_login_pwd_confirm, "method 'onBtnModifyLoginPwdConfirmClicked'");
    btnModifyLoginPwdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnModifyLoginPwdConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify_login_pwd_forget_pwd, "method 'onForgetPwdClicked'");
    tvModifyLoginPwdForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdModifyActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy; the activity
    // must not use them after this.
    target.tvBaseTitleTitle = null;
    target.etModifyLoginPwdOldPwd = null;
    target.etModifyLoginPwdNewPwd = null;
    target.etModifyLoginPwdNewPwdAgain = null;
    target.cbLoginModifyPwd = null;
    target.cbLoginModifyNewPwd = null;
    target.cbLoginModifyNewPwdAgain = null;
    target.tvLoginPwdErrorRemind = null;

    // Removing the listeners stops late focus or click events from calling into an activity whose
    // fields are now null.
    etModifyLoginPwdOldPwdView.setOnFocusChangeListener(null);
    etModifyLoginPwdOldPwdView = null;
    etModifyLoginPwdNewPwdView.setOnFocusChangeListener(null);
    etModifyLoginPwdNewPwdView = null;
    etModifyLoginPwdNewPwdAgainView.setOnFocusChangeListener(null);
    etModifyLoginPwdNewPwdAgainView = null;
    cbLoginModifyPwdView.setOnClickListener(null);
    cbLoginModifyPwdView = null;
    cbLoginModifyNewPwdView.setOnClickListener(null);
    cbLoginModifyNewPwdView = null;
    cbLoginModifyNewPwdAgainView.setOnClickListener(null);
    cbLoginModifyNewPwdAgainView = null;
    llBaseTitleLeftArrowView.setOnClickListener(null);
    llBaseTitleLeftArrowView = null;
    btnModifyLoginPwdConfirmView.setOnClickListener(null);
    btnModifyLoginPwdConfirmView = null;
    tvModifyLoginPwdForgetPwdView.setOnClickListener(null);
    tvModifyLoginPwdForgetPwdView = null;
  }
}

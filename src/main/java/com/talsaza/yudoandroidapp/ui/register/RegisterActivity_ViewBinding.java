/*
 * Looks up each register-screen view in the given root, stores it in the activity's fields and
 * attaches listeners that call back into the activity. Every click goes to onViewClicked(View),
 * the four input fields report focus changes to onFocusChange, and the repeat-password field also
 * reports each edit to onTextAfterChanged. Each view that gets a listener is also kept in a
 * private field here, so unbind() can later detach exactly those listeners. A binding is made once
 * and unbound once; a second unbind() throws.
 */
package com.talsaza.yudoandroidapp.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

/**
 * Binds RegisterActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), then null; the null is how unbind() detects a repeated call.
   */
  private RegisterActivity target;

  /**
   * Views kept only so unbind() can remove their listeners; each one pairs with one
   * setOn...Listener call in the constructor.
   */
  private View viewLlRegisterGetCodeBg;

  private View viewCbRegisterAgreeTerms;

  private View viewBtnRegisterRegister;

  private View viewEtRegisterPhone;

  private View viewEtRegisterVerCode;

  private View viewEtRegisterPwd;

  private View viewEtRegisterRepeatPwd;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added;
   * removing a new instance would leave the old one attached.
   */
  private TextWatcher viewEtRegisterRepeatPwdTextWatcher;

  private View viewCbRegisterShowPwd;

  private View viewCbRegisterShowRepeatPwd;

  private View viewTvRegisterTerms;

  private View viewIvBaseTitleBackImage;

  private View viewTvRegisterGoLogin;

  /**
   * Searches the activity's whole decor view, so the layout must already be set with
   * setContentView before this runs, or the required-view lookups fail.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_register_get_code_bg, "field 'llRegisterGetCodeBg' and method 'onViewClicked'");
    // findRequiredView throws an IllegalStateException that quotes this description if the id is
    // absent from source, and castView throws if the view is not a LinearLayout, so a layout
    // change to this id or widget type fails here at bind time.
    target.llRegisterGetCodeBg = Utils.castView(view, R.id.ll_register_get_code_bg, "field 'llRegisterGetCodeBg'", LinearLayout.class);
    viewLlRegisterGetCodeBg = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a double tap gives one onViewClicked call; all click targets here share
    // onViewClicked, which must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so they need no
    // private view field here.
    target.tvRegisterVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_register_ver_code_time, "field 'tvRegisterVerCodeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_register_agree_terms, "field 'cbRegisterAgreeTerms' and method 'onViewClicked'");
    target.cbRegisterAgreeTerms = Utils.castView(view, R.id.cb_register_agree_terms, "field 'cbRegisterAgreeTerms'", CheckBox.class);
    viewCbRegisterAgreeTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'btnRegisterRegister' and method 'onViewClicked'");
    target.btnRegisterRegister = Utils.castView(view, R.id.btn_register_register, "field 'btnRegisterRegister'", Button.class);
    viewBtnRegisterRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four input fields share onFocusChange; p1 is true when the field gains focus and false
    // when it loses it.
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone' and method 'onFocusChange'");
    target.etRegisterPhone = Utils.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    viewEtRegisterPhone = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_ver_code, "field 'etRegisterVerCode' and method 'onFocusChange'");
    target.etRegisterVerCode = Utils.castView(view, R.id.et_register_ver_code, "field 'etRegisterVerCode'", EditText.class);
    viewEtRegisterVerCode = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_pwd, "field 'etRegisterPwd' and method 'onFocusChange'");
    target.etRegisterPwd = Utils.castView(view, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    viewEtRegisterPwd = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // This field gets two listeners, so the description names both methods for the error message
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.et_register_repeat_pwd, "field 'etRegisterRepeatPwd', method 'onFocusChange', and method 'onTextAfterChanged'");
    target.etRegisterRepeatPwd = Utils.castView(view, R.id.et_register_repeat_pwd, "field 'etRegisterRepeatPwd'", EditText.class);
    viewEtRegisterRepeatPwd = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // Only afterTextChanged forwards, so the activity sees the final Editable after every change,
    // deletions included; the other two callbacks exist because the interface requires them.
    viewEtRegisterRepeatPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtRegisterRepeatPwdTextWatcher);
    target.tvRegisterErrorRemind = Utils.findRequiredViewAsType(source, R.id.tv_register_error_remind, "field 'tvRegisterErrorRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_register_show_pwd, "field 'cbRegisterShowPwd' and method 'onViewClicked'");
    target.cbRegisterShowPwd = Utils.castView(view, R.id.cb_register_show_pwd, "field 'cbRegisterShowPwd'", CheckBox.class);
    viewCbRegisterShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_register_show_repeat_pwd, "field 'cbRegisterShowRepeatPwd' and method 'onViewClicked'");
    target.cbRegisterShowRepeatPwd = Utils.castView(view, R.id.cb_register_show_repeat_pwd, "field 'cbRegisterShowRepeatPwd'", CheckBox.class);
    viewCbRegisterShowRepeatPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_terms, "field 'tvRegisterTerms' and method 'onViewClicked'");
    target.tvRegisterTerms = Utils.castView(view, R.id.tv_register_terms, "field 'tvRegisterTerms'", TextView.class);
    viewTvRegisterTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image and the go-login text have no activity field, only a click listener, so they
    // live solely in the private view fields.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back_image, "method 'onViewClicked'");
    viewIvBaseTitleBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_go_login, "method 'onViewClicked'");
    viewTvRegisterGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reading target into a local and nulling the field first makes a second call throw 'Bindings
   * already cleared.' before it reaches the view fields, which are null by then and would
   * otherwise fail with a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields stops it from holding the views after unbind; activity code
    // that touches them afterwards gets null.
    target.llRegisterGetCodeBg = null;
    target.tvRegisterVerCodeTime = null;
    target.cbRegisterAgreeTerms = null;
    target.tvBaseTitleTitle = null;
    target.btnRegisterRegister = null;
    target.etRegisterPhone = null;
    target.etRegisterVerCode = null;
    target.etRegisterPwd = null;
    target.etRegisterRepeatPwd = null;
    target.tvRegisterErrorRemind = null;
    target.cbRegisterShowPwd = null;
    target.cbRegisterShowRepeatPwd = null;
    target.tvRegisterTerms = null;

    // Detaching each listener drops the anonymous listener's reference to the activity before the
    // view reference is cleared.
    viewLlRegisterGetCodeBg.setOnClickListener(null);
    viewLlRegisterGetCodeBg = null;
    viewCbRegisterAgreeTerms.setOnClickListener(null);
    viewCbRegisterAgreeTerms = null;
    viewBtnRegisterRegister.setOnClickListener(null);
    viewBtnRegisterRegister = null;
    viewEtRegisterPhone.setOnFocusChangeListener(null);
    viewEtRegisterPhone = null;
    viewEtRegisterVerCode.setOnFocusChangeListener(null);
    viewEtRegisterVerCode = null;
    viewEtRegisterPwd.setOnFocusChangeListener(null);
    viewEtRegisterPwd = null;
    // Both listeners of the repeat-password field are removed, the watcher by its stored instance,
    // before the references are dropped.
    viewEtRegisterRepeatPwd.setOnFocusChangeListener(null);
    ((TextView) viewEtRegisterRepeatPwd).removeTextChangedListener(viewEtRegisterRepeatPwdTextWatcher);
    viewEtRegisterRepeatPwdTextWatcher = null;
    viewEtRegisterRepeatPwd = null;
    viewCbRegisterShowPwd.setOnClickListener(null);
    viewCbRegisterShowPwd = null;
    viewCbRegisterShowRepeatPwd.setOnClickListener(null);
    viewCbRegisterShowRepeatPwd = null;
    viewTvRegisterTerms.setOnClickListener(null);
    viewTvRegisterTerms = null;
    viewIvBaseTitleBackImage.setOnClickListener(null);
    viewIvBaseTitleBackImage = null;
    viewTvRegisterGoLogin.setOnClickListener(null);
    viewTvRegisterGoLogin = null;
  }
}

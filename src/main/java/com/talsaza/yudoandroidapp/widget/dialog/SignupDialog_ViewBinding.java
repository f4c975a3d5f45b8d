/*
 * Binds SignupDialog's eight view fields to views found in a source view, which by default is the
 * dialog window's decor view. Each lookup throws if its id is missing from the view tree or the
 * view has an unexpected type, so the dialog's layout must contain all eight. No click bindings
 * are made here, because SignupDialog installs its own listeners in setListener. unbind sets every
 * field back to null and can run only once.
 */
package com.talsaza.yudoandroidapp.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class SignupDialog_ViewBinding implements Unbinder {
  private SignupDialog target;

  @UiThread
  public SignupDialog_ViewBinding(SignupDialog target) {
    // The single-argument form looks the views up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupDialog_ViewBinding(SignupDialog target, View source) {
    this.target = target;

    target.etSignupName = Utils.findRequiredViewAsType(source, R.id.et_signup_name, "field 'etSignupName'", EditText.class);
    target.etContactNum = Utils.findRequiredViewAsType(source, R.id.et_contact_num, "field 'etContactNum'", EditText.class);
    target.etSignupVerCode = Utils.findRequiredViewAsType(source, R.id.et_signup_ver_code, "field 'etSignupVerCode'", EditText.class);
    target.tvSignupVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_signup_ver_code_time, "field 'tvSignupVerCodeTime'", TextView.class);
    target.llSignupGetCodeBg = Utils.findRequiredViewAsType(source, R.id.ll_signup_get_code_bg, "field 'llSignupGetCodeBg'", LinearLayout.class);
    target.rlSignUp = Utils.findRequiredViewAsType(source, R.id.rl_sign_up, "field 'rlSignUp'", RelativeLayout.class);
    target.btnSignupConfirm = Utils.findRequiredViewAsType(source, R.id.btn_signup_confirm, "field 'btnSignupConfirm'", Button.class);
    target.ivDialogSignupClose = Utils.findRequiredViewAsType(source, R.id.iv_dialog_signup_close, "field 'ivDialogSignupClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignupDialog target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reference is released, so the dialog no longer holds its views.
    target.etSignupName = null;
    target.etContactNum = null;
    target.etSignupVerCode = null;
    target.tvSignupVerCodeTime = null;
    target.llSignupGetCodeBg = null;
    target.rlSignUp = null;
    target.btnSignupConfirm = null;
    target.ivDialogSignupClose = null;
  }
}

/*
 * Binds the verification code screen. The title, phone hint, code input, countdown text and
 * get-code row are stored in the activity. The get-code row, back icon and confirm button all send
 * taps to one handler that receives the tapped view. The get-code row is both a stored field and a
 * click source, so it appears in both cleanups in unbind. Binding must follow setContentView, and
 * unbind may run only once.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode;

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

/**
 * Binds VerifyCodeActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View viewLlVerifyCodeGetCodeBg;

  private View viewIvBaseTitleBack;

  private View viewBtnVerifyCodeConfirm;

  /**
   * Searches the activity's whole window, so the content view must already be set.
   */
  @UiThread
  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The field named for the phone tips is bound to the id for the phone text; the field name
    // quoted in the error follows the field, not the id.
    target.tvVerifyCodePhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_phone, "field 'tvVerifyCodePhoneTips'", TextView.class);
    target.etVerifyCodeVerCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code_ver_code, "field 'etVerifyCodeVerCode'", EditText.class);
    target.tvVerifyCodeVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_verify_code_ver_code_time, "field 'tvVerifyCodeVerCodeTime'", TextView.class);
    // One lookup serves both roles: the plain view gets the listener and is kept for unbind, and
    // the cast LinearLayout goes to the activity.
    view = Utils.findRequiredView(source, R.id.ll_verify_code_get_code_bg, "field 'llVerifyCodeGetCodeBg' and method 'onViewClicked'");
    target.llVerifyCodeGetCodeBg = Utils.castView(view, R.id.ll_verify_code_get_code_bg, "field 'llVerifyCodeGetCodeBg'", LinearLayout.class);
    viewLlVerifyCodeGetCodeBg = view;
    // Debouncing keeps a quick second tap, such as on get-code, from reaching the handler until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verify_code_confirm, "method 'onViewClicked'");
    viewBtnVerifyCodeConfirm = view;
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
    VerifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvVerifyCodePhoneTips = null;
    target.etVerifyCodeVerCode = null;
    target.tvVerifyCodeVerCodeTime = null;
    target.llVerifyCodeGetCodeBg = null;

    viewLlVerifyCodeGetCodeBg.setOnClickListener(null);
    viewLlVerifyCodeGetCodeBg = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewBtnVerifyCodeConfirm.setOnClickListener(null);
    viewBtnVerifyCodeConfirm = null;
  }
}

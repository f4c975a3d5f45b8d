/*
 * Connects ForgetPatternActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up each view by id, stores it in the activity's field, and attaches focus or
 * click listeners that call the matching activity method. Every view that gets a listener is also
 * kept in a field here, so unbind can detach that listener later. unbind clears the activity's
 * fields and all listeners and may run only once per binding; a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.frogetpattern;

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

public class ForgetPatternActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ForgetPatternActivity target;

  /**
   * Views kept so unbind can remove the listeners set on them.
   */
  private View ivBaseTitleBackView;

  private View etForgetPatternPhoneView;

  private View etForgetPatternVerCodeView;

  private View llForgetPatternGetCodeBgView;

  private View etForgetPatternNameView;

  private View etForgetPatternIdcardView;

  private View btnForgetPatternNextView;

  @UiThread
  public ForgetPatternActivity_ViewBinding(ForgetPatternActivity target) {
    // Binding an activity directly searches its whole window, starting at the decor view, so any
    // view in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPatternActivity_ViewBinding(final ForgetPatternActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A broken layout therefore fails at bind time rather than as a later
    // null.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The same view serves as a field and as a focus-listener source, so it is looked up once and
    // then cast. The phone, code, name and ID fields all route focus changes to one activity
    // method, which receives the view and whether it gained focus.
    view = Utils.findRequiredView(source, R.id.et_forget_pattern_phone, "field 'etForgetPatternPhone' and method 'onFocusChanged'");
    target.etForgetPatternPhone = Utils.castView(view, R.id.et_forget_pattern_phone, "field 'etForgetPatternPhone'", EditText.class);
    etForgetPatternPhoneView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_pattern_ver_code, "field 'etForgetPatternVerCode' and method 'onFocusChanged'");
    target.etForgetPatternVerCode = Utils.castView(view, R.id.et_forget_pattern_ver_code, "field 'etForgetPatternVerCode'", EditText.class);
    etForgetPatternVerCodeView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forget_pattern_get_code_bg, "field 'llForgetPatternGetCodeBg' and method 'onLlForgetPatternGetCodeBgClicked'");
    target.llForgetPatternGetCodeBg = Utils.castView(view, R.id.ll_forget_pattern_get_code_bg, "field 'llForgetPatternGetCodeBg'", LinearLayout.class);
    llForgetPatternGetCodeBgView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has processed the current one, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlForgetPatternGetCodeBgClicked();
      }
    });
    target.tvForgetPatternVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_forget_pattern_ver_code_time, "field 'tvForgetPatternVerCodeTime'", TextView.class);
    target.tvForgetPatternErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_forget_pattern_error_tips, "field 'tvForgetPatternErrorTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_forget_pattern_name, "field 'etForgetPatternName' and method 'onFocusChanged'");
    target.etForgetPatternName = Utils.castView(view, R.id.et_forget_pattern_name, "field 'etForgetPatternName'", EditText.class);
    etForgetPatternNameView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_pattern_idcard, "field 'etForgetPatternIdcard' and method 'onFocusChanged'");
    target.etForgetPatternIdcard = Utils.castView(view, R.id.et_forget_pattern_idcard, "field 'etForgetPatternIdcard'", EditText.class);
    etForgetPatternIdcardView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    // The back and next buttons only need click handlers, so only their View is kept and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onIvBaseTitleBackClicked'");
    ivBaseTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBaseTitleBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget_pattern_next, "method 'onBtnForgetPatternNextClicked'");
    btnForgetPatternNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnForgetPatternNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying and clearing target first makes a second unbind throw IllegalStateException instead
    // of touching already-cleared views.
    ForgetPatternActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not use them once the
    // binding is released.
    target.tvBaseTitleTitle = null;
    target.etForgetPatternPhone = null;
    target.etForgetPatternVerCode = null;
    target.llForgetPatternGetCodeBg = null;
    target.tvForgetPatternVerCodeTime = null;
    target.tvForgetPatternErrorTips = null;
    target.etForgetPatternName = null;
    target.etForgetPatternIdcard = null;

    // Each listener is removed before its stored view is dropped, which stops the anonymous
    // listeners, which hold target, from calling into the activity after unbind.
    etForgetPatternPhoneView.setOnFocusChangeListener(null);
    etForgetPatternPhoneView = null;
    etForgetPatternVerCodeView.setOnFocusChangeListener(null);
    etForgetPatternVerCodeView = null;
    llForgetPatternGetCodeBgView.setOnClickListener(null);
    llForgetPatternGetCodeBgView = null;
    etForgetPatternNameView.setOnFocusChangeListener(null);
    etForgetPatternNameView = null;
    etForgetPatternIdcardView.setOnFocusChangeListener(null);
    etForgetPatternIdcardView = null;
    ivBaseTitleBackView.setOnClickListener(null);
    ivBaseTitleBackView = null;
    btnForgetPatternNextView.setOnClickListener(null);
    btnForgetPatternNextView = null;
  }
}

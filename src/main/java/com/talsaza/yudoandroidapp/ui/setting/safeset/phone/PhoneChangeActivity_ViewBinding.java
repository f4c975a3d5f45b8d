/*
 * Connects PhoneChangeActivity's six annotated view fields, its focus handler and its click
 * handler to views found under the given root, and reverses all of it in unbind. Three separate
 * views feed the same onViewClicked method, which tells them apart by view id. Each view that gets
 * a listener is kept in its own field so that unbind can clear the listener later.
 * findRequiredView and castView throw if a view is missing or has another type.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset.phone;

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

public class PhoneChangeActivity_ViewBinding implements Unbinder {
  private PhoneChangeActivity target;

  private View view2131296456;

  private View view2131296778;

  private View view2131296773;

  private View view2131296367;

  @UiThread
  public PhoneChangeActivity_ViewBinding(PhoneChangeActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneChangeActivity_ViewBinding(final PhoneChangeActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    // The code field is both bound to a field and given a focus listener, so a single lookup
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.et_change_phone_ver_code, "field 'etChangePhoneVerCode' and method 'onFocusChanged'");
    target.etChangePhoneVerCode = Utils.castView(view, R.id.et_change_phone_ver_code, "field 'etChangePhoneVerCode'", EditText.class);
    view2131296456 = view;
    // Focus changes are not debounced the way clicks are, so every gain and loss of focus reaches
    // onFocusChanged.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
    target.tvChangePhoneVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_ver_code_time, "field 'tvChangePhoneVerCodeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_phone_get_code_bg, "field 'llChangePhoneGetCodeBg' and method 'onViewClicked'");
    target.llChangePhoneGetCodeBg = Utils.castView(view, R.id.ll_change_phone_get_code_bg, "field 'llChangePhoneGetCodeBg'", LinearLayout.class);
    view2131296778 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which helps keep a double tap on
    // the get-code area from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangePhoneTips = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_tips, "field 'tvChangePhoneTips'", TextView.class);
    target.tvPhoneChangeErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_phone_change_error_tips, "field 'tvPhoneChangeErrorTips'", TextView.class);
    // The back arrow is bound only for its click; no field in the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_change_next, "method 'onViewClicked'");
    view2131296367 = view;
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
    PhoneChangeActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.etChangePhoneVerCode = null;
    target.tvChangePhoneVerCodeTime = null;
    target.llChangePhoneGetCodeBg = null;
    target.tvChangePhoneTips = null;
    target.tvPhoneChangeErrorTips = null;

    // The listeners are removed so the views no longer keep the activity reachable through them.
    view2131296456.setOnFocusChangeListener(null);
    view2131296456 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}

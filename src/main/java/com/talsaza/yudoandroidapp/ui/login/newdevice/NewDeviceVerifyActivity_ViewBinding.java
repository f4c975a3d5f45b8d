/*
 * Connects NewDeviceVerifyActivity's layout to its fields and click handler. The constructor looks
 * up five views by id into the activity's fields and puts a debouncing listener on three clickable
 * views, each passing the clicked View to onViewClicked so the activity tells them apart by id.
 * The clickable views are also kept in this object's own fields so unbind() can detach their
 * listeners; unbind() may run only once, after the views are no longer used.
 */
package com.talsaza.yudoandroidapp.ui.login.newdevice;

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
 * Binds NewDeviceVerifyActivity's views by id and wires its listeners; unbind() clears the fields
 * and detaches the listeners again.
 */
public class NewDeviceVerifyActivity_ViewBinding implements Unbinder {
  private NewDeviceVerifyActivity target;

  /**
   * Kept here as well as in the activity field, so the listener can still be removed after unbind
   * nulls that field.
   */
  private View viewLlNewDeviceVerifyGetCodeBg;

  /**
   * The back icon has no activity field, so this reference is the only way to reach it when
   * unbinding.
   */
  private View viewIvBaseTitleBack;

  private View viewBtnNewDeviceVerifyConfirm;

  @UiThread
  public NewDeviceVerifyActivity_ViewBinding(NewDeviceVerifyActivity target) {
    // Uses the window's decor view as root, so the content view must be set first or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDeviceVerifyActivity_ViewBinding(final NewDeviceVerifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.etNewDeviceVerifyVerCode = Utils.findRequiredViewAsType(source, R.id.et_new_device_verify_ver_code, "field 'etNewDeviceVerifyVerCode'", EditText.class);
    // Looked up first and cast separately because the same view is both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.ll_new_device_verify_get_code_bg, "field 'llNewDeviceVerifyGetCodeBg' and method 'onViewClicked'");
    target.llNewDeviceVerifyGetCodeBg = Utils.castView(view, R.id.ll_new_device_verify_get_code_bg, "field 'llNewDeviceVerifyGetCodeBg'", LinearLayout.class);
    viewLlNewDeviceVerifyGetCodeBg = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNewDeviceVerifyVerCodeTime = Utils.findRequiredViewAsType(source, R.id.tv_new_device_verify_ver_code_time, "field 'tvNewDeviceVerifyVerCodeTime'", TextView.class);
    target.tvNewDeviceVerifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_new_device_phone, "field 'tvNewDeviceVerifyPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onViewClicked'");
    viewIvBaseTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_device_verify_confirm, "method 'onViewClicked'");
    viewBtnNewDeviceVerifyConfirm = view;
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
    NewDeviceVerifyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.etNewDeviceVerifyVerCode = null;
    target.llNewDeviceVerifyGetCodeBg = null;
    target.tvNewDeviceVerifyVerCodeTime = null;
    target.tvNewDeviceVerifyPhone = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    viewLlNewDeviceVerifyGetCodeBg.setOnClickListener(null);
    viewLlNewDeviceVerifyGetCodeBg = null;
    viewIvBaseTitleBack.setOnClickListener(null);
    viewIvBaseTitleBack = null;
    viewBtnNewDeviceVerifyConfirm.setOnClickListener(null);
    viewBtnNewDeviceVerifyConfirm = null;
  }
}

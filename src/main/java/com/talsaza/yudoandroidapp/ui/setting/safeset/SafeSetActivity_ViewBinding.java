/*
 * Connects SafeSetActivity to its layout. The constructor looks up four TextViews and six
 * clickable views by id in the given root, stores the text views in the activity's fields and
 * sends each click to the matching activity method through a debouncing listener. The clickable
 * views are kept in fields so that unbind can detach their listeners and clear every reference,
 * after which the activity's view fields are null again. Construction must come before any handler
 * or field use, and unbind may succeed only once.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class SafeSetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already released.
   */
  private SafeSetActivity target;

  private View rlSafesetMobileView;
  private View rlSafesetModifyLoginPswView;
  private View rlSafesetSetGesturePswView;
  private View rlSafesetRealnameConfirmView;
  private View ivBaseTitleBackView;
  private View rlSafesetForgetPatternPwdView;

  @UiThread
  public SafeSetActivity_ViewBinding(SafeSetActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSetActivity_ViewBinding(final SafeSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view is
    // not a TextView, so a layout change shows up at bind time and not as a later null.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvSafesetMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_safeset_mobile_num, "field 'tvSafesetMobileNum'", TextView.class);
    target.tvSafesetPatternIsset = Utils.findRequiredViewAsType(source, R.id.tv_safeset_pattern_isset, "field 'tvSafesetPatternIsset'", TextView.class);
    target.tvSafesetRealnameIsset = Utils.findRequiredViewAsType(source, R.id.tv_safeset_realname_isset, "field 'tvSafesetRealnameIsset'", TextView.class);
    // The local view variable is reused for each clickable row, and the matching field keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_safeset_mobile, "method 'onRlSafesetMobileClicked'");
    rlSafesetMobileView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // posting, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSafesetMobileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safeset_modify_psw, "method 'onRlSafesetModifyLoginPswClicked'");
    rlSafesetModifyLoginPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSafesetModifyLoginPswClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safeset_set_gesture_psw, "method 'onRlSafesetSetGesturePswClicked'");
    rlSafesetSetGesturePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSafesetSetGesturePswClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safeset_realname_confirm, "method 'onRlSafesetSetOperatePswClicked'");
    rlSafesetRealnameConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSafesetSetOperatePswClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_base_title_back, "method 'onBackClicked'");
    ivBaseTitleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safeset_forget_pattern_pwd, "method 'onForgetPatternPwdClicked'");
    rlSafesetForgetPatternPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPatternPwdClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeSetActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvSafesetMobileNum = null;
    target.tvSafesetPatternIsset = null;
    target.tvSafesetRealnameIsset = null;

    // Removing each listener as well as the reference means the views stop holding anonymous
    // listeners that point back at the activity.
    rlSafesetMobileView.setOnClickListener(null);
    rlSafesetMobileView = null;
    rlSafesetModifyLoginPswView.setOnClickListener(null);
    rlSafesetModifyLoginPswView = null;
    rlSafesetSetGesturePswView.setOnClickListener(null);
    rlSafesetSetGesturePswView = null;
    rlSafesetRealnameConfirmView.setOnClickListener(null);
    rlSafesetRealnameConfirmView = null;
    ivBaseTitleBackView.setOnClickListener(null);
    ivBaseTitleBackView = null;
    rlSafesetForgetPatternPwdView.setOnClickListener(null);
    rlSafesetForgetPatternPwdView = null;
  }
}

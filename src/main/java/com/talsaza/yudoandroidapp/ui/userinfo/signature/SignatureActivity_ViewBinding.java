/*
 * Butter Knife binding for SignatureActivity. Besides the two click listeners that forward to
 * onViewClicked, it adds a TextWatcher to the signature box whose afterTextChanged calls the
 * activity's OnTextChanged. That watcher is what keeps the character counter current. unbind
 * removes the watcher and both listeners and nulls every bound field, and it may be called only
 * once.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.signature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class SignatureActivity_ViewBinding implements Unbinder {
  private SignatureActivity target;

  private View view2131296501;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the very object that was
   * added.
   */
  private TextWatcher view2131296501TextWatcher;

  private View view2131296773;

  private View view2131297044;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target) {
    // The decor view is the root searched for every id below, so the activity's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignatureActivity_ViewBinding(final SignatureActivity target, View source) {
    this.target = target;

    View view;
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    // The box is found once as a plain View. It is cast to EditText for the field, and the same
    // object is kept for the watcher.
    view = Utils.findRequiredView(source, R.id.et_signature_sign, "field 'etSignatureSign' and method 'OnTextChanged'");
    target.etSignatureSign = Utils.castView(view, R.id.et_signature_sign, "field 'etSignatureSign'", EditText.class);
    view2131296501 = view;
    // Only afterTextChanged does anything, matching the AFTER_TEXT_CHANGED callback requested on
    // OnTextChanged; the other two callbacks are left empty.
    view2131296501TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Forwards the Editable unchanged, so OnTextChanged always counts the box's full current
        // text.
        target.OnTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296501TextWatcher);
    target.tvSignatureCountNumber = Utils.findRequiredViewAsType(source, R.id.tv_signature_count_number, "field 'tvSignatureCountNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_title_left_arrow, "method 'onViewClicked'");
    view2131296773 = view;
    // The debouncing listener keeps a fast double tap on either title area from running
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_title_action_bg, "method 'onViewClicked'");
    view2131297044 = view;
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
    SignatureActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.etSignatureSign = null;
    target.tvSignatureCountNumber = null;

    ((TextView) view2131296501).removeTextChangedListener(view2131296501TextWatcher);
    // The watcher was detached just above, so later edits no longer reach OnTextChanged with its
    // fields nulled; these references can now go.
    view2131296501TextWatcher = null;
    view2131296501 = null;

    // Detaching the click listeners frees their anonymous classes and the reference to the
    // activity they hold.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}

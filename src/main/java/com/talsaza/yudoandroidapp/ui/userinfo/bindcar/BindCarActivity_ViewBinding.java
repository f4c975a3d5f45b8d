/*
 * Wires BindCarActivity's annotated fields and click handler to views in its layout, and undoes
 * that wiring on unbind. The constructor looks up seven views by id and stores them in the
 * activity. It then attaches debounced click listeners to the back and submit views, and both
 * listeners route to onViewClicked. The two clickable views are kept in fields so unbind can
 * detach their listeners. unbind may run only once; a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.bindcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class BindCarActivity_ViewBinding implements Unbinder {
  private BindCarActivity target;

  private View view2131296773;

  private View view2131297044;

  @UiThread
  public BindCarActivity_ViewBinding(BindCarActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCarActivity_ViewBinding(final BindCarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the error
    // message names the field.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.etBindCarCarPlate = Utils.findRequiredViewAsType(source, R.id.et_bind_car_car_plate, "field 'etBindCarCarPlate'", EditText.class);
    target.etBindCarVin = Utils.findRequiredViewAsType(source, R.id.et_bind_car_vin, "field 'etBindCarVin'", EditText.class);
    target.rgBindCar = Utils.findRequiredViewAsType(source, R.id.rg_bind_car, "field 'rgBindCar'", RadioGroup.class);
    target.rbBindCarDefaultNo = Utils.findRequiredViewAsType(source, R.id.rb_bind_car_default_no, "field 'rbBindCarDefaultNo'", RadioButton.class);
    target.rbBindCarDefaultYes = Utils.findRequiredViewAsType(source, R.id.rb_bind_car_default_yes, "field 'rbBindCarDefaultYes'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_base_back, "method 'onViewClicked'");
    view2131296773 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on submit does not reach bindCar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_car_submit, "method 'onViewClicked'");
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
    BindCarActivity target = this.target;
    // target also marks whether the bindings are live; because it is cleared next, a second unbind
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.etBindCarCarPlate = null;
    target.etBindCarVin = null;
    target.rgBindCar = null;
    target.rbBindCarDefaultNo = null;
    target.rbBindCarDefaultYes = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131297044.setOnClickListener(null);
    view2131297044 = null;
  }
}

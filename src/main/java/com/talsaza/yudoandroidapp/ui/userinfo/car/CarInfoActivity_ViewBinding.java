/*
 * Butter Knife binder that fills CarInfoActivity's annotated view fields and wires its back-button
 * click from a root view, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the root, so the layout must already be set.
 */
package com.talsaza.yudoandroidapp.ui.userinfo.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewClicked;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The error message
    // names the field.
    target.tvBaseTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_base_title_title, "field 'tvBaseTitleTitle'", TextView.class);
    target.tvBaseTitleAction = Utils.findRequiredViewAsType(source, R.id.tv_base_title_action, "field 'tvBaseTitleAction'", TextView.class);
    target.rvCarInfoCarList = Utils.findRequiredViewAsType(source, R.id.rv_car_info_car_list, "field 'rvCarInfoCarList'", RecyclerView.class);
    target.llCarInfoHasCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info_has_car_info, "field 'llCarInfoHasCarInfo'", LinearLayout.class);
    target.llCarInfoNoCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info_no_car_info, "field 'llCarInfoNoCarInfo'", LinearLayout.class);
    target.srlCarInfoRefreshBg = Utils.findRequiredViewAsType(source, R.id.srl_car_info_refresh_bg, "field 'srlCarInfoRefreshBg'", SwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_base_title_action_left, "method 'onViewClicked'");
    viewClicked = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above catches a repeated call.
    this.target = null;

    target.tvBaseTitleTitle = null;
    target.tvBaseTitleAction = null;
    target.rvCarInfoCarList = null;
    target.llCarInfoHasCarInfo = null;
    target.llCarInfoNoCarInfo = null;
    target.srlCarInfoRefreshBg = null;

    // Removing the listener stops the view from holding the activity.
    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}

/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each id in the source view and stores the view cast
 * to the field's type; unbind clears every one of those fields and may run only once, after which
 * the fragment holds no view references.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.widget.layout.HomeRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CarControlFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null by unbind, which is how a second unbind is detected.
   */
  private CarControlFragment target;

  @UiThread
  public CarControlFragment_ViewBinding(CarControlFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from the layout
    // or the view has another type.
    target.rvCarControlControlTypeList = Utils.findRequiredViewAsType(source, R.id.rv_car_control_control_type_list, "field 'rvCarControlControlTypeList'", RecyclerView.class);
    target.vPgCarControHolder = Utils.findRequiredViewAsType(source, R.id.vpg_car_control_control_info_holder, "field 'vPgCarControHolder'", ViewPager.class);
    target.swipeRefreshCarControlBg = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_car_control_bg, "field 'swipeRefreshCarControlBg'", HomeRefreshLayout.class);
    target.tvCarControlTips = Utils.findRequiredViewAsType(source, R.id.tv_car_control_tips, "field 'tvCarControlTips'", TextView.class);
    target.ivCarControlRemind = Utils.findRequiredViewAsType(source, R.id.iv_car_control_remind, "field 'ivCarControlRemind'", ImageView.class);
    target.ivCarControlCarStatusLock = Utils.findRequiredViewAsType(source, R.id.iv_car_control_car_status_lock, "field 'ivCarControlCarStatusLock'", ImageView.class);
    target.ivCarControlCarStatusAir = Utils.findRequiredViewAsType(source, R.id.iv_car_control_car_status_air, "field 'ivCarControlCarStatusAir'", ImageView.class);
    target.sdvCarControlCarStatus = Utils.findRequiredViewAsType(source, R.id.sdv_car_control_car_status, "field 'sdvCarControlCarStatus'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fragment's views are still
    // reached through the copy.
    CarControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarControlControlTypeList = null;
    target.vPgCarControHolder = null;
    target.swipeRefreshCarControlBg = null;
    target.tvCarControlTips = null;
    target.ivCarControlRemind = null;
    target.ivCarControlCarStatusLock = null;
    target.ivCarControlCarStatusAir = null;
    target.sdvCarControlCarStatus = null;
  }
}

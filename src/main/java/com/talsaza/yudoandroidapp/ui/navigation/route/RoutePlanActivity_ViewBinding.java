/*
 * Connects the views of a route-planning screen to a RoutePlanActivity's fields and click handler,
 * and disconnects them again. The two-argument constructor looks up each view under a source view
 * and stores most of them in the activity's fields. It also sends nine clickable views to the
 * single onViewClicked method and reads one dimension. unbind then nulls those same fields and
 * removes the listeners. Binding needs the activity's layout already in place, and unbind may run
 * only once.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talsaza.yudoandroidapp.R;

public class RoutePlanActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RoutePlanActivity target;

  /**
   * Each of the nine view fields below holds one clicked view so unbind can later remove its
   * listener; the traffic checkbox is the only one of them also stored on the activity.
   */
  private View view2131296402;

  private View view2131296707;

  private View view2131296708;

  private View view2131296705;

  private View view2131296549;

  private View view2131296373;

  private View view2131296920;

  private View view2131296921;

  private View view2131296919;

  @UiThread
  public RoutePlanActivity_ViewBinding(RoutePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks the id up under source and casts it; a missing id or a
    // wrong type throws, and the quoted text names the field in that error.
    target.mapViewRoutePlanMap = Utils.findRequiredViewAsType(source, R.id.map_view_route_plan_map, "field 'mapViewRoutePlanMap'", MapView.class);
    // The checkbox is both stored in a field and given a click listener, so it is found once with
    // findRequiredView and then cast separately with castView.
    view = Utils.findRequiredView(source, R.id.cb_route_plan_traffic_status, "field 'cbRoutePlanTrafficStatus' and method 'onViewClicked'");
    target.cbRoutePlanTrafficStatus = Utils.castView(view, R.id.cb_route_plan_traffic_status, "field 'cbRoutePlanTrafficStatus'", CheckBox.class);
    view2131296402 = view;
    // Clicks pass through a debouncing listener that drops rapid repeat clicks, then reach
    // onViewClicked with the clicked view, which is how the activity tells its sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRoutePlanCompass = Utils.findRequiredViewAsType(source, R.id.iv_route_plan_compass, "field 'ivRoutePlanCompass'", ImageView.class);
    target.tvRoutePlanStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_start_address, "field 'tvRoutePlanStartAddress'", TextView.class);
    target.tvRoutePlanEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_end_address, "field 'tvRoutePlanEndAddress'", TextView.class);
    target.tvRoutePlanDefaultTime = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_default_time, "field 'tvRoutePlanDefaultTime'", TextView.class);
    target.tvRoutePlanDefaultDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_default_distance, "field 'tvRoutePlanDefaultDistance'", TextView.class);
    target.tvRoutePlanDistanceShortTime = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_distance_short_time, "field 'tvRoutePlanDistanceShortTime'", TextView.class);
    target.tvRoutePlanDistanceShortDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_distance_short_distance, "field 'tvRoutePlanDistanceShortDistance'", TextView.class);
    target.tvRoutePlanCostShortTime = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_cost_short_time, "field 'tvRoutePlanCostShortTime'", TextView.class);
    target.tvRoutePlanCostShortDistance = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_cost_short_distance, "field 'tvRoutePlanCostShortDistance'", TextView.class);
    target.tvRoutePlanTrafficLightCount = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_traffic_light_count, "field 'tvRoutePlanTrafficLightCount'", TextView.class);
    target.tvRoutePlanArrivedTime = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_arrived_time, "field 'tvRoutePlanArrivedTime'", TextView.class);
    target.rvRoutePlanNavigationGuideList = Utils.findRequiredViewAsType(source, R.id.rv_route_plan_navigation_guide_list, "field 'rvRoutePlanNavigationGuideList'", RecyclerView.class);
    target.tvRoutePlanDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_default_title, "field 'tvRoutePlanDefaultTitle'", TextView.class);
    target.tvRoutePlanDistanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_distance_title, "field 'tvRoutePlanDistanceTitle'", TextView.class);
    target.tvRoutePlanCostShortTitle = Utils.findRequiredViewAsType(source, R.id.tv_route_plan_cost_short_title, "field 'tvRoutePlanCostShortTitle'", TextView.class);
    target.rlRoutePlanBottom = Utils.findRequiredViewAsType(source, R.id.rl_route_plan_bottom, "field 'rlRoutePlanBottom'", RelativeLayout.class);
    // From here on, views are bound only for clicks: the activity keeps no field for them, and all
    // share the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.iv_route_plan_exit, "method 'onViewClicked'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_route_plan_my_location, "method 'onViewClicked'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_route_plan_car_location, "method 'onViewClicked'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_route_plan_switch_address, "method 'onViewClicked'");
    view2131296549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_route_plan_start_navigation, "method 'onViewClicked'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three clickable views also forward to onViewClicked, so the handler must tell them
    // apart from the views above by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_route_plan_default_bg, "method 'onViewClicked'");
    view2131296920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_plan_distance_bg, "method 'onViewClicked'");
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route_plan_cost_bg, "method 'onViewClicked'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // getDimension returns the value already converted to pixels as a float, so the activity can
    // use it directly as a pixel text size.
    Context context = source.getContext();
    target.mBigCountTextSize = context.getResources().getDimension(R.dimen.x30);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // unbind finds null and throws instead of running again.
    RoutePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding on to views after the binding ends;
    // the order of these assignments does not matter.
    target.mapViewRoutePlanMap = null;
    target.cbRoutePlanTrafficStatus = null;
    target.ivRoutePlanCompass = null;
    target.tvRoutePlanStartAddress = null;
    target.tvRoutePlanEndAddress = null;
    target.tvRoutePlanDefaultTime = null;
    target.tvRoutePlanDefaultDistance = null;
    target.tvRoutePlanDistanceShortTime = null;
    target.tvRoutePlanDistanceShortDistance = null;
    target.tvRoutePlanCostShortTime = null;
    target.tvRoutePlanCostShortDistance = null;
    target.tvRoutePlanTrafficLightCount = null;
    target.tvRoutePlanArrivedTime = null;
    target.rvRoutePlanNavigationGuideList = null;
    target.tvRoutePlanDefaultTitle = null;
    target.tvRoutePlanDistanceTitle = null;
    target.tvRoutePlanCostShortTitle = null;
    target.rlRoutePlanBottom = null;

    // Each listener is removed before its field is cleared, because the field is this class's only
    // reference to that view; clearing the listener drops the anonymous listener that captured the
    // target.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296920.setOnClickListener(null);
    view2131296920 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}

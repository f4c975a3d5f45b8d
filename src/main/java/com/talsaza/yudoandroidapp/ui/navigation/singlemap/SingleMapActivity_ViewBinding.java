/*
 * Connects SingleMapActivity to its layout. The constructor resolves each required view by id,
 * fills nine activity fields, and routes clicks on six views, two of them the go buttons, to the
 * activity's single onViewClicked(View). Clickable views are held in private fields here so
 * unbind() can strip their listeners after nulling the activity fields. unbind() is meant to run
 * once; calling it again throws.
 */
package com.talsaza.yudoandroidapp.ui.navigation.singlemap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talsaza.yudoandroidapp.R;

/**
 * Binds SingleMapActivity's views by id and wires its listeners; unbind() clears the fields and
 * detaches the listeners again.
 */
public class SingleMapActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check on it is the only guard against a second unbind().
   */
  private SingleMapActivity target;

  private View viewBtnItemNaviMapChargeGo;

  private View viewBtnItemNaviMapGo;

  private View viewIvSingleNaviMapExit;

  private View viewIvSingleNaviMapLocate;

  private View viewIvSingleNaviMapNorth;

  private View viewIvSingleNaviMap2d3d;

  @UiThread
  public SingleMapActivity_ViewBinding(SingleMapActivity target) {
    // Looks views up under the window's decor view, which holds them only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleMapActivity_ViewBinding(final SingleMapActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws from the lookup, and because fields are assigned in order, the ones
    // bound before it stay assigned.
    target.mapViewSingleMap = Utils.findRequiredViewAsType(source, R.id.map_view_single_map, "field 'mapViewSingleMap'", MapView.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.rlItemNaviMapChargeListItemBg = Utils.findRequiredViewAsType(source, R.id.rl_item_navi_map_charge_list_item_bg, "field 'rlItemNaviMapChargeListItemBg'", RelativeLayout.class);
    // Both go buttons are activity fields and click sources, so each is found once and castView
    // checks that it is a Button, throwing for any other type.
    view = Utils.findRequiredView(source, R.id.btn_item_navi_map_charge_go, "field 'btnItemNaviMapChargeGo' and method 'onViewClicked'");
    target.btnItemNaviMapChargeGo = Utils.castView(view, R.id.btn_item_navi_map_charge_go, "field 'btnItemNaviMapChargeGo'", Button.class);
    viewBtnItemNaviMapChargeGo = view;
    // The listener holds the final target; DebouncingOnClickListener ignores a click that arrives
    // before its debounce resets, so a quick second tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlItemNaviMapPoiListItemBg = Utils.findRequiredViewAsType(source, R.id.rl_item_navi_map_poi_list_item_bg, "field 'rlItemNaviMapPoiListItemBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_item_navi_map_go, "field 'btnItemNaviMapGo' and method 'onViewClicked'");
    target.btnItemNaviMapGo = Utils.castView(view, R.id.btn_item_navi_map_go, "field 'btnItemNaviMapGo'", Button.class);
    viewBtnItemNaviMapGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvItemNaviMapChargeName = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_charge_name, "field 'tvItemNaviMapChargeName'", TextView.class);
    target.tvItemNaviMapPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_poi_address, "field 'tvItemNaviMapPoiAddress'", TextView.class);
    target.tvItemNaviMapPoiName = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_poi_name, "field 'tvItemNaviMapPoiName'", TextView.class);
    // The exit, locate, north and 2d3d views get a click handler only; onViewClicked tells all six
    // click sources apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_single_navi_map_exit, "method 'onViewClicked'");
    viewIvSingleNaviMapExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_navi_map_locate, "method 'onViewClicked'");
    viewIvSingleNaviMapLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_navi_map_north, "method 'onViewClicked'");
    viewIvSingleNaviMapNorth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_navi_map_2d3d, "method 'onViewClicked'");
    viewIvSingleNaviMap2d3d = view;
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
    // Taking target into a local and nulling the field first means a repeated call fails fast
    // before touching any view.
    SingleMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewSingleMap = null;
    target.ivCharge = null;
    target.rlItemNaviMapChargeListItemBg = null;
    target.btnItemNaviMapChargeGo = null;
    target.rlItemNaviMapPoiListItemBg = null;
    target.btnItemNaviMapGo = null;
    target.tvItemNaviMapChargeName = null;
    target.tvItemNaviMapPoiAddress = null;
    target.tvItemNaviMapPoiName = null;

    // Clearing each listener releases the anonymous classes, which would otherwise keep the
    // activity reachable from these views.
    viewBtnItemNaviMapChargeGo.setOnClickListener(null);
    viewBtnItemNaviMapChargeGo = null;
    viewBtnItemNaviMapGo.setOnClickListener(null);
    viewBtnItemNaviMapGo = null;
    viewIvSingleNaviMapExit.setOnClickListener(null);
    viewIvSingleNaviMapExit = null;
    viewIvSingleNaviMapLocate.setOnClickListener(null);
    viewIvSingleNaviMapLocate = null;
    viewIvSingleNaviMapNorth.setOnClickListener(null);
    viewIvSingleNaviMapNorth = null;
    viewIvSingleNaviMap2d3d.setOnClickListener(null);
    viewIvSingleNaviMap2d3d = null;
  }
}

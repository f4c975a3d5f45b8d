/*
 * Wires the charge-list row views into a ChargePoiMapViewHolder and later releases them. The
 * constructor looks up each of the five views by id in the row and stores it on the holder. unbind
 * clears those holder fields again, so the row views are no longer referenced through it. unbind
 * may run only once per binding; a second call throws.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class ChargePoiMapAdapter$ChargePoiMapViewHolder_ViewBinding implements Unbinder {
  private ChargePoiMapAdapter.ChargePoiMapViewHolder target;

  @UiThread
  public ChargePoiMapAdapter$ChargePoiMapViewHolder_ViewBinding(ChargePoiMapAdapter.ChargePoiMapViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // the view has another type, so the layout and the holder's field types must stay in step.
    target.tvItemChargePoiMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_charge_poi_map_title, "field 'tvItemChargePoiMapTitle'", TextView.class);
    target.tvItemChargePoiMapSnippet = Utils.findRequiredViewAsType(source, R.id.tv_item_charge_poi_map_snippet, "field 'tvItemChargePoiMapSnippet'", TextView.class);
    target.tvItemChargePoiMapDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_charge_poi_map_distance, "field 'tvItemChargePoiMapDistance'", TextView.class);
    target.llItemChargePoiMapRoutePlan = Utils.findRequiredViewAsType(source, R.id.ll_item_charge_poi_map_route_plan, "field 'llItemChargePoiMapRoutePlan'", LinearLayout.class);
    target.rlItemChargePoiMapBg = Utils.findRequiredViewAsType(source, R.id.rl_item_charge_poi_map_bg, "field 'rlItemChargePoiMapBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePoiMapAdapter.ChargePoiMapViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemChargePoiMapTitle = null;
    target.tvItemChargePoiMapSnippet = null;
    target.tvItemChargePoiMapDistance = null;
    target.llItemChargePoiMapRoutePlan = null;
    target.rlItemChargePoiMapBg = null;
  }
}

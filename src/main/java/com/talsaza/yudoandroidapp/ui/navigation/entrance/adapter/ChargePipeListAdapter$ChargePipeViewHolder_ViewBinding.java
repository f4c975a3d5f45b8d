/*
 * Looks up the four child views of a charge-list row by resource id, stores them in the matching
 * fields of a ChargePipeListAdapter.ChargePipeViewHolder, and clears those fields again on unbind.
 * The constructor does the lookups, and unbind can succeed only once after it.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class ChargePipeListAdapter$ChargePipeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ChargePipeListAdapter.ChargePipeViewHolder target;

  @UiThread
  public ChargePipeListAdapter$ChargePipeViewHolder_ViewBinding(
      ChargePipeListAdapter.ChargePipeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the row view
    // or the view found has another type, so the inflated row layout must contain all four ids.
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.tvItemNaviMapChargeName = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_charge_name, "field 'tvItemNaviMapChargeName'", TextView.class);
    target.btnItemNaviMapChargeGo = Utils.findRequiredViewAsType(source, R.id.btn_item_navi_map_charge_go, "field 'btnItemNaviMapChargeGo'", Button.class);
    target.rlItemNaviMapChargeListItemBg = Utils.findRequiredViewAsType(source, R.id.rl_item_navi_map_charge_list_item_bg, "field 'rlItemNaviMapChargeListItemBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargePipeListAdapter.ChargePipeViewHolder target = this.target;
    // Reading target and then nulling the field makes unbind one-shot. A second call sees null and
    // throws instead of clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer refers to any of the row's views.
    target.ivCharge = null;
    target.tvItemNaviMapChargeName = null;
    target.btnItemNaviMapChargeGo = null;
    target.rlItemNaviMapChargeListItemBg = null;
  }
}

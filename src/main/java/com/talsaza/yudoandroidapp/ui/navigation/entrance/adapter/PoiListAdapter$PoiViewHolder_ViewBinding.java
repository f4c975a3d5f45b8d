/*
 * Fills the five view fields of a PoiListAdapter.PoiViewHolder by id from a row view and clears
 * them on unbind. The row layout must therefore include the distance text view as well as the
 * name, address, button and background views.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class PoiListAdapter$PoiViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes any later unbind throw.
   */
  private PoiListAdapter.PoiViewHolder target;

  @UiThread
  public PoiListAdapter$PoiViewHolder_ViewBinding(PoiListAdapter.PoiViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row view or the view
    // has a different type.
    target.tvItemNaviMapPoiName = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_poi_name, "field 'tvItemNaviMapPoiName'", TextView.class);
    target.tvItemNaviMapPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_poi_address, "field 'tvItemNaviMapPoiAddress'", TextView.class);
    // The field name and the id differ here. btn_item_navi_map_go is the id the layout must
    // define.
    target.btnItemNaviMapPoiGo = Utils.findRequiredViewAsType(source, R.id.btn_item_navi_map_go, "field 'btnItemNaviMapPoiGo'", Button.class);
    target.rlNaviMapPoiListBg = Utils.findRequiredViewAsType(source, R.id.rl_item_navi_map_poi_list_item_bg, "field 'rlNaviMapPoiListBg'", RelativeLayout.class);
    target.tvItemNaviMapPoiDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_navi_map_poi_distance, "field 'tvItemNaviMapPoiDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiListAdapter.PoiViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemNaviMapPoiName = null;
    target.tvItemNaviMapPoiAddress = null;
    target.btnItemNaviMapPoiGo = null;
    target.rlNaviMapPoiListBg = null;
    target.tvItemNaviMapPoiDistance = null;
  }
}

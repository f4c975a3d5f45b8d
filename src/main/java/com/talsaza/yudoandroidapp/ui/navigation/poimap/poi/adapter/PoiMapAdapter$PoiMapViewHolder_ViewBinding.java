/*
 * Wires a PoiMapViewHolder's view fields to the row layout's child views by id, and clears them
 * again on unbind. Binding happens once in the constructor, and unbind may be called only once per
 * binding.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talsaza.yudoandroidapp.R;

public class PoiMapAdapter$PoiMapViewHolder_ViewBinding implements Unbinder {
  private PoiMapAdapter.PoiMapViewHolder target;

  @UiThread
  public PoiMapAdapter$PoiMapViewHolder_ViewBinding(PoiMapAdapter.PoiMapViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view found is not of the
    // given type; the quoted field name is used in that error message.
    target.tvItemPoiMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_map_title, "field 'tvItemPoiMapTitle'", TextView.class);
    target.tvItemPoiMapSnippet = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_map_snippet, "field 'tvItemPoiMapSnippet'", TextView.class);
    target.tvItemPoiMapDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_poi_map_distance, "field 'tvItemPoiMapDistance'", TextView.class);
    target.llItemPoiMapRoutePlan = Utils.findRequiredViewAsType(source, R.id.ll_item_poi_map_route_plan, "field 'llItemPoiMapRoutePlan'", LinearLayout.class);
    target.rlItemPoiMapBg = Utils.findRequiredViewAsType(source, R.id.rl_item_poi_map_bg, "field 'rlItemPoiMapBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiMapAdapter.PoiMapViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.tvItemPoiMapTitle = null;
    target.tvItemPoiMapSnippet = null;
    target.tvItemPoiMapDistance = null;
    target.llItemPoiMapRoutePlan = null;
    target.rlItemPoiMapBg = null;
  }
}

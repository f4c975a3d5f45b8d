/*
 * Callbacks for a POI row tap and for its route-plan button.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter;

public interface OnPoiItemClickListener {
    void onClickItem(PoiMapItemModel model);

    void onClickRoutePlan(PoiMapItemModel model);
}

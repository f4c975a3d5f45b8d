package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter;

import com.amap.api.services.core.PoiItem;

/**
 * A POI of the map result lists, with whether its row is selected.
 */
public class PoiMapItemModel {

    private PoiItem item;
    private boolean selected;

    public PoiMapItemModel(PoiItem item, boolean selected) {
        this.item = item;
        this.selected = selected;
    }

    public PoiItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

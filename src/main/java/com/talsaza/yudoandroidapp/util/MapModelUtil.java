/*
 * Adds one marker to the given map at a POI's position, carrying the POI's title and snippet and
 * the charging-position icon resource.
 */
package com.talsaza.yudoandroidapp.util;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.R;

/**
 * 地图model的生成
 */

public class MapModelUtil {

    /**
     * 生成默认的mark
     * @param aMap
     * @param poiItem 导航所需的item
     */
    public static void generateDefaultMarker(AMap aMap,PoiItem poiItem) {

        // The search result's LatLonPoint is a different type from the map's LatLng, so the
        // latitude and longitude are copied across.
        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());

        aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(poiItem.getTitle())
                .snippet(poiItem.getSnippet())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_navigation_charging_position)));

    }
}

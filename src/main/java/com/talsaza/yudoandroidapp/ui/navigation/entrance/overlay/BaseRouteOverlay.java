/*
 * Base for route overlays drawn on an AMap: it holds the map, the start and end points, the two
 * end markers and every polyline it has drawn. Subclasses set mAMap and the points, draw lines
 * through addPolyLine so each is recorded, and removeFromMap later clears all of them.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class BaseRouteOverlay {
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;

    protected Marker mStartMarker;
    protected Marker mEndMarker;
    protected List<Polyline> allPolyLines = new ArrayList<Polyline>();


    /**
     * 去掉路线图层上的线段和标记。
     */
    public void removeFromMap() {
        // Only lines that went through addPolyLine are in this list, so lines added to the map any
        // other way are left in place.
        for (Polyline l : allPolyLines) {
            l.remove();
        }
        // Each marker is checked for null and for already being removed, so this is harmless
        // before markers exist or after a second call.
        if (mStartMarker != null && !mStartMarker.isRemoved()) {
            mStartMarker.remove();
        }
        if (mEndMarker != null && !mEndMarker.isRemoved()) {
            mEndMarker.remove();
        }
    }


    /**
     * 将线段添加到地图上，并记录下来以便移除
     *
     * @param options 线段参数
     */
    protected void addPolyLine(PolylineOptions options) {
        if (options == null) {
            return;
        }
        // mAMap must already be set by the subclass; a null result from the map is simply not
        // recorded.
        Polyline polyline = mAMap.addPolyline(options);
        if (polyline != null) {
            allPolyLines.add(polyline);
        }
    }
}

/*
 * Converts points between the coordinate classes of the AMap search, map and navigation SDKs, and
 * rounds coordinates to six decimal places.
 */
package com.talsaza.yudoandroidapp.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;

import java.math.BigDecimal;

/**
 * 高德地图坐标转换
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static NaviLatLng convertToNaviLatlon(LatLng point) {
        return new NaviLatLng(point.latitude, point.longitude);
    }

    /**
     * Rounds a coordinate to six decimal places, half up.
     */
    public static double convertToDoubleSix(double value) {
        // BigDecimal(double) keeps the exact binary value before rounding; e.g. 120.1234567
        // becomes 120.123457.
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

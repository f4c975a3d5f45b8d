/*
 * Turns a distance in kilometres around a map point into an AMap bounds builder. It adds the four
 * points that lie that far due west, north, east and south of the point, and logs each one.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence;

import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class FenceUtils {

    /**
     * 将距离的某个量 转换为 经纬度
     *
     * @param distance   距离（公里）
     * @param leftLatLng 中心点的经纬度
     */
    public static LatLngBounds.Builder ConvertDistanceToLatLngBounds(double distance, LatLng leftLatLng) {
        // Latitude moves 1/111 degree per km, and longitude is also divided by cos(latitude)
        // because its degrees shrink toward the poles. Example: 1 km at latitude 30 gives about
        // 0.0090 degrees north-south and 0.0104 east-west.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        double leftLon = leftLatLng.longitude;
        double leftLat = leftLatLng.latitude;

        // 每纬度约 111 公里
        double dew = 111;
        // 左 居中
        double lonLeft = leftLon + Math.sin(3 * Math.PI / 2) * distance / (dew * Math.cos(Math.PI * leftLat / 180));
        // sin(3π/2) is -1, so this point lies west of the centre.
        builder.include(new LatLng(leftLat, lonLeft));

        // 上 居中
        double latUp = leftLat + Math.cos(0) * distance / dew;
        builder.include(new LatLng(latUp, leftLon));

        // 右 居中
        double lonRight = leftLon + Math.sin(Math.PI / 2) * distance / (dew * Math.cos(Math.PI * leftLat / 180));
        builder.include(new LatLng(leftLat, lonRight));

        // 下 居中
        double latBottom = leftLat + Math.cos(Math.PI) * distance / dew;
        builder.include(new LatLng(latBottom, leftLon));

        Log.d("FenceUtils", "leftLon = " + lonLeft + ",,,leftLat = " + leftLat);
        Log.d("FenceUtils", "topLon = " + leftLon + ",,,topLat = " + latUp);
        Log.d("FenceUtils", "rightLon = " + lonRight + ",,,leftLat = " + leftLat);
        Log.d("FenceUtils", "bottomLon = " + leftLon + ",,,bottomLat = " + latBottom);
        // The builder is returned unbuilt, so more points can still be added before build().
        return builder;
    }
}

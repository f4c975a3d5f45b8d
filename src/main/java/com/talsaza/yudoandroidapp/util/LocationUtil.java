package com.talsaza.yudoandroidapp.util;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位
 */
public class LocationUtil {

    /**
     * Starts AMap location with the listener; once=true stops after the first fix, otherwise the
     * client keeps locating every two seconds.
     */
    public static AMapLocationClient getLocation(Context context, AMapLocationListener listener, boolean once) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(once);
        option.setInterval(2000);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
        return client;
    }
}

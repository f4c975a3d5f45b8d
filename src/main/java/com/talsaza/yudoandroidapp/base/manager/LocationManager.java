/*
 * Keeps the device's latest successful location fix in a lazily created singleton. setUp asks
 * LocationUtil for a location, and its callback copies city, city code, point, address and POI
 * name into the instance, then raises the ready flag. triggerGeoMyPoint relies on that flag: it
 * reverse-geocodes the stored point through AMapRepository, converts the POI to a PoiDbModel named
 * as the user's own location and hands it to the listener. Until setUp has delivered a successful
 * fix, triggerGeoMyPoint does nothing.
 */
package com.talsaza.yudoandroidapp.base.manager;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.remote.AMapRepository;
import com.talsaza.yudoandroidapp.network.subscriber.OnNextListener;
import com.talsaza.yudoandroidapp.util.LocationUtil;

/**
 * Every field starts as null or false and is changed only by the setUp callback or by the public
 * setters.
 */
public class LocationManager {
    private LatLonPoint mCurrentPoint;
    private String city;
    private String cityCode;
    private boolean isReady;
    private String address;
    private String poiName;

    /**
     * The holder class delays creating the single instance until getInstance first touches it, and
     * JVM class initialisation makes that creation happen once.
     */
    static class LManagerHolder {
        private static LocationManager sManager = new LocationManager();
    }

    private LocationManager() {

    }

    public static LocationManager getInstance() {
        return LManagerHolder.sManager;
    }

    public static void setUp(Context pContext) {
        LocationUtil.getLocation(pContext, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null or failed fix is ignored, so the previous values and the ready flag stay
                // as they were.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    getInstance().setCity(aMapLocation.getCity());
                    getInstance().setCityCode(aMapLocation.getCityCode());
                    getInstance().setReady(true);
                    getInstance().mCurrentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    getInstance().setAddress(aMapLocation.getAddress());
                    getInstance().setPoiName(aMapLocation.getPoiName());
                }
            }
        }, false);
    }

    /**
     * 定位就绪后做逆地理编码，成功则将结果转换成PoiDbModel回调给listener
     */
    public void triggerGeoMyPoint(Activity pActivity, AMapRepository pAMapRepository, final OnMyLocationGeoListener listener) {
        // Without a ready fix the method returns at once and the listener is never called.
        if (isReady()) {
            LatLonPoint lp = mCurrentPoint;
            pAMapRepository.getSingleReGeoResult(pActivity, lp, new OnNextListener<PoiItem>() {
                @Override
                public void onNext(PoiItem data) {
                    PoiDbModel model = PoiDbModel.transToDbBean(data);
                    // 设置为我的位置
                    model.setAlias("我的位置");

                    // listener may be null; the reverse-geocode still runs, but its result is then
                    // dropped.
                    if (listener != null) {
                        listener.onGeoSuccessful(model);
                    }
                }
            }, null);
        }
    }

    public interface OnMyLocationGeoListener {
        void onGeoSuccessful(PoiDbModel pMyPoiData);
    }

    public LatLonPoint getmCurrentPoint() {
        return mCurrentPoint;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}

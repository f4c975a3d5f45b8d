package com.talsaza.yudoandroidapp.ui.navigation.entrance.listener;

import com.amap.api.navi.AMapNaviListener;

/**
 * No-op AMapNaviListener. Callers subclass it (usually anonymously) and override only the
 * callbacks they need, e.g. the route calculation result.
 */
public abstract class CustomerAMapNaviListener implements AMapNaviListener {

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onStartNavi(int naviType) {

    }

    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onArriveDestination() {

    }
}

/*
 * Pairs each presenter request of the route-planning screen with the view callback that reports
 * its result: calDrivingRouteList leads to onPreGetDrivingRouteListSuccessful,
 * getAllNavigationGuideList to onPreGetNavigationGuideListSuccessful, startNavigation to
 * onPreOnNavigationPlanSuccessful, and getCarCurrentLocation to onPreGetCarLocationSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.navigation.route;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.services.route.DriveRouteResult;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;

import java.util.List;

public class RoutePlanContract {

    interface View extends BaseView {
        /**
         * The view hears only about success; when a request fails, the presenter offers a retry
         * instead of calling into the view.
         */
        void onPreGetDrivingRouteListSuccessful(List<DriveRouteResult> driveRouteResultList);

        void onPreGetNavigationGuideListSuccessful(List<List<AMapNaviGuide>> navigationGuideList);

        void onPreOnNavigationPlanSuccessful();

        /**
         * isCarInCurrentLocation is the flag given to getCarCurrentLocation, returned unchanged
         * with the result.
         */
        void onPreGetCarLocationSuccessful(VehicleLocationResBean vehicleLocationResBean, boolean isCarInCurrentLocation);
    }

    interface Presenter extends BasePresenter {
        void calDrivingRouteList(LatLng startLatLng, LatLng endLatLng);

        void getAllNavigationGuideList(LatLng startLatLng, LatLng endLatLng);

        void startNavigation(LatLng startLatLng, LatLng endLatLng, int selectedRouteIndex);

        void getCarCurrentLocation(boolean isCarInCurrentLocation);
    }
}

/*
 * Defines the two sides of the navigation map screen. Presenter requests such as locating the car,
 * loading history, planning routes, saving home or office, and reverse geocoding each report back
 * through a matching View callback. For example, getCarCurrentLocation leads to
 * onPreGetCarLocationSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.navigation.entrance;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanMutiResult;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.model.NaviPlanResult;

import java.util.List;

public class NaviMapContract {

    interface View extends BaseView {
        void onPreGetCarLocationSuccessful(VehicleLocationResBean data, boolean isFirst);

        /**
         * totalCount is the number of all history records stored for the user, not the size of
         * this page, so the view can tell whether more pages remain.
         */
        void onPreGetHistoryNaviPoiList(List<PoiDbNavigationModel> poiDbModels, int totalCount);

        void onPreNaviPlanRouteSuccessful(NaviPlanResult result, PoiItem poiItem);

        void onPreSetHomeAddressSuccessful(PoiDbModel homeAddress);

        void onPreSetCompanyAddressSuccessful(PoiDbModel companyAddress);

        /**
         * Either address is null when the server returned no text for it.
         */
        void onPreGetHomeCompanySuccesful(PoiDbModel homeAddress, PoiDbModel companyAddress);

        void onPrePlanHomeCompanyRouteSuccesful(NaviPlanMutiResult result);

        void onPreGeoDefaultPoiSuccessful(List<PoiDbModel> poiDbModels);

        /**
         * Receives the single reverse-geocoded point from regeoCarPoiItem, already converted to a
         * PoiDbModel.
         */
        void onPreGeoSingCarPoiSuccessful(PoiDbModel poiDbModel);
    }

    interface Presenter extends BasePresenter {

        void showLocationMarker(AMap aMap);

        void getCarCurrentLocation(boolean isFirst);

        void getHistoryNaviPoiList(int currentPage);

        void initAMapNavi();

        /**
         * poiItem is not used for planning; it is handed back unchanged in
         * onPreNaviPlanRouteSuccessful so the view knows which destination the route belongs to.
         */
        void planDriverRouteByAmapNavi(LatLng inPoint, LatLng outPoint, PoiItem poiItem);

        void setHomeAddress(PoiDbModel homeAddress);

        void setOfficeAddress(PoiDbModel officeAddress);

        void getHomeAndOfficeAddress();

        void planHomeAndOfficeRouteByAmapNavi(LatLng inPointHome, LatLng outPointHome, LatLng inPointOffice, LatLng outPointOffice);

        /**
         * Both points are geocoded in one request, and the view receives one PoiDbModel per
         * returned PoiItem.
         */
        void regeoDefaultPoiItem(LatLonPoint latLonPointCur, LatLonPoint latLonPointCar);

        void regeoCarPoiItem(LatLonPoint latLonPointCar );
    }
}

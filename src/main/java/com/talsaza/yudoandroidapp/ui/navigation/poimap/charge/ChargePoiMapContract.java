/*
 * Pairs the charging-point map screen's presenter and view. The presenter searches for charging
 * points, places their markers and fetches the car's location, and the view receives each result
 * through its matching callback.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.charge;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;

import java.util.List;

public class ChargePoiMapContract {

    interface Presenter extends BasePresenter {
        /**
         * The shown presenter delivers the results through onPreGetChargePoiListSuccessful.
         */
        void getChargePoiListByPoint(LatLonPoint latLonPoint, int currentPage);

        /**
         * The view receives the created markers through onPreAddMarkerSuccessful.
         */
        void showChargePoiMarker(AMap aMap, List<PoiMapItemModel> poiMapModelList);

        /**
         * @param isFirst 第一次定位
         */
        void getCarCurrentLocation(boolean isFirst);
    }

    interface View extends BaseView {
        void onPreGetChargePoiListSuccessful(List<PoiMapItemModel> list);

        void onPreAddMarkerSuccessful(List<Marker> markerList);

        void onPreGetMyLocationPoiSuccessful(PoiItem poiItem);

        /**
         * isFirst is the value given to getCarCurrentLocation, handed back unchanged.
         */
        void onPreGetCarLocationSuccessful(VehicleLocationResBean vehicleLocationResBean, boolean isFirst);
    }


}

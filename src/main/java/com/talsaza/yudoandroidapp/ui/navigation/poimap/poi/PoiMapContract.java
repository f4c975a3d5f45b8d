/*
 * Declares the contract between the search-results screen and its presenter. Each Presenter
 * request is answered through the matching View callback. The isFirst flag given to
 * getCarCurrentLocation comes back in onPreGetCarLocationSuccessful. showPoiMarker hands the drawn
 * markers back through onPreAddMarkerSuccessful.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poimap.poi;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.model.VehicleLocationResBean;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.adapter.PoiMapItemModel;

import java.util.List;

public class PoiMapContract {
    interface View extends BaseView {
        void onPreGetCarLocationSuccessful(VehicleLocationResBean data, boolean isFirst);

        void onPreGetMyLocationPoiSuccessful(PoiItem poi);

        void onPreGetPoiListSuccessful(List<PoiMapItemModel> poiList);

        void onPreAddMarkerSuccessful(List<Marker> markerList);
    }

    interface Presenter extends BasePresenter {
        void getCarCurrentLocation(boolean isFirst);

        void getMylocationPoiItem(LatLng latLng);

        /**
         * page counts from 1, which is the screen's DEFAULT_AMAP_PAGE_NUM.
         */
        void getPoiListByKeyword(String keyword, int page);

        void showPoiMarker(AMap aMap, List<PoiMapItemModel> poiList);
    }
}

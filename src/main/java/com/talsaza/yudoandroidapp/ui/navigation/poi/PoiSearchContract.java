/*
 * Defines the two-way link between the POI search screen and its presenter. The Presenter takes
 * requests for geocoding, the car location, history pages and keyword pages, and the View receives
 * outcomes through separate success and error callbacks.
 */
package com.talsaza.yudoandroidapp.ui.navigation.poi;

import com.amap.api.services.core.LatLonPoint;
import com.talsaza.yudoandroidapp.base.BasePresenter;
import com.talsaza.yudoandroidapp.base.BaseView;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;

import java.util.List;

/**
 * ClassName   :   PoiSearchContract
 */
public class PoiSearchContract {

    /**
     * Implemented by PoiSearchActivity. The success callbacks append rows to its list, while the
     * error callbacks only end its refresh or load-more indicator.
     */
    interface View extends BaseView {

        /**
         * 重地理编码成功
         *
         * @param regeoPoiList
         */
        void onPreReGeoLocationSuccess(List<PoiDbModel> regeoPoiList);

        /**
         * 获取历史搜索列表成功
         *
         * @param historyPoiList
         */
        void onPreGetHistoryPoiListSuccess(List<PoiDbModel> historyPoiList, int size);

        /**
         * 通过关键字查询POI成功
         *
         * @param poiList
         */
        void onPreGetPoiListBySearchKeywordSuccess(List<PoiDbModel> poiList);

        /**
         * 获取历史搜索列表出错
         */
        void onPreGetHistoryPoiListError();

        /**
         * 通过关键字查询POI出错
         */
        void onPreGetPoiListBySearchKeywordError();
    }

    /**
     * PoiSearchActivity calls getHistoryPoiList starting from page 0 and getPoiListBySearchKeyword
     * starting from page 1.
     */
    interface Presenter extends BasePresenter {

        /**
         * 重地理位置
         *
         * @param startLatLonPoint
         * @param endLatLonPoint
         */
        void regeocodeBothLocation(LatLonPoint startLatLonPoint, LatLonPoint endLatLonPoint);

        /**
         * 获取车辆位置
         */
        void getCarLocation();

        /**
         * 通过页码获取历史搜索列表
         *
         * @param page
         */
        void getHistoryPoiList(int page);

        /**
         * 通过关键字和页码获取POI列表
         *
         * @param keyword
         * @param page
         */
        void getPoiListBySearchKeyword(String keyword, int page);
    }
}

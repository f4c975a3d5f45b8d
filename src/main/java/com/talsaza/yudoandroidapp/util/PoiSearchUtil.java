/*
 * Runs asynchronous POI searches through the map services library and reports each outcome to
 * OnGetPoiResultListener as a PoiRe carrying an ErrCode. searchByKeyWord searches by keyword
 * within a city. searchLocation first gets the device position through LocationUtil and then calls
 * getPoiByBound, which searches around that point within a fixed radius. Both search paths use
 * 10-item pages and the same mapping: a success with a matching query gives ERR_SUCCESSFUL, a null
 * result gives ERR_NO_RESULT, and any other code gives ERR_A_MAP_EXCEPTION. A null listener is
 * accepted and simply receives nothing.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * poi search 封装
 */

public class PoiSearchUtil {


    /**
     * Results per page; currentPage picks which page the library returns.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 搜索范围
     */
    private static final int AR_KM = 5000;

    /**
     * 通过关键字搜索poi
     */
    public static void searchByKeyWord(final String keyWord, int currentPage, String city, final Context context, final OnGetPoiResultListener listener) {
        // The empty category leaves the POI type open, so only the keyword and the city narrow the
        // search.
        final PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(currentPage);
        final PoiSearch poiSearch = new PoiSearch(context, query);
        // The listener must be registered before searchPOIAsyn, since the result arrives only
        // through this callback.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // A result whose query differs from this one is dropped, and the listener
                        // gets no call at all.
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                            // The list is passed on as the library returns it; ERR_SUCCESSFUL does
                            // not promise it is non-empty.
                            PoiRe poiRe = new PoiRe(null, poiItems, PoiSearchUtil.ErrCode.ERR_SUCCESSFUL);
                            if (listener != null) {
                                listener.onGetPoiResult(poiRe);
                            }
                        }
                    } else {
                        PoiRe poiRe = new PoiRe(null, null, PoiSearchUtil.ErrCode.ERR_NO_RESULT);
                        if (listener != null) {
                            listener.onGetPoiResult(poiRe);
                        }
                    }
                } else {
                    PoiRe poiRe = new PoiRe(null, null, PoiSearchUtil.ErrCode.ERR_A_MAP_EXCEPTION);
                    if (listener != null) {
                        listener.onGetPoiResult(poiRe);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * 定位poi
     */
    public static void searchLocation(final int currentPage, final Context context, final String keyWord, final OnGetPoiResultListener listener) {

        LocationUtil.getLocation(context, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means the location fix succeeded; any other code, like a null
                    // location, ends in ERR_CAN_NOT_LOCATE.
                    if (aMapLocation.getErrorCode() == 0) {
                        LatLonPoint currentPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        //附近搜索
                        getPoiByBound(currentPoint, currentPage, context, listener, keyWord);
                    } else if (listener != null) {
                        PoiRe poiRe = new PoiRe(null, null, PoiSearchUtil.ErrCode.ERR_CAN_NOT_LOCATE);
                        listener.onGetPoiResult(poiRe);
                    }
                } else if (listener != null) {
                    PoiRe poiRe = new PoiRe(null, null, PoiSearchUtil.ErrCode.ERR_CAN_NOT_LOCATE);
                    listener.onGetPoiResult(poiRe);

                }

            }
        }, true);
    }

    /**
     * 范围搜索 搜索poi
     */
    public static void getPoiByBound(final LatLonPoint currentPoint
            , final int currentPage, final Context context
            , final OnGetPoiResultListener listener
            , final String keyWord) {

        // City is left empty because the search bound set below, not a city, limits the area.
        final PoiSearch.Query query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(currentPage);
        // With a null point no search runs and the listener is never called.
        if (currentPoint != null) {
            final PoiSearch poiSearch = new PoiSearch(context, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    if (i == AMapException.CODE_AMAP_SUCCESS) {
                        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                            if (poiResult.getQuery().equals(query)) {// 是否是同一条
                                ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                                // The centre point goes back in every outcome, so the caller knows
                                // where the search was made.
                                PoiRe poiRe = new PoiRe(currentPoint, poiItems, ErrCode.ERR_SUCCESSFUL);
                                if (listener != null) {
                                    listener.onGetPoiResult(poiRe);
                                }
                            }
                        } else {
                            PoiRe poiRe = new PoiRe(currentPoint, null, ErrCode.ERR_NO_RESULT);
                            if (listener != null) {
                                listener.onGetPoiResult(poiRe);
                            }
                        }
                    } else {
                        PoiRe poiRe = new PoiRe(currentPoint, null, ErrCode.ERR_A_MAP_EXCEPTION);
                        if (listener != null) {
                            listener.onGetPoiResult(poiRe);
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
            // The bound must be set before searchPOIAsyn; the true argument asks for results
            // ordered by distance from the centre.
            poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, AR_KM, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Search outcome: currentPoint is null for keyword searches, and poiList is null for every
     * error code.
     */
    public static class PoiRe {
        LatLonPoint currentPoint;
        ArrayList<PoiItem> poiList;
        ErrCode errcode;

        public PoiRe(LatLonPoint currentPoint, ArrayList<PoiItem> poiList, ErrCode errcode) {
            this.currentPoint = currentPoint;
            this.poiList = poiList;
            this.errcode = errcode;
        }

        public LatLonPoint getCurrentPoint() {
            return currentPoint;
        }

        public ArrayList<PoiItem> getPoiList() {
            return poiList;
        }

        public ErrCode getErrcode() {
            return errcode;
        }

    }

    /**
     * getErrInfo gives text meant for display; ERR_SUCCESSFUL carries "OK".
     */
    public enum ErrCode {
        /**
         * NO_RESULT 查询无结果
         * A_MAP_EXCEPTION 高德地图出现异常
         * SUCCESSFUL  查询成功
         * CAN_NOT_LOCATE 无法定位你当前的位置
         */
        ERR_NO_RESULT("查询无结果"), ERR_A_MAP_EXCEPTION("高德地图出现异常"), ERR_SUCCESSFUL("OK"), ERR_CAN_NOT_LOCATE("无法定位您当前的位置");
        private String errInfo = null;

        ErrCode(String errInfo) {
            this.errInfo = errInfo;
        }

        public String getErrInfo() {
            return this.errInfo;
        }
    }


    /**
     * Receives the PoiRe for a search that reports back, whether it succeeded or failed.
     */
    public interface OnGetPoiResultListener {
        /**
         * 获取结果
         */
        void onGetPoiResult(PoiRe poiRe);

    }

}

/*
 * Runs one asynchronous AMap drive-route search between two points and hands its result to a
 * callback, or null on any failure. Each call builds its own RouteSearch with a listener that
 * answers only the drive callback, because only a drive calculation is started. Both a failed
 * search code and an exception while setting up the search end in a null result, so callers handle
 * a single nullable value.
 */
package com.talsaza.yudoandroidapp.util;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

/**
 * 驾车路线规划: distance and time of a drive between two points.
 */
public class RoutePlanUtil {

    /**
     * Callers must check for null before reading distance or time from the result.
     */
    public interface OnGeneRouteInfoCompleteListener {
        /**
         * Gets the result, or null when the search failed.
         */
        void onGeneRouteInfoComplete(DriveRouteResult result);
    }

    /**
     * Asks AMap for a drive route with the given strategy (RouteSearch.DRIVING_* mode).
     */
    public static void geneRouteDisATime(Context context, LatLonPoint startPoint, LatLonPoint endPoint,
                                         int mode, final OnGeneRouteInfoCompleteListener listener) {
        // Any exception thrown while building or starting the search is caught below, so the
        // listener still hears back, with null.
        try {
            RouteSearch routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int code) {
                    // Any code other than success is passed on as null, e.g. when there is no
                    // network or no route is found.
                    listener.onGeneRouteInfoComplete(code == AMapException.CODE_AMAP_SUCCESS ? result : null);
                }

                @Override
                public void onBusRouteSearched(BusRouteResult result, int code) {
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int code) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int code) {
                }
            });
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // The arguments after the mode are the pass-by points, the areas and the road to
            // avoid; null, null and "" leave all three out.
            routeSearch.calculateDriveRouteAsyn(
                    new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, ""));
        } catch (Exception e) {
            listener.onGeneRouteInfoComplete(null);
        }
    }
}

package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviListener (not served by Maven Central): only the
 * callbacks this app's listeners use. AMapNavi calls these on the main thread.
 */
public interface AMapNaviListener {

    /** The navigation engine could not start. */
    void onInitNaviFailure();

    /** calculateDriveRoute finished; routeIds holds the id of each calculated route. */
    void onCalculateRouteSuccess(int[] routeIds);

    /** calculateDriveRoute failed with errorCode. */
    void onCalculateRouteFailure(int errorCode);

    /** startNavi began guiding along the current path. */
    void onStartNavi(int naviType);

    /** A spoken guidance text. */
    void onGetNavigationText(String text);

    /** Guidance reached the destination. */
    void onArriveDestination();
}

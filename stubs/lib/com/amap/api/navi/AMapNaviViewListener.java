package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviViewListener (not served by Maven Central): only
 * the members this app implements. AMapNaviView calls these on the main thread.
 */
public interface AMapNaviViewListener {

    void onNaviSetting();

    /** The user cancelled navigation. */
    void onNaviCancel();

    /** The back button of the view was pressed; true when the listener handled it. */
    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    /** The view is ready. */
    void onNaviViewLoaded();
}

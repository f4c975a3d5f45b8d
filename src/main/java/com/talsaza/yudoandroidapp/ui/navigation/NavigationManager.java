/*
 * Holds the start and end points of a navigation as one shared instance per process. Callers
 * obtain it through getInstance(), and isDifferentPoi compares two points by their POI id.
 */
package com.talsaza.yudoandroidapp.ui.navigation;

import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;

public class NavigationManager {

    private PoiDbModel startPoint;
    private PoiDbModel endPoint;

    private NavigationManager() {
    }

    public PoiDbModel getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PoiDbModel startPoint) {
        this.startPoint = startPoint;
    }

    public PoiDbModel getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(PoiDbModel endPoint) {
        this.endPoint = endPoint;
    }

    public static NavigationManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The JVM initializes this holder class only when getInstance() first reads sInstance, so the
     * manager is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static NavigationManager sInstance = new NavigationManager();
    }


    /**
     * 判断两个点，是否不相同
     */
    public static boolean isDifferentPoi(PoiDbModel startPoint, PoiDbModel endPoint) {
        // Both points and the start point's POI id must be non-null, because equals is called on
        // them directly.
        return !startPoint.getPoiId().equals(endPoint.getPoiId());
    }
}

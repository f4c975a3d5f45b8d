package com.amap.api.navi.model;

import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's AMapNaviPath (not served by Maven Central): only the
 * members this app calls, plus the total length. A calculated route.
 */
public class AMapNaviPath {

    private final int allLength;
    private final int allTime;
    private final List<AMapTrafficStatus> trafficStatuses;

    /**
     * @param allLength meters
     * @param allTime   seconds
     */
    public AMapNaviPath(int allLength, int allTime, List<AMapTrafficStatus> trafficStatuses) {
        this.allLength = allLength;
        this.allTime = allTime;
        this.trafficStatuses = trafficStatuses;
    }

    /**
     * @return the length in meters
     */
    public int getAllLength() {
        return allLength;
    }

    /**
     * @return the estimated driving time in seconds
     */
    public int getAllTime() {
        return allTime;
    }

    public List<AMapTrafficStatus> getTrafficStatuses() {
        return trafficStatuses;
    }
}

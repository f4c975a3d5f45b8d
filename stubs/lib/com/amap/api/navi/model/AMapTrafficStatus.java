package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's AMapTrafficStatus (not served by Maven Central): only the
 * members this app calls. The traffic on one stretch of a path.
 */
public class AMapTrafficStatus {

    /** No traffic information. */
    public static final int STATUS_UNKNOWN = 0;

    private final int length;
    private final int status;

    /**
     * @param length the stretch's length in meters
     * @param status 0 unknown, 1 clear, 2 slow, 3 jammed, 4 badly jammed
     */
    public AMapTrafficStatus(int length, int status) {
        this.length = length;
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public int getStatus() {
        return status;
    }
}

package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AMap navigation SDK's AMapNavi (not served by Maven Central): only the members
 * this app calls. There is no road network here: a drive route is the straight line through the
 * start, the waypoints and the end, its time is its length at {@link #SPEED_METERS_PER_SECOND},
 * and each leg between two points is one guide. Navigation replays the guides as spoken texts,
 * one every {@link #GUIDE_INTERVAL_MS}. Listeners are called on the main thread.
 */
public class AMapNavi {

    /** Assumed driving speed: 40 km/h. */
    public static final double SPEED_METERS_PER_SECOND = 40000.0 / 3600.0;

    /** Error code of onCalculateRouteFailure when a start or end point is missing. */
    public static final int ERROR_NO_POINTS = 2;

    /** Time between two guidance texts during navigation. */
    public static final long GUIDE_INTERVAL_MS = 2000;

    private static final double EARTH_RADIUS_METERS = 6371000.0;

    private static AMapNavi sInstance;

    private final Handler mHandler;
    private final List<AMapNaviListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> mPendingGuidance = new ArrayList<>();

    private AMapNaviPath mNaviPath;
    private List<AMapNaviGuide> mGuideList;
    private int mLastRouteId;

    private AMapNavi() {
        Looper mainLooper = Looper.getMainLooper();
        mHandler = mainLooper != null ? new Handler(mainLooper) : null;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Calculates the straight-line route from the first start point through the waypoints to the
     * last end point, then reports onCalculateRouteSuccess (with the new route id) or
     * onCalculateRouteFailure to the listeners. strategy is accepted but all strategies give the
     * same line.
     *
     * @return false when a start or end point is missing
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        NaviLatLng start = from != null && !from.isEmpty() ? from.get(0) : null;
        NaviLatLng end = to != null && !to.isEmpty() ? to.get(to.size() - 1) : null;
        if (start == null || end == null) {
            post(() -> {
                for (AMapNaviListener listener : mListeners) {
                    listener.onCalculateRouteFailure(ERROR_NO_POINTS);
                }
            });
            return false;
        }
        points.add(start);
        if (wayPoints != null) {
            for (NaviLatLng wayPoint : wayPoints) {
                if (wayPoint != null) {
                    points.add(wayPoint);
                }
            }
        }
        points.add(end);

        List<AMapNaviGuide> guides = new ArrayList<>();
        List<AMapTrafficStatus> statuses = new ArrayList<>();
        double allLength = 0;
        double lastBearing = Double.NaN;
        for (int i = 1; i < points.size(); i++) {
            NaviLatLng a = points.get(i - 1);
            NaviLatLng b = points.get(i);
            double length = distance(a, b);
            double bearing = bearing(a, b);
            String name = i == points.size() - 1 ? "前往终点" : "前往途经点" + i;
            guides.add(new AMapNaviGuide(turnIcon(lastBearing, bearing), name, (int) Math.round(length)));
            statuses.add(new AMapTrafficStatus((int) Math.round(length), AMapTrafficStatus.STATUS_UNKNOWN));
            allLength += length;
            lastBearing = bearing;
        }
        final AMapNaviPath path = new AMapNaviPath((int) Math.round(allLength),
                (int) Math.round(allLength / SPEED_METERS_PER_SECOND), statuses);
        final List<AMapNaviGuide> guideList = Collections.unmodifiableList(guides);
        post(() -> {
            mNaviPath = path;
            mGuideList = guideList;
            int[] routeIds = {++mLastRouteId};
            for (AMapNaviListener listener : mListeners) {
                listener.onCalculateRouteSuccess(routeIds);
            }
        });
        return true;
    }

    /**
     * @return the last calculated route, or null before the first one
     */
    public AMapNaviPath getNaviPath() {
        return mNaviPath;
    }

    /**
     * @return the guides of the last calculated route, or null before the first one
     */
    public List<AMapNaviGuide> getNaviGuideList() {
        return mGuideList;
    }

    /**
     * Starts guidance along the last calculated route: onStartNavi at once, then one
     * onGetNavigationText per guide and finally onArriveDestination. Any guidance still running is
     * stopped first.
     *
     * @return false when no route has been calculated
     */
    public boolean startNavi(final int naviType) {
        stopNavi();
        final List<AMapNaviGuide> guides = mGuideList;
        if (mNaviPath == null || guides == null) {
            return false;
        }
        post(() -> {
            for (AMapNaviListener listener : mListeners) {
                listener.onStartNavi(naviType);
            }
        });
        for (int i = 0; i <= guides.size(); i++) {
            final String text = i < guides.size() ? guideText(guides.get(i)) : null;
            Runnable step = new Runnable() {
                @Override
                public void run() {
                    mPendingGuidance.remove(this);
                    for (AMapNaviListener listener : mListeners) {
                        if (text != null) {
                            listener.onGetNavigationText(text);
                        } else {
                            listener.onArriveDestination();
                        }
                    }
                }
            };
            mPendingGuidance.add(step);
            if (mHandler != null) {
                mHandler.postDelayed(step, GUIDE_INTERVAL_MS * i);
            } else {
                step.run();
            }
        }
        return true;
    }

    /**
     * Stops the guidance that startNavi began; nothing more is reported for it.
     */
    public void stopNavi() {
        if (mHandler != null) {
            for (Runnable step : mPendingGuidance) {
                mHandler.removeCallbacks(step);
            }
        }
        mPendingGuidance.clear();
    }

    private static String guideText(AMapNaviGuide guide) {
        String action;
        switch (guide.getIconType()) {
            case AMapNaviGuide.ICON_LEFT:
                action = "左转";
                break;
            case AMapNaviGuide.ICON_RIGHT:
                action = "右转";
                break;
            case AMapNaviGuide.ICON_TURN_AROUND:
                action = "掉头";
                break;
            default:
                action = "直行";
                break;
        }
        return action + "，" + guide.getName() + "，" + guide.getLength() + "米";
    }

    /**
     * Maneuver between two legs by the change of bearing: up to 30 degrees straight, beyond 150
     * degrees turn around, otherwise left or right.
     */
    private static int turnIcon(double lastBearing, double bearing) {
        if (Double.isNaN(lastBearing)) {
            return AMapNaviGuide.ICON_STRAIGHT;
        }
        double change = ((bearing - lastBearing) % 360 + 540) % 360 - 180;
        if (Math.abs(change) <= 30) {
            return AMapNaviGuide.ICON_STRAIGHT;
        }
        if (Math.abs(change) >= 150) {
            return AMapNaviGuide.ICON_TURN_AROUND;
        }
        return change < 0 ? AMapNaviGuide.ICON_LEFT : AMapNaviGuide.ICON_RIGHT;
    }

    /**
     * Great-circle distance in meters.
     */
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Initial bearing from a to b in degrees clockwise from north.
     */
    private static double bearing(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}

package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the AMap navigation SDK's AMapNavi (not served by Maven Central): only the members
 * this app calls. A drive route is planned by AMap's web service through the served search SDK
 * (RouteSearch, same strategy numbers), on a background thread; its first path gives the length,
 * time, traffic (one status per TMC) and one guide per step. Navigation replays the guides as
 * spoken texts, one every {@link #GUIDE_INTERVAL_MS} from its start. Listeners are called on the
 * main thread.
 */
public class AMapNavi {

    /** Error code of onCalculateRouteFailure when a start or end point is missing. */
    public static final int ERROR_NO_POINTS = 2;

    /** Time between two guidance texts during navigation. */
    public static final long GUIDE_INTERVAL_MS = 2000;

    private static AMapNavi sInstance;

    private final Context mContext;
    private final Handler mHandler;
    private final List<AMapNaviListener> mListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> mPendingGuidance = new ArrayList<>();

    private AMapNaviPath mNaviPath;
    private List<AMapNaviGuide> mGuideList;
    private int mLastRouteId;

    private AMapNavi(Context context) {
        mContext = context.getApplicationContext();
        Looper mainLooper = Looper.getMainLooper();
        mHandler = mainLooper != null ? new Handler(mainLooper) : null;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi(context);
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
     * Plans the drive route from the first start point through the waypoints to the last end
     * point with the strategy, then reports onCalculateRouteSuccess (with the new route id) or
     * onCalculateRouteFailure (the web service's error code) to the listeners.
     *
     * @return false when a start or end point is missing
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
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
        List<LatLonPoint> passed = new ArrayList<>();
        if (wayPoints != null) {
            for (NaviLatLng wayPoint : wayPoints) {
                passed.add(point(wayPoint));
            }
        }
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                new RouteSearch.FromAndTo(point(start), point(end)), strategy, passed, null, "");
        new Thread(() -> {
            try {
                DriveRouteResult result = new RouteSearch(mContext).calculateDriveRoute(query);
                if (result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                    throw new AMapException(AMapException.AMAP_CLIENT_UNKNOWN_ERROR);
                }
                calculated(result.getPaths().get(0));
            } catch (AMapException e) {
                post(() -> {
                    for (AMapNaviListener listener : mListeners) {
                        listener.onCalculateRouteFailure(e.getErrorCode());
                    }
                });
            }
        }, "AMapNavi-route").start();
        return true;
    }

    private void calculated(DrivePath drivePath) {
        List<AMapNaviGuide> guides = new ArrayList<>();
        List<AMapTrafficStatus> statuses = new ArrayList<>();
        for (DriveStep step : drivePath.getSteps()) {
            guides.add(new AMapNaviGuide(icon(step.getAction()), step.getRoad(), Math.round(step.getDistance())));
            for (TMC tmc : step.getTMCs()) {
                statuses.add(new AMapTrafficStatus(tmc.getDistance(), status(tmc.getStatus())));
            }
        }
        final AMapNaviPath path = new AMapNaviPath(Math.round(drivePath.getDistance()),
                (int) drivePath.getDuration(), statuses);
        final List<AMapNaviGuide> guideList = Collections.unmodifiableList(guides);
        post(() -> {
            mNaviPath = path;
            mGuideList = guideList;
            int[] routeIds = {++mLastRouteId};
            for (AMapNaviListener listener : mListeners) {
                listener.onCalculateRouteSuccess(routeIds);
            }
        });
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
     * onGetNavigationText per guide (the first after one interval) and finally onArriveDestination. Any guidance still running is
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
                mHandler.postDelayed(step, GUIDE_INTERVAL_MS * (i + 1));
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

    /** "沿<road>行驶<n>米后左转", or without the turn for a guide that goes straight on. */
    private static String guideText(AMapNaviGuide guide) {
        String text = "沿" + guide.getName() + "行驶" + guide.getLength() + "米";
        switch (guide.getIconType()) {
            case AMapNaviGuide.ICON_LEFT:
                return text + "后左转";
            case AMapNaviGuide.ICON_RIGHT:
                return text + "后右转";
            case AMapNaviGuide.ICON_TURN_AROUND:
                return text + "后掉头";
            default:
                return text;
        }
    }

    /** The guide icon for a step's action (the turn at its end). */
    private static int icon(String action) {
        if (action == null) {
            return AMapNaviGuide.ICON_STRAIGHT;
        }
        if (action.contains("调头")) {
            return AMapNaviGuide.ICON_TURN_AROUND;
        }
        return action.contains("左") ? AMapNaviGuide.ICON_LEFT
                : action.contains("右") ? AMapNaviGuide.ICON_RIGHT : AMapNaviGuide.ICON_STRAIGHT;
    }

    /** A TMC status text as AMapTrafficStatus' number. */
    private static int status(String status) {
        switch (status == null ? "" : status) {
            case "畅通":
                return 1;
            case "缓行":
                return 2;
            case "拥堵":
                return 3;
            case "严重拥堵":
                return 4;
            default:
                return AMapTrafficStatus.STATUS_UNKNOWN;
        }
    }

    private static LatLonPoint point(NaviLatLng latLng) {
        return new LatLonPoint(latLng.getLatitude(), latLng.getLongitude());
    }

    private void post(Runnable runnable) {
        if (mHandler != null) {
            mHandler.post(runnable);
        } else {
            runnable.run();
        }
    }
}

package com.talsaza.yudoandroidapp.ui.navigation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.AMapRoutes;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.NaviMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.navi.msc.TTSController;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app for the navigation tests: a signed-in user whose default car is parked near the
 * Bund, the places AMap's web-service stand-in knows around it, and the phone's GPS receiver,
 * which reports the user at People's Square (WGS-84; the AMap SDKs shift it to GCJ-02) whenever a
 * test waits, while the phone's clock moves on. The phone is on a mobile network (the AMap SDK
 * only then asks the JVM's proxy selector) and the user has granted location and storage.
 */
final class NaviDriver {
    static final String MOBILE = "13800000066";
    static final String VIN = "LSJA24U69JS000066";
    static final double GPS_LAT = 31.2300;
    static final double GPS_LON = 121.4700;
    static final double CAR_LAT = 31.2400;
    static final double CAR_LON = 121.4900;
    static final String NEAR_ME = "人民广场";
    static final String NEAR_CAR = "外滩中心";

    final Application app = RuntimeEnvironment.getApplication();
    final Backend backend = AppDriver.backend();
    final BackendState.User user;
    BackendState.Car car;

    NaviDriver(boolean withCar) {
        // What an earlier test's screens left in the app's singletons; a new process starts without.
        NavigationManager.getInstance().setStartPoint(null);
        NavigationManager.getInstance().setEndPoint(null);
        TTSController.getInstance(app).destroy();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        user = AppDriver.signIn(MOBILE);
        if (withCar) {
            car = backend.state.addCar(user, VIN, "YB66666");
            car.status.addProperty("amapLatitude", CAR_LAT);
            car.status.addProperty("amapLongtitude", CAR_LON);
        }
        AMapRoutes.place(NEAR_ME, "黄浦区人民大道120号", "风景名胜;公园广场;城市广场", 31.2290, 121.4750);
        AMapRoutes.place(NEAR_CAR, "黄浦区中山东一路1号", "商务住宅;楼宇;商务写字楼", 31.2405, 121.4895);
    }

    /** Runs the main looper, the GPS reporting the user's position, until the condition holds. */
    void until(BooleanSupplier condition) {
        LocationManager locations = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        Waits.until(() -> {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(GPS_LAT);
            fix.setLongitude(GPS_LON);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // The location SDK works on timers: the phone's clock moves on while the test waits.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Starts the app at Home, once it knows the default car (or that there is none). */
    Activity home() {
        Activity home = AppDriver.launch();
        until(() -> requested("GET esb-stg02-master-user/v2/users/" + user.nevUserId + "/defaultVehicle"));
        if (car != null) {
            until(() -> UserManager.getInstance().getmDefaultCar() != null);
        }
        return home;
    }

    /** Home's navigation icon, then the map once it has placed me and the car. */
    NaviMapActivity openMap() {
        Activity home = home();
        click(home.findViewById(R.id.iv_home_navigation));
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        NaviMapActivity map = (NaviMapActivity) AppDriver.follow(home);
        until(() -> NavigationManager.getInstance().getEndPoint() != null
                && requested("GET esb-stg02-master-user/users/" + user.nevUserId + "/addr"));
        return map;
    }

    /** The map's start button: the route plan from me to the car, once its three routes are shown. */
    RoutePlanActivity openPlan() {
        NaviMapActivity map = openMap();
        click(map.findViewById(R.id.btn_navi_map_start_navigation));
        RoutePlanActivity plan = follow(map, RoutePlanActivity.class);
        awaitPlan(plan);
        return plan;
    }

    /** Until the plan shows its three routes and its map has placed me (its buttons wait for both). */
    void awaitPlan(RoutePlanActivity plan) {
        AMap map = ((MapView) plan.findViewById(R.id.map_view_route_plan_map)).getMap();
        until(() -> text(plan, R.id.tv_route_plan_cost_short_distance).length() > 0
                && map.getMyLocation() != null && map.getMyLocation().getLatitude() != 0);
    }

    /** The screen the activity started last (created and resumed), checked to be of the class. */
    <T extends Activity> T follow(Activity from, Class<T> expected) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(expected.getName(), shadowOf(from).peekNextStartedActivity().getComponent().getClassName());
        return expected.cast(AppDriver.follow(from));
    }

    /** Hands the result the caller finished with to the activity that started it. */
    static void returnResult(Activity caller, Activity finished) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    boolean requested(String request) {
        synchronized (backend.state) {
            return backend.state.requests.contains(request);
        }
    }

    int count(String request) {
        synchronized (backend.state) {
            int n = 0;
            for (String r : backend.state.requests) {
                n += r.equals(request) ? 1 : 0;
            }
            return n;
        }
    }

    /**
     * The last dialog shown that holds the view. Late answers to screens of earlier tests may put
     * up their own toasts and dialogs, so tests look for theirs.
     */
    static Dialog dialogWith(int viewId) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog shown");
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the view in each row of the list, in order, where it is shown, the list scrolled through. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppDriver.row(list, i);
            TextView view = row == null ? null : row.findViewById(id);
            if (view != null && view.getVisibility() == View.VISIBLE) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The part of the window the view shows in (empty if none). */
    static Rect onScreen(View view) {
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) ? shown : new Rect();
    }
}

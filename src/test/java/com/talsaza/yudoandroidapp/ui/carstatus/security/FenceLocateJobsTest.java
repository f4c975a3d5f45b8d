/*
 * Runs the geofence and locate-the-car screens end to end through CarDriver, after setUp seeds two
 * searchable places and two car positions into the backend routes. Each fence test reaches
 * FenceActivity from the security tab with openFence, fills the centre through the place search
 * and the radius field, and taps a button. It then either lets the car confirm the command by push
 * (answered) or lets the push be dropped so the app's wait runs out (unanswered). It then checks
 * three things: the fences the server stores, the fence id the car reports as guarded, and counts
 * of requests by method and path. The status field keeps one car status screen per test for
 * openFence to reuse, and close destroys each finished screen before the next opens so an old
 * screen cannot react to later pushes.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.security;

import android.Manifest;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.backend.AMapRoutes;
import com.talsaza.yudoandroidapp.host.backend.CarRoutes;
import com.talsaza.yudoandroidapp.host.backend.SecurityRoutes;
import com.talsaza.yudoandroidapp.ui.carstatus.CarDriver;
import com.talsaza.yudoandroidapp.ui.carstatus.CarStatusActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.fence.FenceActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.location.LocationTrackActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.VIN;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.text;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The electronic fence and locate-the-car jobs, each from the car status screen's security tab,
 * against the backend stand-in playing the car (its positions, its fence, its answers by push).
 */
@RunWith(RobolectricTestRunner.class)
public class FenceLocateJobsTest {
    /**
     * The first result every centre search must show, and the place name the locate screen shows
     * for the car's latest position.
     */
    private static final String BUND = "外滩中心";
    private static final String SQUARE = "人民广场";
    /**
     * Text of the wake-up confirmation the app shows when it sees the car as asleep.
     */
    private static final String ASLEEP = "The car is asleep. Wake it up now?";
    private CarDriver driver;
    /**
     * Set by the first openFence call or by the locate test, and reused by every later openFence
     * call in the same test.
     */
    private CarStatusActivity status;

    @Before
    public void setUp() {
        driver = new CarDriver("13800000091");
        // The location and storage permissions are granted before any screen starts, so the map,
        // location and place-search screens find them already granted.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Search data for the place screen, as name, address, category and coordinates; the centre
        // saved later carries this latitude, 31.2405, not the car's 31.2400.
        AMapRoutes.place(BUND, "黄浦区中山东一路1号", "商务住宅;楼宇;商务写字楼", 31.2405, 121.4895);
        AMapRoutes.place(SQUARE, "黄浦区人民大道120号", "风景名胜;公园广场;城市广场", 31.2300, 121.4750);
        // Two car positions as time, latitude, longitude and speed; the later one, at 31.2400 /
        // 121.4900, is what the fence screen starts from and what the locate screen shows first.
        SecurityRoutes.addPoint(driver.car, "2026-03-01 08:00:00", 31.2300, 121.4760, 40);
        SecurityRoutes.addPoint(driver.car, "2026-03-01 08:20:00", 31.2400, 121.4900, 0);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void fenceIsAddedChangedSwitchedOffAndOnAndDeleted() {
        FenceActivity fence = openFence();
        assertEquals("Add geofence", text(fence, R.id.tv_base_title_title));
        // With no fence yet, only the save button shows; edit and delete stay hidden.
        assertEquals("true false false", shown(fence, R.id.btn_nofence_save, R.id.btn_fence_edit, R.id.btn_fence_delete));
        assertEquals(31.2400, AppDriver.<LatLng>field(fence, "mCarLatLng").latitude, 1e-9);
        pickCentre(fence, "外滩");
        // The radius is typed in kilometres and stored in metres: 2.5 km is saved as 2500.
        radius(fence, "2.5");
        driver.tap(fence, R.id.btn_nofence_save);
        answered(fence);
        JsonObject saved = onlyFence();
        assertEquals(2500, saved.get("radius").getAsInt());
        assertEquals(31.2405, saved.get("centerLatitude").getAsDouble(), 1e-9);
        assertEquals(BUND, saved.get("addr").getAsString());
        assertEquals(1, saved.get("isEffective").getAsInt());
        // The car reports the new fence's id as the one it guards, which only happens once the
        // command reaches it.
        assertEquals(saved.get("fenceId").getAsString(), guarded());

        fence = openFence();
        assertEquals("Edit geofence", text(fence, R.id.tv_base_title_title));
        // Once a fence exists the screen opens in edit mode, and the buttons swap: save is hidden,
        // edit and delete show.
        assertEquals("false true true", shown(fence, R.id.btn_nofence_save, R.id.btn_fence_edit, R.id.btn_fence_delete));
        // The stored 2500 m comes back into the field as kilometres with one decimal.
        assertEquals("2.5", text(fence, R.id.et_radiu_fence));
        radius(fence, "5");
        driver.tap(fence, R.id.btn_fence_edit);
        answered(fence);
        assertEquals(5000, onlyFence().get("radius").getAsInt());

        fence = openFence();
        // Toggling the switch alone saves nothing; the edit tap sends it, and the fence then stays
        // on the server with isEffective 0 while the car guards none.
        driver.tap(fence, R.id.switch_fence_open);
        driver.tap(fence, R.id.btn_fence_edit);
        answered(fence);
        assertEquals(0, onlyFence().get("isEffective").getAsInt());
        assertNull(guarded());

        fence = openFence();
        driver.tap(fence, R.id.switch_fence_open);
        driver.tap(fence, R.id.btn_fence_edit);
        answered(fence);
        assertEquals(1, onlyFence().get("isEffective").getAsInt());
        assertEquals(saved.get("fenceId").getAsString(), guarded());

        fence = openFence();
        driver.tap(fence, R.id.btn_fence_delete);
        assertEquals("确定要删除此电子围栏吗?", driver.confirm());
        answered(fence);
        assertEquals(0, fences().size());
        assertNull(guarded());
        // Worked count: fenceOn goes out for the create, the radius edit and switching back on
        // (3); fenceOff goes out for switching off and for the delete (2).
        assertEquals(3, driver.count("POST esb-stg02-cmd/tuSet/fenceOn"));
        assertEquals(2, driver.count("POST esb-stg02-cmd/tuSet/fenceOff"));
    }

    @Test
    public void aFailedCommandRollsTheServerBack() {
        FenceActivity fence = openFence();
        pickCentre(fence, "外滩");
        radius(fence, "2");
        driver.tap(fence, R.id.btn_nofence_save);
        unanswered();
        // After a failed create the screen resets its centre row, and the fence the app had
        // already posted is removed by one DELETE.
        driver.until(() -> "Choose the fence centre".equals(text(fence, R.id.tv_center_radiu_fence)));
        assertEquals(0, fences().size());
        assertEquals(1, driver.count("DELETE esb-stg02-master-geofence/"));

        pickCentre(fence, "外滩");
        radius(fence, "2");
        driver.tap(fence, R.id.btn_nofence_save);
        answered(fence);
        String fenceId = onlyFence().get("fenceId").getAsString();

        FenceActivity edit = openFence();
        radius(edit, "4");
        driver.tap(edit, R.id.btn_fence_edit);
        unanswered();
        // Two PUTs in all: the new 4 km radius, then the one that leaves the server at 2000 m
        // again; the field returns to 2.0 as well.
        driver.until(() -> driver.count("PUT esb-stg02-master-geofence/geofence") == 2);
        driver.until(() -> "2.0".equals(text(edit, R.id.et_radiu_fence)));
        assertEquals(2000, onlyFence().get("radius").getAsInt());
        close(edit);

        FenceActivity delete = openFence();
        driver.tap(delete, R.id.btn_fence_delete);
        driver.confirm();
        unanswered();
        // A failed delete makes the app create the fence again, so it returns with the old radius
        // and switched on but with a new id, and the screen stays open.
        driver.until(() -> fences().size() == 1);
        JsonObject restored = onlyFence();
        assertEquals(2000, restored.get("radius").getAsInt());
        assertEquals(1, restored.get("isEffective").getAsInt());
        assertFalse(fenceId.equals(restored.get("fenceId").getAsString()));
        assertFalse(delete.isFinishing());
    }

    @Test
    public void radiusNameInactiveFenceAndSleepingCarRules() {
        FenceActivity fence = openFence();
        // A new fence screen starts with a 1.0 km radius.
        assertEquals("1.0", text(fence, R.id.et_radiu_fence));
        // Car state checks made so far; the count must not grow while the form is refused, so each
        // check below runs before the car is asked anything.
        int checks = driver.count("GET esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/" + VIN + "/vehStat");
        driver.tap(fence, R.id.btn_nofence_save);
        assertEquals("Choose the fence centre", toast());
        pickCentre(fence, "外滩");
        radius(fence, "");
        driver.tap(fence, R.id.btn_nofence_save);
        assertEquals("Please enter the fence radius", toast());
        // 0.09 falls below 0.1 and 50.1 and 60 exceed 50; the refused value is passed as the
        // assert message to name the failing case.
        for (String refused : new String[]{"0.09", "50.1", "60"}) {
            radius(fence, refused);
            driver.tap(fence, R.id.btn_nofence_save);
            assertEquals(refused, "The radius must be 0.1 to 50 km", toast());
        }
        assertEquals(checks, driver.count("GET esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/" + VIN + "/vehStat"));

        // A sleeping car is woken before any fence is sent; the radius keeps one decimal.
        CarRoutes.part(driver.car, "vehStat").addProperty("dormant", false);
        radius(fence, "2.34");
        driver.tap(fence, R.id.btn_nofence_save);
        assertEquals(ASLEEP, driver.confirm());
        // The value is rounded to one decimal in the field when saving: 2.34 becomes 2.3.
        assertEquals("2.3", text(fence, R.id.et_radiu_fence));
        driver.until(() -> CarDriver.pending() > 0);
        // Time is run on until the wake-up command's wait ends; no fence is posted, because
        // sending the fence waits on the car being awake.
        driver.passUntil(() -> CarDriver.pending() == 0);
        assertEquals(0, driver.count("POST esb-stg02-master-geofence/geofence"));
        close(fence);

        // A fence saved switched off needs no car command: the server alone keeps it.
        FenceActivity again = openFence();
        pickCentre(again, "外滩");
        radius(again, "0.1");
        driver.tap(again, R.id.switch_fence_open);
        driver.tap(again, R.id.btn_nofence_save);
        driver.until(() -> "Geofence set".equals(toast()));
        // One more second of the main looper lets the screen's delayed finish run before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(again.isFinishing());
        // 0.1 km, the smallest radius allowed, is stored as 100 m.
        assertEquals(100, onlyFence().get("radius").getAsInt());
        assertEquals(0, onlyFence().get("isEffective").getAsInt());
        assertEquals(0, driver.count("POST esb-stg02-cmd/tuSet/"));
    }

    /** An awake car takes an active fence at once, no wake-up asked, when the car check first renews the session. */
    @Test
    public void anAwakeCarTakesTheFenceWhenTheCheckRenewsTheSession() {
        FenceActivity fence = openFence();
        pickCentre(fence, "外滩");
        radius(fence, "3");
        // The session this device holds runs out within 20 s, so the car check renews it first.
        driver.backend.state.tokenLifetimeSeconds = 20;
        AppDriver.signIn(driver.user.mobile);
        driver.backend.state.tokenLifetimeSeconds = 7200;
        // Token requests so far; exactly one more must come from the save tap.
        int renewals = driver.count("POST esb-stg02-iam/oauth/token");
        driver.tap(fence, R.id.btn_nofence_save);
        answered(fence);
        assertEquals(renewals + 1, driver.count("POST esb-stg02-iam/oauth/token"));
        assertEquals(3000, onlyFence().get("radius").getAsInt());
        assertEquals(1, driver.count("POST esb-stg02-cmd/tuSet/fenceOn"));
        // No wake-up request is made, because the check finds the car awake.
        assertFalse(driver.requested("POST esb-stg02-cmd/v2/tuSet/" + driver.user.nevUserId + "/0/" + VIN + "/wakeUpVeh"));
    }

    @Test
    public void locateTheCarShowsItsPlaceAndRefreshWakesASleepingCar() {
        status = driver.security();
        driver.tap(status, R.id.rl_car_security_location_track_bg);
        // Opening the screen with no further step loads the car's latest position.
        LocationTrackActivity locate = driver.open(status, LocationTrackActivity.class);
        driver.until(() -> BUND.equals(text(locate, R.id.tv_car_location_track_location)));
        assertEquals("Updated at 2026-03-01 08:20:00", text(locate, R.id.tv_car_location_track_update_time));
        Marker marker = AppDriver.field(locate, "mCarMarker");
        assertEquals(121.4900, marker.getPosition().longitude, 1e-9);

        // The car has moved; it is awake, so the car button reloads at once.
        SecurityRoutes.addPoint(driver.car, "2026-03-01 09:00:00", 31.2300, 121.4755, 0);
        driver.tap(locate, R.id.iv_car_location_track_car);
        driver.until(() -> SQUARE.equals(text(locate, R.id.tv_car_location_track_location)));
        assertEquals("Updated at 2026-03-01 09:00:00", text(locate, R.id.tv_car_location_track_update_time));
        assertEquals(121.4755, AppDriver.<Marker>field(locate, "mCarMarker").getPosition().longitude, 1e-9);

        // Asleep: the button asks to wake it, and the place reloads once it is awake.
        CarRoutes.part(driver.car, "vehStat").addProperty("dormant", false);
        SecurityRoutes.addPoint(driver.car, "2026-03-01 09:30:00", 31.2402, 121.4898, 0);
        // Location loads so far; while the wake-up is pending the count must stay the same, so the
        // reload comes only after the car is awake.
        int loads = driver.count("POST esb-stg02-rt-veh/rt/getLocation");
        driver.tap(locate, R.id.iv_car_location_track_car);
        assertEquals(ASLEEP, driver.confirm());
        driver.until(() -> CarDriver.pending() > 0);
        assertEquals(loads, driver.count("POST esb-stg02-rt-veh/rt/getLocation"));
        // passUntil runs time on until the wake-up ends and the reload shows the new place.
        driver.passUntil(() -> BUND.equals(text(locate, R.id.tv_car_location_track_location)));
        assertTrue(driver.requested("POST esb-stg02-cmd/v2/tuSet/" + driver.user.nevUserId + "/0/" + VIN + "/wakeUpVeh"));
        assertEquals("Updated at 2026-03-01 09:30:00", text(locate, R.id.tv_car_location_track_update_time));
        assertEquals(31.2402, AppDriver.<Marker>field(locate, "mCarMarker").getPosition().latitude, 1e-9);

        // A car that reports no TU state is offered the wake-up too.
        driver.car.status.remove("vehStat");
        driver.tap(locate, R.id.iv_car_location_track_car);
        assertEquals(ASLEEP, driver.confirm());
        driver.until(() -> CarDriver.pending() > 0);
    }

    /** The security tab's fence row: the fence screen, loaded. */
    private FenceActivity openFence() {
        if (status == null) {
            status = driver.security();
        }
        // Each call taps the fence row again and picks up the FenceActivity that tap started.
        driver.tap(status, R.id.rl_car_security_ele_fence_bg);
        FenceActivity fence = driver.open(status, FenceActivity.class);
        // The title is empty until the screen has chosen add or edit mode, so a non-empty title
        // marks the screen as loaded.
        driver.until(() -> text(fence, R.id.tv_base_title_title).length() > 0);
        return fence;
    }

    /** The centre's row: the place search, a keyword, its one result. */
    private void pickCentre(FenceActivity fence, String keyword) {
        driver.tap(fence, R.id.tv_center_radiu_fence);
        PoiSearchActivity search = driver.open(fence, PoiSearchActivity.class);
        // The keyword is typed into the search field, then the wait lasts until the first list row
        // is bound and shows BUND.
        RecyclerView list = search.findViewById(R.id.rv_poi_search_poi_list);
        ((EditText) search.findViewById(R.id.et_poi_search_search_info)).setText(keyword);
        driver.until(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tv_item_poi_search_poi_title) != null
                && BUND.equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_item_poi_search_poi_title)).getText().toString()));
        list.getChildAt(0).findViewById(R.id.ll_item_poi_search_bg).performClick();
        // Running the main looper lets the click set the search screen's result and finish it.
        ShadowLooper.idleMainLooper();
        // Robolectric does not pass activity results back on its own, so the search's result code
        // and intent are handed to the request the fence screen made.
        shadowOf(fence).receiveResult(shadowOf(fence).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        close(search);
        assertEquals(BUND, text(fence, R.id.tv_center_radiu_fence));
    }

    /** Whether each view is on screen, e.g. "true false". */
    private static String shown(Activity activity, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // A space goes before every value but the first, giving e.g. "true false false" for
            // three ids.
            s.append(s.length() == 0 ? "" : " ").append(activity.findViewById(id).isShown());
        }
        return s.toString();
    }

    /**
     * Sets the field's text in kilometres exactly as given; an empty string leaves the field
     * empty.
     */
    private static void radius(FenceActivity fence, String km) {
        ((EditText) fence.findViewById(R.id.et_radiu_fence)).setText(km);
    }

    /** The car confirms the command by push; the screen closes on the result. */
    private void answered(FenceActivity fence) {
        // After the push the screen must toast success, be finishing and leave no confirm dialog
        // open, then it is destroyed.
        driver.commandAnswered();
        assertEquals("Geofence set", toast());
        assertTrue(fence.isFinishing());
        assertNull(CarDriver.dialogWith(R.id.btn_dialog_common_confirm_ok));
        close(fence);
    }

    /** The car never confirms: the push is lost and the app's wait runs out. */
    private void unanswered() {
        // First wait for the app to start waiting, then drain the car's pushes so none arrives,
        // then run time on until the wait ends.
        driver.until(() -> CarDriver.pending() > 0);
        driver.until(() -> !CarRoutes.takePushes().isEmpty());
        driver.passUntil(() -> CarDriver.pending() == 0);
        assertEquals("Geofence setting failed", toast());
    }

    private JsonArray fences() {
        return SecurityRoutes.fences(driver.car, driver.user.nevUserId);
    }

    private JsonObject onlyFence() {
        // Fails unless the server holds exactly one fence for this user and car.
        assertEquals(1, fences().size());
        return fences().get(0).getAsJsonObject();
    }

    /** The fence the car guards, or null. */
    private String guarded() {
        // Reads the car status's fence entry; null when the car guards none.
        return driver.car.status.has("fence") ? driver.car.status.get("fence").getAsString() : null;
    }

    /** Destroys a finished screen, as the system does, so it no longer hears the app's bus. */
    private static void close(Activity activity) {
        // Pause, stop and destroy, in the order the system uses.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }
}

/*
 * Robolectric tests that drive CarStatusActivity through a CarDriver made for one phone number,
 * with the car's state held in CarRoutes. A typical test seeds status parts, opens the screen, and
 * switches control pages by index. It then taps a button, draws the gesture once, waits until the
 * command is answered, and checks the toast, the status fields written by the backend and the
 * number of requests of a given kind. Each test gets a new driver in setUp, which tearDown
 * finishes.
 */
package com.talsaza.yudoandroidapp.ui.carstatus;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.host.backend.CarRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.PATTERN;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.VIN;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.patternDialog;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.shows;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.showsBackground;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.text;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The car control jobs, each from Home's car tab against the backend stand-in playing the car. */
@RunWith(RobolectricTestRunner.class)
public class CarControlJobsTest {
    /**
     * A new driver is built for every test, so no car state or screen carries over between tests.
     */
    private CarDriver driver;

    @Before
    public void setUp() {
        driver = new CarDriver("13800000007");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    private String status(String part, String field) {
        // Gson's getAsString turns stored numbers and booleans into text. That is why a value set
        // as 1 or true is compared as "1" or "true".
        return CarRoutes.part(driver.car, part).get(field).getAsString();
    }

    /** Sends a command with a tap (the gesture already checked) and waits for its result. */
    private void command(CarStatusActivity screen, int button, String result) {
        // Only valid after a tapAndDraw has passed the gesture check earlier in the same test; a
        // plain tap is expected to send the command directly.
        driver.tap(screen, button);
        driver.commandAnswered();
        shown(screen, result);
    }

    /** Waits for the result's toast and for the status the screen then reloads. */
    private void shown(CarStatusActivity screen, String result) {
        // Waits for the toast first, and only then for the refresh to stop, so the status reload
        // that follows the result has finished before the caller's next step.
        driver.until(() -> result.equals(toast()));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh_car_control_bg);
        driver.until(() -> !refresh.isRefreshing());
    }

    @Test
    public void controlTabShowsTheCarAndPullReloadsIt() {
        // The status parts are seeded before the screen opens, so the first load already sees
        // them. A tailgate at 1 shows the trunk icon, and the front-right window at "40" shows the
        // right-window overlay while the left-rear window stays off.
        CarRoutes.set(driver.car, "door", "tailgatests", 1);
        CarRoutes.set(driver.car, "door", "centerctrsts", 0);
        CarRoutes.set(driver.car, "window", "frWndPos", "40");
        CarRoutes.set(driver.car, "sunroof", "skyWindowOpen", true);
        CarRoutes.set(driver.car, "lamp", "lowbeamon", 1);
        CarRoutes.set(driver.car, "aircontrol", "airconditioningmode", "5");
        CarStatusActivity screen = driver.carStatus();
        SimpleDraweeView car = screen.findViewById(R.id.sdv_car_control_car_status);
        assertTrue(shows(car, R.mipmap.icon_car_status_trunk_on));
        assertTrue(shows(car, R.mipmap.icon_car_right_window_on));
        assertFalse(shows(car, R.mipmap.icon_car_left_behind_window_on));
        assertTrue(shows(car, R.mipmap.icon_car_status_sky_roof_on));
        assertTrue(shows(car, R.mipmap.icon_car_status_light_on));
        assertFalse(shows(car, R.mipmap.icon_car_status_fog_on));
        assertTrue(showsBackground(screen.findViewById(R.id.iv_car_control_car_status_lock), R.mipmap.icon_car_status_unlock));
        assertTrue(showsBackground(screen.findViewById(R.id.iv_car_control_car_status_air), R.mipmap.icon_car_status_air_pre_cold));

        // Flips the door values after loading to prove that the pull fetches new data and does not
        // reuse the first load.
        CarRoutes.set(driver.car, "door", "tailgatests", 0);
        CarRoutes.set(driver.car, "door", "centerctrsts", 1);
        int loads = driver.count("GET esb-stg02-rt-veh/vehicles/stat/door/" + VIN);
        driver.pull(screen.findViewById(R.id.swipe_refresh_car_control_bg));
        driver.until(() -> !shows(car, R.mipmap.icon_car_status_trunk_on));
        // The door status must be fetched exactly once more, so a single pull triggers a single
        // reload.
        assertEquals(loads + 1, driver.count("GET esb-stg02-rt-veh/vehicles/stat/door/" + VIN));
        assertTrue(showsBackground(screen.findViewById(R.id.iv_car_control_car_status_lock), R.mipmap.icon_car_status_lock));
        assertTrue(text(screen, R.id.tv_car_control_tips).startsWith("Updated at"));
    }

    @Test
    public void lockAndUnlockBehindTheGestureCheck() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        // The unlock result shows that the car starts locked; centerctrsts then reads "0".
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, PATTERN);
        driver.commandAnswered();
        shown(screen, "Unlock succeeded");
        assertEquals("0", status("door", "centerctrsts"));
        View lock = screen.findViewById(R.id.iv_car_control_car_status_lock);
        driver.until(() -> showsBackground(lock, R.mipmap.icon_car_status_unlock));

        // Within five minutes of a passed check the gesture is not asked again.
        command(screen, R.id.btn_door_control_car_lock, "Lock succeeded");
        assertNull(patternDialog());
        assertEquals("1", status("door", "centerctrsts"));
        driver.until(() -> showsBackground(lock, R.mipmap.icon_car_status_lock));
        // Only one gesture check reached the server across both commands, which confirms that the
        // second command reused the passed check.
        assertEquals(1, driver.count("GET esb-stg02-master-user/v2/users/verifyOperPwd/"));
    }

    @Test
    public void fiveWrongGesturesLockControlForThirtyMinutes() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        // The pattern "01258" differs from PATTERN, so this first draw is wrong attempt number
        // one.
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, "01258");
        for (int wrong = 1; wrong < 5; wrong++) {
            // Kept as a per-iteration local so the lambda can capture it. Across the loop it goes
            // 4, 3, 2, 1, and each toast must end with that count followed by 次 before the next
            // wrong draw.
            int left = 5 - wrong;
            driver.until(() -> CarDriver.wrongGestures() == 5 - left && toast().endsWith(left + "次"));
            // The draw in the last iteration is the fifth wrong attempt, which triggers the
            // lockout.
            driver.draw("01258");
        }
        shown(screen, "Wrong password 5 times, car control is locked for a while");
        assertNull(patternDialog());
        // The lockout is also recorded in the control preferences, not only shown.
        driver.until(() -> CarDriver.controlInfo().getBoolean("car_control_info_is_disable", false));

        driver.tap(screen, R.id.btn_door_control_car_lock);
        driver.until(() -> toast().startsWith("Too many wrong passwords, please try again in"));
        assertNull(patternDialog());
        // No command of any kind is posted while control is locked.
        assertEquals(0, driver.count("POST esb-stg02-cmd/"));

        // Thirty minutes later (the lockout runs on the server's clock) the check is asked again.
        com.talsaza.yudoandroidapp.host.backend.SettingRoutes.clockOffsetMillis = 31 * 60 * 1000L;
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, PATTERN);
        driver.commandAnswered();
        shown(screen, "Unlock succeeded");
    }

    @Test
    public void trunkWindowsAndSunroof() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        driver.tapAndDraw(screen, R.id.btn_air_control_trunk_unlock, PATTERN);
        // Waits until the command is pending before delivering pushes, because the trunk's result
        // arrives only by push.
        driver.until(() -> CarDriver.pending() > 0);
        // The trunk reports no status: its push alone tells the result.
        driver.until(() -> driver.deliverPushes() > 0);
        shown(screen, "Open trunk succeeded");
        assertEquals("1", status("door", "tailgatests"));

        driver.controlPage(screen, 2);
        // The same button toggles: the first tap opens, and a later tap closes. After opening, the
        // rear-left window reads "100"; after closing, the front-left one reads "0".
        command(screen, R.id.btn_air_control_door_window, "Open windows succeeded");
        assertEquals("100", status("window", "rlWndPos"));
        command(screen, R.id.btn_door_control_sky_window, "Open sunroof succeeded");
        assertEquals("true", status("sunroof", "skyWindowOpen"));
        command(screen, R.id.btn_air_control_door_window, "Close windows succeeded");
        command(screen, R.id.btn_door_control_sky_window, "Close sunroof succeeded");
        assertEquals("0", status("window", "flWndPos"));
        assertEquals("false", status("sunroof", "skyWindowOpen"));
    }

    @Test
    public void airPreCoolPreHeatDefrostAndOff() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 1);
        driver.tapAndDraw(screen, R.id.btn_air_control_cold, PATTERN);
        driver.commandAnswered();
        shown(screen, "Pre-cooling on succeeded");
        // Pre-cooling stores mode "5", the same value the status overlay shows as the pre-cold
        // icon.
        assertEquals("5", status("aircontrol", "airconditioningmode"));
        View air = screen.findViewById(R.id.iv_car_control_car_status_air);
        driver.until(() -> showsBackground(air, R.mipmap.icon_car_status_air_pre_cold));
        command(screen, R.id.btn_air_control_warm, "Pre-heating on succeeded");
        command(screen, R.id.btn_air_control_defrost, "Defrost on succeeded");
        // Defrost on sets mode "11"; defrost off sets "4", and with mode "4" the air icon is
        // hidden.
        assertEquals("11", status("aircontrol", "airconditioningmode"));
        command(screen, R.id.btn_air_control_defrost, "Defrost off succeeded");
        assertEquals("4", status("aircontrol", "airconditioningmode"));
        driver.until(() -> air.getVisibility() == View.GONE);
    }

    @Test
    public void lightsAndTheHornThatStopsAfterFiveSeconds() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 0);
        driver.tapAndDraw(screen, R.id.btn_light_control_head, PATTERN);
        driver.commandAnswered();
        shown(screen, "Headlights on succeeded");
        command(screen, R.id.btn_light_control_fog, "Fog lights on succeeded");
        command(screen, R.id.btn_light_control_double, "Hazard lights on succeeded");
        assertEquals("1", status("lamp", "hzrdlampswthsts"));
        SimpleDraweeView car = screen.findViewById(R.id.sdv_car_control_car_status);
        driver.until(() -> shows(car, R.mipmap.icon_car_status_double_light_on));

        // No gesture is needed here because the check passed earlier in this test.
        driver.tap(screen, R.id.btn_light_control_didi);
        driver.until(() -> CarDriver.pending() > 0);
        driver.until(() -> driver.deliverPushes() > 0);
        shown(screen, "Horn succeeded");
        assertTrue(driver.car.status.get("horn").getAsBoolean());
        long sounded = driver.seconds();
        // Runs the driver's clock until the car reports the horn off; the elapsed driver time is
        // then at least five seconds.
        driver.passUntil(() -> !driver.car.status.get("horn").getAsBoolean());
        assertTrue(driver.seconds() - sounded >= 5);
        // Two posts to the horn endpoint: the one that sounds it and the one that stops it.
        assertEquals(2, driver.count("POST esb-stg02-cmd/v2/tuSet/" + driver.user.nevUserId + "/0/alarmHorn"));
    }

    @Test
    public void aSleepingCarIsWokenThenPolledUntilItCanBeControlled() {
        // Setting dormant to false in vehStat is what makes the screen show the wake-up prompt.
        CarRoutes.part(driver.car, "vehStat").addProperty("dormant", false);
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, PATTERN);
        assertEquals("The car is asleep. Wake it up now?", driver.confirm());
        driver.until(() -> CarDriver.pending() > 0);
        assertTrue(driver.requested("POST esb-stg02-cmd/v2/tuSet/" + driver.user.nevUserId + "/0/" + VIN + "/wakeUpVeh"));
        // Confirming the prompt sends only the wake request; the lock state stays "1" because no
        // lock command went out yet.
        assertEquals("1", status("door", "centerctrsts"));

        // A second tap while the wake is running is refused with a toast and sends nothing.
        driver.tap(screen, R.id.btn_door_control_car_lock);
        assertEquals("The car is already being woken up", toast());
        String check = "GET esb-stg02-biz-proxy/vehCtrl/vehCtrlCheck/" + driver.user.nevUserId + "/" + VIN;
        int checks = driver.count(check);
        long asked = driver.seconds();
        driver.passUntil(() -> "Wake car succeeded".equals(toast()));
        // The wake result arrives exactly thirty driver seconds later, after two more control
        // checks.
        assertEquals(30, driver.seconds() - asked);
        assertEquals(checks + 2, driver.count(check));
        shown(screen, "Wake car succeeded");
        command(screen, R.id.btn_door_control_car_lock, "Unlock succeeded");
    }

    @Test
    public void aCommandStillPendingBlocksASecondOne() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, PATTERN);
        driver.until(() -> CarDriver.pending() > 0);
        driver.controlPage(screen, 2);
        driver.tap(screen, R.id.btn_air_control_door_window);
        assertEquals("A car command is already running", toast());
        assertEquals(1, driver.count("POST esb-stg02-cmd/"));

        driver.commandAnswered();
        shown(screen, "Unlock succeeded");
        command(screen, R.id.btn_air_control_door_window, "Open windows succeeded");
    }

    /** A horn command left pending 2 minutes before the app starts is reported failed and no longer blocks control. */
    @Test
    public void aHornLeftPendingBeforeTheAppStartedIsReportedFailedAndFreesControl() {
        CarControlHistoryModel horn = new CarControlHistoryModel();
        horn.setPskId("4711");
        horn.setNevUserId(driver.user.nevUserId);
        horn.setVin(VIN);
        // The saved row is the pending horn record described above, timed two minutes before the
        // screen opens.
        horn.setControlType(9);
        horn.setOperateTime(System.currentTimeMillis() - 120_000);
        horn.save();

        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 0);
        driver.tap(screen, R.id.btn_light_control_head);
        // The old record neither blocks the tap nor produces the already-running toast.
        // showedToast matches any toast shown so far, not only the latest.
        assertNotEquals("A car command is already running", toast());
        assertTrue(ShadowToast.showedToast("Horn failed"));
        // This test has no earlier passed check, so the gesture dialog appears and must be drawn.
        driver.until(() -> patternDialog() != null);
        driver.draw(PATTERN);
        driver.commandAnswered();
        shown(screen, "Headlights on succeeded");
    }

    @Test
    public void acRunTimeLoadsAndSavesTheDefault() {
        JsonObject saved = new JsonObject();
        saved.addProperty("favValue", "420");
        saved.addProperty("updateBy", driver.user.nevUserId);
        // The run-time default is stored per user under the fav part. With "420" saved,
        // pre-cooling sends "7"; later "180" gives "3", which is the saved value divided by sixty.
        CarRoutes.part(driver.car, "fav").add(driver.user.nevUserId, saved);
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 1);
        driver.tapAndDraw(screen, R.id.btn_air_control_cold, PATTERN);
        driver.commandAnswered();
        shown(screen, "Pre-cooling on succeeded");
        assertEquals("7", status("aircontrol", "acCtrlOpeningLength"));

        driver.controlPage(screen, 4);
        View bar = screen.findViewById(R.id.seek_bar_car_control_setting_air);
        float thumb = screen.getResources().getDimension(R.dimen.x120);
        // Puts the touch 2.5/9 of the way along the track, measured between half a thumb width in
        // from either end.
        float x = thumb / 2 + (bar.getWidth() - thumb) * 2.5f / 9;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // All three events share one down time, which makes them a single gesture. The y value
            // of 10 only needs to fall inside the bar.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 10, 0);
            bar.dispatchTouchEvent(event);
            // Returns each event to the MotionEvent pool after it has been dispatched.
            event.recycle();
        }
        driver.tap(screen, R.id.btn_car_setting_save);
        driver.until(() -> "Saved".equals(toast()));
        assertEquals("180", CarRoutes.part(driver.car, "fav").getAsJsonObject(driver.user.nevUserId).get("favValue").getAsString());

        driver.controlPage(screen, 1);
        command(screen, R.id.btn_air_control_warm, "Pre-heating on succeeded");
        assertEquals("3", status("aircontrol", "acCtrlOpeningLength"));
    }

    @Test
    public void withoutItsPushTheServiceAsksTheCarAfterTwelveSeconds() {
        CarStatusActivity screen = driver.carStatus();
        driver.controlPage(screen, 3);
        driver.tapAndDraw(screen, R.id.btn_door_control_car_lock, PATTERN);
        driver.until(() -> CarDriver.pending() > 0);
        // Draining the pushes means the command's push never arrives, so the result has to come
        // from the status query made after twelve seconds.
        CarRoutes.takePushes();
        long sent = driver.seconds();
        driver.passUntil(() -> CarDriver.pending() == 0);
        assertTrue(driver.seconds() - sent >= 12);
        // The lock reports its status, so the command still succeeds without the push.
        shown(screen, "Unlock succeeded");

        // The horn reports no status, so without its push it counts as failed.
        driver.controlPage(screen, 0);
        driver.tap(screen, R.id.btn_light_control_didi);
        driver.until(() -> CarDriver.pending() > 0);
        CarRoutes.takePushes();
        driver.passUntil(() -> CarDriver.pending() == 0);
        shown(screen, "Horn failed");
    }
}

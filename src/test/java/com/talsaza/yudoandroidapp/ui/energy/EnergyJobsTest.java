/*
 * Robolectric tests drive the energy screen end to end. Each test seeds battery fields, and for
 * some an appointment, through CarRoutes before energy() opens Home's energy tab and clicks
 * through to EnergyActivity. The tests then act on its refresh icon, buttons, charge time dialog
 * and slider. After each command the driver answers it, and the test checks the toast, the car's
 * stored status and the screen's status text. A field changed later, as in the refresh test, is
 * read on the next request.
 */
package com.talsaza.yudoandroidapp.ui.energy;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.backend.CarRoutes;
import com.talsaza.yudoandroidapp.ui.carstatus.CarDriver;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.text;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The energy screen's jobs, from Home's energy tab against the backend stand-in playing the car. */
@RunWith(RobolectricTestRunner.class)
public class EnergyJobsTest {
    /**
     * Milliseconds in a minute, the unit of every appointment offset below.
     */
    private static final long MINUTE = 60 * 1000L;
    /**
     * Built anew for each test; its car is the one CarRoutes seeds and that the assertions read
     * back.
     */
    private CarDriver driver;

    @Before
    public void setUp() {
        driver = new CarDriver("13800000008");
        // Baseline battery: level 60, range 240, cable plugged in (1) and 200 slow-charging time
        // left. The first test expects these on screen as "60", "240", "ON" and "200".
        CarRoutes.set(driver.car, "battery", "hvbatsoc", 60);
        CarRoutes.set(driver.car, "battery", "rmnngdrvngdist", 240);
        CarRoutes.set(driver.car, "battery", "chrgngplugcnctdsts", 1);
        CarRoutes.set(driver.car, "battery", "rmnngslowchrgngtime", 200);
    }

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so the driver is finished each
        // time.
        driver.finish();
    }

    /** Home's energy tab, loaded, then its card: the energy screen once it has loaded again. */
    private EnergyActivity energy() {
        HomeActivity home = driver.home(0);
        // Non-empty tip text marks Home's own load as done; only then is the gauge clicked.
        driver.until(() -> !text(home, R.id.tv_home_energy_tips).isEmpty());
        home.findViewById(R.id.hcv_home_energy_main).performClick();
        EnergyActivity energy = driver.open(home, EnergyActivity.class);
        // The count is taken after the screen opened, so the next wait ends only on a battery
        // request made from here on.
        int loads = driver.count("GET esb-stg02-rt-veh/vehicles/stat/battery/");
        driver.until(() -> driver.count("GET esb-stg02-rt-veh/vehicles/stat/battery/") > loads);
        // Tests act only once the refresh icon is clickable again.
        driver.until(() -> energy.findViewById(R.id.iv_energy_refresh).isClickable());
        return energy;
    }

    private String battery(String field) {
        // Reads the field as the routes hold it now, as a string, so flags compare as "1" or "2".
        return CarRoutes.part(driver.car, "battery").get(field).getAsString();
    }

    private static String time(long millis) {
        // Uses the same text form as the stored startTime, so an expected start can be compared
        // directly.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(millis);
    }

    /** The next ten-minute mark after now. */
    private static long nextMark() {
        // Integer division drops the time past the last mark. At 14:37:20 the quotient names 14:30
        // and the +1 gives 14:40, so the mark is at most ten minutes ahead.
        return (System.currentTimeMillis() / (10 * MINUTE) + 1) * 10 * MINUTE;
    }

    /** Picks a start and a charge length (0 to full) on the charge time dialog and confirms it. */
    private void pick(long start, int hours) {
        // The dialog can appear after posted work, so the test waits before looking it up.
        driver.until(() -> CarDriver.dialogWith(R.id.tv_time_select_confirm) != null);
        Dialog dialog = CarDriver.dialogWith(R.id.tv_time_select_confirm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(start);
        // The hour wheel takes the hour of day and the minute wheel takes one item per ten minutes
        // (14:40 is item 4). The day wheel gets 1 when the start falls on another day of the year
        // than today, e.g. 00:10 picked at 23:55.
        boolean tomorrow = at.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        ((WheelView) dialog.findViewById(R.id.wv_order_hour)).setCurrentItem(at.get(Calendar.HOUR_OF_DAY), false, true);
        ((WheelView) dialog.findViewById(R.id.wv_order_min)).setCurrentItem(at.get(Calendar.MINUTE) / 10, false, true);
        ((WheelView) dialog.findViewById(R.id.wv_order_day)).setCurrentItem(tomorrow ? 1 : 0, false, true);
        ((WheelView) dialog.findViewById(R.id.wv_charge_hour)).setCurrentItem(hours, false, true);
        // Idling the main looper lets the confirm handlers run before the caller waits on a toast.
        dialog.findViewById(R.id.tv_time_select_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, long down, int action, float x) {
        // Every event of one gesture shares the down time; y stays at 5 and the meta state at 0.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 5, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatched.
        event.recycle();
    }

    @Test
    public void energyScreenShowsChargeLevelRangePlugAndStatusAndRefreshes() {
        EnergyActivity energy = energy();
        assertEquals("60", text(energy, R.id.tv_energy_left_electric));
        assertEquals("240", text(energy, R.id.tv_energy_left_mile));
        assertEquals("ON", text(energy, R.id.tv_energy_charge_line));
        assertEquals("Not charging", text(energy, R.id.tv_energy_charge_status));

        // These values reach the screen only on the refresh tap; the wait for "65" proves the
        // reload arrived.
        CarRoutes.set(driver.car, "battery", "hvbatsoc", 65);
        CarRoutes.set(driver.car, "battery", "hvbatchrgsts", "2");
        driver.tap(energy, R.id.iv_energy_refresh);
        driver.until(() -> "65".equals(text(energy, R.id.tv_energy_left_electric)));
        assertEquals("Slow charging", text(energy, R.id.tv_energy_charge_status));
        // With charge status "2" the finish field shows the seeded 200.
        assertEquals("200", text(energy, R.id.tv_energy_charge_finish));
    }

    @Test
    public void bookAndEditAChargingAppointment() {
        EnergyActivity energy = energy();
        driver.tap(energy, R.id.btn_energy_order_charge);
        // The next mark is at most ten minutes away, so the app refuses it with a toast and keeps
        // the dialog open.
        pick(nextMark(), 2);
        driver.until(() -> "预约时间需在十分钟之后".equals(toast()));
        assertNotNull(CarDriver.dialogWith(R.id.tv_time_select_confirm));

        // One hour past the next mark clears the ten-minute rule.
        long start = nextMark() + 60 * MINUTE;
        pick(start, 2);
        driver.commandAnswered();
        driver.until(() -> "Schedule charging succeeded".equals(toast()));
        JsonObject appointment = driver.car.status.getAsJsonObject("chargingAppoint");
        assertEquals(time(start), appointment.get("startTime").getAsString());
        // A two-hour pick is stored as duration 12, and the battery's appointment flag becomes
        // "1".
        assertEquals(12, appointment.get("duration").getAsInt());
        assertEquals("1", battery("rmthvbatslowchrgngappntd"));
        driver.until(() -> "Charging scheduled".equals(text(energy, R.id.tv_energy_charge_status)));

        // A tap on the slider's time changes the appointment.
        View slider = energy.findViewById(R.id.sov_energy);
        // Down and up on the same spot near the right end, with no move, is a tap on the slider's
        // time; it reopens the dialog.
        long down = SystemClock.uptimeMillis();
        touch(slider, down, MotionEvent.ACTION_DOWN, slider.getWidth() - 20);
        touch(slider, down, MotionEvent.ACTION_UP, slider.getWidth() - 20);
        long later = start + 30 * MINUTE;
        // Length 0 means charge to full and is stored as duration 255.
        pick(later, 0);
        driver.commandAnswered();
        driver.until(() -> "Change charging schedule succeeded".equals(toast()));
        appointment = driver.car.status.getAsJsonObject("chargingAppoint");
        assertEquals(time(later), appointment.get("startTime").getAsString());
        assertEquals(255, appointment.get("duration").getAsInt());
    }

    /** A two-hour charge booked to start in two hours or a little more, as the car and server hold it. */
    private String booked() {
        // Two hours past the next mark, far beyond the ten-minute rule; the end is two hours
        // later, matching duration 12.
        long start = nextMark() + 120 * MINUTE;
        JsonObject appointment = new JsonObject();
        appointment.addProperty("pkgSn", "77");
        appointment.addProperty("isEffective", 1);
        appointment.addProperty("startTime", time(start));
        appointment.addProperty("duration", 12);
        appointment.addProperty("endTime", time(start + 120 * MINUTE));
        // Written before energy() so both screens load it; status "1" with flag "1" shows as
        // "Charging scheduled".
        driver.car.status.add("chargingAppoint", appointment);
        CarRoutes.set(driver.car, "battery", "hvbatchrgsts", "1");
        CarRoutes.set(driver.car, "battery", "rmthvbatslowchrgngappntd", "1");
        // Returned formatted so a test can check a restored appointment kept its start.
        return time(start);
    }

    /** Slides the appointment's slider all the way to the right. */
    private static void slide(EnergyActivity energy) {
        View slider = energy.findViewById(R.id.sov_energy);
        long down = SystemClock.uptimeMillis();
        // One gesture from x=10 through the middle to the last pixel, so the slider sees a drag
        // rather than a tap.
        touch(slider, down, MotionEvent.ACTION_DOWN, 10);
        touch(slider, down, MotionEvent.ACTION_MOVE, slider.getWidth() / 2f);
        touch(slider, down, MotionEvent.ACTION_MOVE, slider.getWidth() - 1);
        touch(slider, down, MotionEvent.ACTION_UP, slider.getWidth() - 1);
    }

    @Test
    public void cancelTheAppointmentAndChargeNowThenStop() {
        booked();
        EnergyActivity energy = energy();
        assertEquals("Charging scheduled", text(energy, R.id.tv_energy_charge_status));

        slide(energy);
        assertEquals("Cancel the charging schedule and charge now?", driver.confirm());
        driver.commandAnswered();
        driver.until(() -> "Cancel charging schedule succeeded".equals(toast()));
        // Success removes the appointment and sets charge status "2", shown as "Slow charging".
        assertFalse(driver.car.status.has("chargingAppoint"));
        assertEquals("2", battery("hvbatchrgsts"));
        driver.until(() -> "Slow charging".equals(text(energy, R.id.tv_energy_charge_status)));

        // The same button stops a running charge; success sets status back to "1".
        driver.tap(energy, R.id.btn_energy_cancel_order_charge);
        assertEquals("Stop charging?", driver.confirm());
        driver.commandAnswered();
        driver.until(() -> "Stop charging succeeded".equals(toast()));
        assertEquals("1", battery("hvbatchrgsts"));
        driver.until(() -> "Not charging".equals(text(energy, R.id.tv_energy_charge_status)));
        assertTrue(CarDriver.pending() == 0);
    }

    @Test
    public void chargeNowThatTheCarDoesNotCarryOutFailsAndTheAppointmentComesBack() {
        String start = booked();
        EnergyActivity energy = energy();
        // The cable is pulled out after the screen loaded: the car does not start charging.
        CarRoutes.set(driver.car, "battery", "chrgngplugcnctdsts", 0);
        slide(energy);
        driver.confirm();
        driver.commandAnswered();
        driver.until(() -> "Cancel charging schedule failed".equals(toast()));
        // The failed start brings the appointment back, so the test waits for it to exist again
        // with its original start while status stays "1".
        driver.until(() -> driver.car.status.has("chargingAppoint"));
        assertEquals(start, driver.car.status.getAsJsonObject("chargingAppoint").get("startTime").getAsString());
        assertEquals("1", battery("hvbatchrgsts"));
    }

    @Test
    public void stoppingWhileBookedEndsAndFreesTheControls() {
        booked();
        EnergyActivity energy = energy();
        // The stop comes with only an appointment and no charge running. Either toast outcome is
        // accepted, but nothing may stay pending and status must stay "1".
        driver.tap(energy, R.id.btn_energy_cancel_order_charge);
        assertEquals("Stop charging?", driver.confirm());
        driver.commandAnswered();
        driver.until(() -> toast().startsWith("Cancel charging schedule"));
        assertEquals(0, CarDriver.pending());
        assertEquals("1", battery("hvbatchrgsts"));
    }
}

/*
 * Robolectric tests of Home's car and energy tabs. Each test adds a user, seeds the default car's
 * status with report(), which stamps every section with TRACE, then launches Home and clicks a
 * tab. Tests wait for the tab text, then check icons, what the hint and gauge show, and which
 * screen or service a tap starts. Expected times are built from TRACE with shown(), so text and
 * data agree without depending on when the test runs. The last test also shortens the token's
 * life, to check that a refresh which renews the token still delivers the new battery data.
 */
package com.talsaza.yudoandroidapp.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.carstatus.CarStatusActivity;
import com.talsaza.yudoandroidapp.ui.energy.EnergyActivity;
import com.talsaza.yudoandroidapp.ui.energy.EnergyConstance;
import com.talsaza.yudoandroidapp.ui.home.fragment.energy.EnergyResBean;
import com.talsaza.yudoandroidapp.ui.userinfo.idcard.IdCardSetActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's car and energy tabs: the default car's state, the hint without a car, the way on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTabsTest {
    /**
     * The account signed in for every test.
     */
    private static final String MOBILE = "13800000002";
    /**
     * The one VIN these tests give the user's car.
     */
    private static final String VIN = "LSJA0000000000009";
    /** A report time as the car sends it, and as the app shows it. */
    private static final Date TRACE = new Date(1714523400000L);

    /**
     * Records every screen opened, so tearDown can close it.
     */
    private OpenedScreens screens;
    private Backend backend;
    private BackendState.User user;

    @Before
    public void setUp() {
        screens = OpenedScreens.watch();
        backend = AppDriver.backend();
        // Each test starts with a user that has no car and no ID number.
        user = backend.state.addUser(MOBILE, "abc12345");
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private static String iso(Date date) {
        // Both formats use the default time zone, so shown(TRACE) is the text the app shows for
        // the report time iso(TRACE).
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.CHINA).format(date);
    }

    private static String shown(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static JsonObject report(Object... pairs) {
        // traceTime is stamped first, so a pair may still replace it.
        JsonObject report = new JsonObject();
        report.addProperty("traceTime", iso(TRACE));
        // Pairs are key then value, so an odd count throws and a non-String key fails the cast.
        // Backend.GSON keeps each value's JSON type: 1 is a number, "1" a string, true a boolean.
        for (int i = 0; i < pairs.length; i += 2) {
            report.add((String) pairs[i], Backend.GSON.toJsonTree(pairs[i + 1]));
        }
        return report;
    }

    private BackendState.Car awakeCar() {
        // Added as the user's car without an ID number; the vehStat report makes its TU count as
        // awake.
        BackendState.Car car = backend.state.addCar(user, VIN, "沪A88888");
        // The TU answers dormant=true while it is awake (CarTuStatusModel.isTuAwake).
        car.status.add("vehStat", report("dormant", true, "stat", "2"));
        return car;
    }

    private HomeActivity openTab(int tab) {
        AppDriver.signIn(MOBILE);
        Activity home = AppDriver.launch();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        ((View) tabs.getTabAt(tab).getCustomView().getParent()).performClick();
        return (HomeActivity) home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Shown by its panels and above the bottom of the phone's screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Example: a view at y=600 with height 100 in a 640-high root ends at 700 and is off
        // screen.
        return view.isShown() && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    @Test
    public void carTabShowsTheDefaultCarAndOpensCarStatus() {
        BackendState.Car car = awakeCar();
        // Door flag 1 must show the lock icon and air mode "5" the pre-cold icon; lamp and sunroof
        // reports carry only traceTime.
        car.status.add("door", report("centerctrsts", 1));
        car.status.add("aircontrol", report("airconditioningmode", "5"));
        car.status.add("lamp", report());
        car.status.add("window", report("flWndPos", "0", "frWndPos", "0", "rlWndPos", "0", "rrWndPos", "0"));
        car.status.add("sunroof", report());
        HomeActivity home = openTab(1);

        View picture = home.findViewById(R.id.sdv_home_car_status);
        Waits.until(() -> text(home, R.id.tv_home_car_status_refresh_time).startsWith("车辆在线"));
        // The status line ends with the report time as shown(TRACE) writes it.
        assertEquals("车辆在线，Updated at " + shown(TRACE), text(home, R.id.tv_home_car_status_refresh_time));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_home_car_status_has_car_bg).getVisibility());
        assertTrue(onScreen(picture));
        assertFalse(home.findViewById(R.id.ll_home_car_status_no_car_bg).findViewById(R.id.tv_home_car_status_bind_car).isShown());
        assertEquals(R.mipmap.icon_car_status_lock,
                shadowOf(home.findViewById(R.id.iv_home_car_status_lock).getBackground()).getCreatedFromResId());
        View air = home.findViewById(R.id.iv_home_car_status_air);
        assertEquals(View.VISIBLE, air.getVisibility());
        assertEquals(R.mipmap.icon_car_status_air_pre_cold, shadowOf(air.getBackground()).getCreatedFromResId());

        assertTrue(picture.isClickable());
        picture.performClick();
        assertEquals(CarStatusActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarThatReportsNothingShowsNoLiveDataAndItsPictureDoesNotOpenCarStatus() {
        // A car with no reports: there is no vehStat or section time to show.
        backend.state.addCar(user, VIN, "沪A88888");
        HomeActivity home = openTab(1);
        Waits.until(() -> text(home, R.id.tv_home_car_status_refresh_time).equals("No live car data"));
        assertFalse(home.findViewById(R.id.sdv_home_car_status).isClickable());
    }

    @Test
    public void withoutADefaultCarBothTabsShowTheHintWhoseLinkLeadsToCarInfo() {
        HomeActivity home = openTab(1);
        View carHint = home.findViewById(R.id.ll_home_car_status_no_car_bg);
        View energyHint = home.findViewById(R.id.ll_home_energy_status_no_car_bg);
        // With no car, both tabs switch to their hints.
        Waits.until(() -> carHint.getVisibility() == View.VISIBLE && energyHint.getVisibility() == View.VISIBLE);

        TextView hint = carHint.findViewById(R.id.tv_home_car_status_bind_car);
        assertTrue(onScreen(hint));
        // The car's status and the energy gauge stay hidden.
        assertFalse(home.findViewById(R.id.tv_home_car_status_refresh_time).isShown());
        assertFalse(home.findViewById(R.id.hcv_home_energy_main).isShown());
        Spanned text = (Spanned) hint.getText();
        // The hint is a Spanned text whose first clickable span covers "Go".
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Go", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(hint);
        // No ID number on file yet: the ID number comes first.
        assertEquals(IdCardSetActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void energyTabShowsChargeRangeAndAppointmentAndOpensEnergy() {
        BackendState.Car car = awakeCar();
        car.status.add("battery", report("hvbatsoc", 80, "rmnngdrvngdist", 260, "chrgngplugcnctdsts", 1,
                "hvbatchrgsts", "1", "rmthvbatslowchrgngappntd", "1", "rmnngslowchrgngtime", 300));
        // Two hours and 30 seconds ahead: the tip and the appointment-minutes extra both read 120.
        Date start = new Date(System.currentTimeMillis() + 2 * 3600_000L + 30_000L);
        JsonObject appointment = report("pkgSn", "P-1", "isEffective", 1, "duration", 12);
        appointment.addProperty("startTime", iso(start));
        car.status.add("chargingAppoint", appointment);
        HomeActivity home = openTab(0);

        Waits.until(() -> text(home, R.id.tv_home_energy_tips).startsWith("Charging starts"));
        assertEquals("Charging starts in 120 min", text(home, R.id.tv_home_energy_tips));
        assertEquals("Online，最后数据时间： " + shown(TRACE), text(home, R.id.tv_home_energy_refresh_time));
        View gauge = home.findViewById(R.id.hcv_home_energy_main);
        assertTrue(onScreen(gauge));
        assertFalse(home.findViewById(R.id.ll_home_energy_status_no_car_bg).findViewById(R.id.tv_home_car_status_bind_car).isShown());
        assertTrue(gauge.isClickable());
        gauge.performClick();
        Intent energy = shadowOf(home).getNextStartedActivity();
        assertEquals(EnergyActivity.class.getName(), energy.getComponent().getClassName());
        // The gauge passes the loaded battery bean and the appointment data on in the intent.
        EnergyResBean shownEnergy = (EnergyResBean) energy.getSerializableExtra(EnergyConstance.TO_ENERGYACTIVITY_DATA);
        assertEquals(80, (int) shownEnergy.getHvbatsoc());
        assertEquals(260, (int) shownEnergy.getRmnngdrvngdist());
        assertEquals(120, energy.getIntExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_TIME, 0));
        // Duration 12 shows as a two-hour charge at the end of the start text.
        assertTrue(energy.getStringExtra(EnergyConstance.TO_ENERGYACTIVITY_APPOINT_START_TIME).endsWith("开始充2小时"));

        // With a default car the energy tab starts the weather alert service.
        List<String> started = new ArrayList<>();
        // Drains every started service, so the check does not depend on the order of starts.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(WeatherService.class.getName()));
        // A plugged-in car keeps its appointment, so no DELETE is sent.
        assertFalse(backend.state.requests.contains("DELETE esb-stg02-master-veh/chargingAppoint/" + user.nevUserId + "/" + VIN));
    }
    @Test
    public void energyTabDropsTheAppointmentOfAnUnpluggedCarAndKeepsItsDataAfterATokenRenewal() {
        BackendState.Car car = awakeCar();
        // Cable flag 0: the car is unplugged.
        car.status.add("battery", report("hvbatsoc", 55, "rmnngdrvngdist", 180, "chrgngplugcnctdsts", 0,
                "hvbatchrgsts", "1", "rmthvbatslowchrgngappntd", "1"));
        JsonObject appointment = report("pkgSn", "P-2", "isEffective", 1, "duration", 6);
        appointment.addProperty("startTime", iso(new Date(System.currentTimeMillis() + 3600_000L)));
        car.status.add("chargingAppoint", appointment);
        HomeActivity home = openTab(0);
        // Home removes this unplugged car's appointment; the wait ends once the status has no
        // chargingAppoint.
        Waits.until(() -> !car.status.has("chargingAppoint"));
        assertEquals("Not charging", text(home, R.id.tv_home_energy_tips));

        // The token is close to expiring: the refresh renews it first, and a call that renews it ends.
        backend.state.tokenLifetimeSeconds = 20;
        // The stored expiry is 20 seconds ahead, matching the backend's 20-second lifetime.
        new LocalRepository().putSecurityString("expire_time", String.valueOf(System.currentTimeMillis() + 20_000), home);
        Date later = new Date(TRACE.getTime() + 60_000);
        // Only this new report time tells the refreshed data from the first load.
        car.status.getAsJsonObject("battery").addProperty("traceTime", iso(later));
        home.findViewById(R.id.iv_home_energy_refresh).performClick();
        // The first wait ends once the time no longer shows TRACE; the 300 ms after it lets any
        // late update land before the exact text is checked.
        Waits.until(() -> !text(home, R.id.tv_home_energy_refresh_time).endsWith(shown(TRACE)));
        long settled = System.currentTimeMillis() + 300;
        Waits.until(() -> System.currentTimeMillis() > settled);
        assertEquals("Online，最后数据时间： " + shown(later), text(home, R.id.tv_home_energy_refresh_time));
        // The gauge stays clickable after the renewed refresh.
        assertTrue(home.findViewById(R.id.hcv_home_energy_main).isClickable());
    }
}

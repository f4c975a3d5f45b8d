/*
 * Runs the track replay and remote video screens from the car status screen's security tab, driven
 * by CarDriver. Track tests seed position points, open HistoryTrackActivity, set times by turning
 * the picker dialog's wheels, and pass VerifyCodeActivity with the code the backend last sent to
 * MOBILE. They hand its result back to the track screen by hand, then read the route overlay's
 * private markers and polylines. Video tests register a media info provider so ShadowMediaPlayer
 * accepts the stream address only while an HTTP request to it answers 200. The camera test has
 * TrackRoutes serve bytes there first; the other serves none.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.security;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.backend.SecurityRoutes;
import com.talsaza.yudoandroidapp.host.backend.TrackRoutes;
import com.talsaza.yudoandroidapp.ui.carstatus.CarDriver;
import com.talsaza.yudoandroidapp.ui.carstatus.CarStatusActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.search.HistoryTrackActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.history.verifycode.VerifyCodeActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.security.rmon.RmonActivity;
import com.yyl.videolist.MyVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

import static com.talsaza.yudoandroidapp.host.AppDriver.field;
import static com.talsaza.yudoandroidapp.host.AppDriver.findAll;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.text;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Track replay (with the SMS check) and remote video, from the car status screen's security tab. */
@RunWith(RobolectricTestRunner.class)
public class TrackVideoJobsTest {
    /**
     * The signed-in number; the last SMS code sent to it is read back from the backend state.
     */
    private static final String MOBILE = "13800000019";
    /**
     * Counting this request shows how many searches reached the server.
     */
    private static final String TRACE = "POST esb-stg02-rt-veh/geo/trace";
    private CarDriver driver;

    @Before
    public void setUp() {
        driver = new CarDriver(MOBILE);
        // The SMS countdown sleeps a real second per tick on the computation threads.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void firstSearchAsksForTheSmsCodeThenADayAtMostDrawsTheTrack() {
        // Five points; a search from 08:00 to 09:00 keeps the three at 08:00, 08:20 and 08:40 and
        // leaves out the 07:50 and 10:00 ones.
        point("2024-05-01 07:50:00", 29.5600, 106.5500, 20);
        point("2024-05-01 08:00:00", 29.5630, 106.5510, 30);
        point("2024-05-01 08:20:00", 29.5700, 106.5600, 40);
        point("2024-05-01 08:40:00", 29.5800, 106.5700, 20);
        point("2024-05-01 10:00:00", 29.5900, 106.5800, 0);
        HistoryTrackActivity track = history();
        // The screen first marks the car at its latest point, the 10:00 one at 29.59.
        driver.until(() -> field(track, "mCarMarker") != null);
        assertEquals(29.59, ((Marker) field(track, "mCarMarker")).getPosition().latitude, 1e-9);

        // The numbers are year, month, day, hour and minute, one per picker wheel in order.
        pick(track, R.id.rl_history_track_start_time, 2024, 5, 1, 8, 0);
        pick(track, R.id.rl_history_track_end_time, 2024, 5, 1, 9, 0);
        assertEquals("2024-05-01 09:00:00", text(track, R.id.tv_history_track_end_time));
        driver.tap(track, R.id.btn_history_track_search_btn);
        VerifyCodeActivity verify = driver.open(track, VerifyCodeActivity.class);
        // The first search opens the SMS check instead of asking for the track.
        assertEquals(0, driver.count(TRACE));

        driver.tap(verify, R.id.ll_verify_code_get_code_bg);
        driver.until(() -> text(verify, R.id.tv_verify_code_ver_code_time).equals("Resend in 59s"));
        assertEquals("Verification code sent", toast());
        // The get-code row stays unclickable while the countdown runs.
        assertFalse(verify.findViewById(R.id.ll_verify_code_get_code_bg).isClickable());
        driver.until(() -> text(verify, R.id.tv_verify_code_ver_code_time).equals("Resend in 58s"));
        String code = driver.backend.state.lastCode(MOBILE);
        // A wrong code made by changing only the first digit, 1 to 2 and anything else to 1, so it
        // always differs: e.g. 123456 becomes 223456.
        confirm(verify, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        driver.until(() -> "The verification code is not correct".equals(toast()));
        assertFalse(verify.isFinishing());
        confirm(verify, code);
        driver.until(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        returnResult(track, verify);
        driver.until(() -> field(track, "mRouteOverlay") != null);
        Object route = field(track, "mRouteOverlay");
        // The route runs from the 08:00 point to the 08:40 point, with all three kept points in
        // the first polyline.
        assertEquals(new LatLng(29.563, 106.551), ((Marker) field(route, "mStartMarker")).getPosition());
        assertEquals(new LatLng(29.58, 106.57), ((Marker) field(route, "mEndMarker")).getPosition());
        List<Polyline> lines = field(route, "allPolyLines");
        assertEquals(3, lines.get(0).getPoints().size());

        // 08:00 to 08:01 the next day is 24 h 1 min, one minute too long; the search is refused
        // without a second SMS check and with no second trace request.
        pick(track, R.id.rl_history_track_end_time, 2024, 5, 2, 8, 1);
        driver.tap(track, R.id.btn_history_track_search_btn);
        assertEquals("The time span must be 24 hours or less", toast());
        assertNull(shadowOf(track).getNextStartedActivity());
        assertEquals(1, driver.count(TRACE));
    }

    @Test
    public void trackRulesAndErrors() {
        point("2024-05-01 08:00:00", 29.5630, 106.5510, 30);
        // Standing: about 10 m on (dropped), then 0/0 (no fix, dropped), then 20 m from the kept point.
        point("2024-05-01 08:05:00", 29.5630, 106.5511, 0);
        point("2024-05-01 08:06:00", 0, 0, 0);
        point("2024-05-01 08:10:00", 29.5630, 106.5512, 0);
        HistoryTrackActivity track = history();
        driver.until(() -> field(track, "mCarMarker") != null);

        // No times yet: the check is asked for first, then the search is refused.
        driver.tap(track, R.id.btn_history_track_search_btn);
        VerifyCodeActivity verify = driver.open(track, VerifyCodeActivity.class);
        // An empty code is refused before anything is sent.
        confirm(verify, "");
        assertEquals("Please enter the verification code", toast());
        driver.tap(verify, R.id.ll_verify_code_get_code_bg);
        driver.until(() -> text(verify, R.id.tv_verify_code_ver_code_time).startsWith("Resend in"));
        confirm(verify, driver.backend.state.lastCode(MOBILE));
        driver.until(verify::isFinishing);
        returnResult(track, verify);
        assertEquals("Please choose the start and end time", toast());

        pick(track, R.id.rl_history_track_start_time, 2024, 5, 1, 8, 0);
        // Equal start and end times are refused; the end must be later.
        pick(track, R.id.rl_history_track_end_time, 2024, 5, 1, 8, 0);
        driver.tap(track, R.id.btn_history_track_search_btn);
        assertEquals("The end time must be after the start time", toast());
        assertEquals(0, driver.count(TRACE));

        // Exactly 24 h is allowed; the standing car's drift is filtered out.
        pick(track, R.id.rl_history_track_end_time, 2024, 5, 2, 8, 0);
        driver.tap(track, R.id.btn_history_track_search_btn);
        driver.until(() -> field(track, "mRouteOverlay") != null);
        Object route = field(track, "mRouteOverlay");
        List<Polyline> lines = field(route, "allPolyLines");
        assertEquals(2, lines.get(0).getPoints().size());
        assertEquals(new LatLng(29.563, 106.5512), ((Marker) field(route, "mEndMarker")).getPosition());

        // A span without points clears the old track and says so.
        pick(track, R.id.rl_history_track_start_time, 2024, 5, 1, 9, 0);
        driver.tap(track, R.id.btn_history_track_search_btn);
        driver.until(() -> "No track found for this time".equals(toast()));
        assertTrue(((Marker) field(route, "mStartMarker")).isRemoved());
        assertEquals(2, driver.count(TRACE));
    }

    @Test
    public void remoteVideoPlaysTheCameraStreamAndTogglesFullScreen() {
        // The camera serves these bytes at the stream address, so served() finds it and the player
        // is given media info.
        TrackRoutes.camera("FLV camera stream".getBytes(StandardCharsets.UTF_8));
        ActivityController<RmonActivity> controller = rmon();
        RmonActivity rmon = controller.get();
        MyVideoView video = rmon.findViewById(R.id.vlc_video_view);
        // The full-screen button becomes visible once playback starts, so the wait ends there.
        driver.until(() -> rmon.findViewById(R.id.iv_fullscreen).getVisibility() == View.VISIBLE);
        assertTrue(video.isPlaying());
        assertEquals(System.getProperty("yudo.rmon.stream_url"), video.getPath());
        assertFalse(progressShown());

        driver.tap(rmon, R.id.iv_fullscreen);
        // The tap only requests landscape; rotate then applies the new configuration, since
        // Robolectric does not turn the screen by itself.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rmon.getRequestedOrientation());
        rotate(controller, "+land");
        assertFalse(rmon.findViewById(R.id.btn_quit).isShown());
        // After three idle seconds in landscape the controls and title hide; a tap on the video
        // brings them back.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, rmon.findViewById(R.id.iv_fullscreen).getVisibility());
        assertEquals(View.GONE, rmon.findViewById(R.id.tv_base_title_title).getVisibility());
        driver.tap(rmon, R.id.vlc_video_view);
        assertEquals(View.VISIBLE, rmon.findViewById(R.id.iv_fullscreen).getVisibility());

        // Back in full screen returns to portrait without finishing, and the video keeps playing.
        rmon.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, rmon.getRequestedOrientation());
        rotate(controller, "+port");
        assertFalse(rmon.isFinishing());
        assertTrue(rmon.findViewById(R.id.btn_quit).isShown());
        assertTrue(video.isPlaying());

        // Only the quit button finishes the screen, and that stops the video.
        driver.tap(rmon, R.id.btn_quit);
        assertTrue(rmon.isFinishing());
        assertFalse(video.isPlaying());
    }

    @Test
    public void remoteVideoWithTheCameraOffReportsTheError() {
        RmonActivity rmon = rmon().get();
        MyVideoView video = rmon.findViewById(R.id.vlc_video_view);
        // Waits until the video view is no longer activated, then checks that nothing plays, no
        // progress dialog shows and no full-screen button appears.
        driver.until(() -> !video.isActivated());
        assertFalse(video.isPlaying());
        assertFalse(progressShown());
        assertEquals(View.GONE, rmon.findViewById(R.id.iv_fullscreen).getVisibility());
    }

    // ---- reaching the screens

    private void point(String time, double lat, double lon, double speed) {
        SecurityRoutes.addPoint(driver.car, time, lat, lon, speed);
    }

    /** Car status, its security tab. */
    private CarStatusActivity security() {
        CarStatusActivity status = driver.carStatus();
        ((TabLayout) status.findViewById(R.id.tab_car_status_title)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        return status;
    }

    private HistoryTrackActivity history() {
        CarStatusActivity status = security();
        driver.tap(status, R.id.rl_car_security_history_track_bg);
        return driver.open(status, HistoryTrackActivity.class);
    }

    /**
     * Remote video, its controller kept to turn the screen. The player plays what the stand-in
     * backend serves at the stream setting's address.
     */
    private ActivityController<RmonActivity> rmon() {
        String url = System.getProperty("yudo.rmon.stream_url");
        // Only the stream address, and only while it is served, gets media info: a one-hour
        // duration and no preparation delay; any other source gets null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(DataSource.toDataSource(url)) && served(url)
                ? new ShadowMediaPlayer.MediaInfo(3_600_000, 0) : null);
        CarStatusActivity status = security();
        driver.tap(status, R.id.rl_car_security_remote_bg);
        Intent next = shadowOf(status).getNextStartedActivity();
        // The tap must start RmonActivity; that intent is then used to build the screen through
        // its normal start-up with a controller kept for rotation.
        assertEquals(RmonActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RmonActivity.class, next).setup();
    }

    /**
     * True only for an HTTP 200 answer; any IOException, such as a refused connection, counts as
     * not served, and the connection is closed in every case.
     */
    private static boolean served(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The screen turns as the app asked. */
    private static void rotate(ActivityController<RmonActivity> controller, String qualifier) {
        // Sets the orientation qualifier, then delivers the configuration change to the running
        // screen.
        RuntimeEnvironment.setQualifiers(qualifier);
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
    }

    private static boolean progressShown() {
        // The most recent dialog is taken as the progress dialog; none, or one no longer showing,
        // counts as hidden.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    // ---- using the screens

    private void confirm(VerifyCodeActivity verify, String code) {
        ((EditText) verify.findViewById(R.id.et_verify_code_ver_code)).setText(code);
        // Old toasts are cleared so toast() reads only the message from this confirm tap.
        ShadowToast.reset();
        driver.tap(verify, R.id.btn_verify_code_confirm);
    }

    private static void returnResult(Activity caller, Activity finished) {
        // The caller's pending request is answered with the finished screen's result code and
        // intent, since Robolectric does not deliver it.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Taps a time row, turns the picker's wheels to the time, confirms. */
    private void pick(Activity screen, int row, int... time) {
        driver.tap(screen, row);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = findAll(picker, NumberPicker.class);
        for (int i = 0; i < wheels.size(); i++) {
            // Wheels beyond the given numbers are set to 0, so five numbers on a six-wheel picker
            // leave the last wheel at 0.
            wheels.get(i).setValue(i < time.length ? time[i] : 0);
        }
        for (TextView button : findAll(picker, TextView.class)) {
            // Every text view labelled 确定 in the dialog is clicked to confirm the picked time.
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}

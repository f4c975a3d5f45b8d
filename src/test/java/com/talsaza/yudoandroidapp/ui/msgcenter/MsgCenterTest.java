/*
 * Robolectric tests that seed messages and drive the message center the way a user reaches it,
 * then check tab headers, unread badges, list order, edit mode, the detail screen and notification
 * taps. Messages come from three sources: trip reminders sent as alarm broadcasts, weather alerts
 * saved straight into the local table, and vehicle alarms added to the backend user's
 * "alarmMessages" array. Each test seeds its data before opening the center. It then waits through
 * `loaded`, so every tab's list exists and the alarm request has been answered before anything is
 * asserted. The row helpers measure and lay out the list, because rows can only be read as
 * laid-out children.
 */
package com.talsaza.yudoandroidapp.ui.msgcenter;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel_Table;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.MsgRoutes;
import com.talsaza.yudoandroidapp.host.backend.WeatherRoutes;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterPageFragment;
import com.talsaza.yudoandroidapp.ui.msgcenter.model.MsgCenterResBean;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdetail.MsgDetailActivity;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message center: tabs and counts, tips, vehicle alarms, edit mode, detail, notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MsgCenterTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * One hour in milliseconds (3600 × 1000 = 3,600,000), used to place trip starts and weather
     * alert times relative to now.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Its `state.requests` log is polled in `loaded`; reads of its state that may race with
     * backend answers lock `backend.state` first.
     */
    private Backend backend;
    /**
     * Tests read this user's `extra` JSON, whose "alarmMessages" array holds the backend's copy of
     * each vehicle alarm with its "id" and "read" fields.
     */
    private BackendState.User user;
    /**
     * Sends the trip alarm broadcasts and supplies the notification manager and started activities
     * and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, so every seed in a test body is tied to this signed-in user's
        // `nevUserId`.
        backend = AppDriver.backend();
        user = AppDriver.signIn("13800000016");
    }

    /** Home, its slide menu, the message center row. */
    private MsgCenterActivity openFromHome() {
        HomeActivity home = (HomeActivity) AppDriver.launch();
        RecyclerView menu = home.findViewById(R.id.rv_home_menu_list);
        // The menu's third row (adapter position 2) is the message center entry; its view holder
        // stays null until the RecyclerView has bound it, so clicking earlier would fail.
        Waits.until(() -> menu.findViewHolderForAdapterPosition(2) != null);
        menu.findViewHolderForAdapterPosition(2).itemView.performClick();
        // `follow` returns the activity the click started; `loaded` then waits for its pages and
        // alarm fetch.
        return loaded((MsgCenterActivity) AppDriver.follow(home));
    }

    /** Waits until every page has shown its first list. */
    private MsgCenterActivity loaded(MsgCenterActivity center) {
        // Tab 0 is reminders (tips), 1 is vehicle alarms and 2 is activities; each page must exist
        // and have an adapter before tests read it.
        for (int tab = 0; tab < 3; tab++) {
            // A final copy of the loop index, since the lambda cannot capture `tab` itself.
            int t = tab;
            Waits.until(() -> list(center, t) != null && list(center, t).getAdapter() != null);
        }
        // The alarm list is fetched separately from the pages, so the request must appear in the
        // backend's log before its answer can be checked.
        Waits.until(() -> backend.state.requests.stream().anyMatch(r -> r.endsWith("/alarmMessage")));
        // The answer has arrived once the alarm tab shows each alarm the backend holds.
        Waits.until(() -> !user.extra.has("alarmMessages")
                || list(center, 1).getCount() == user.extra.getAsJsonArray("alarmMessages").size());
        return center;
    }

    /**
     * Finds the page fragment whose message type equals the tab index; the type and the tab index
     * are compared directly, so they must stay equal.
     */
    private static ListView list(MsgCenterActivity center, int tab) {
        for (Fragment fragment : center.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped, so a page still being set up
            // counts as absent.
            if (fragment instanceof MsgCenterPageFragment && ((MsgCenterPageFragment) fragment).getMessageType() == tab
                    && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.lv_msg_center);
            }
        }
        // Null until the page exists; every caller polls for non-null rather than failing.
        return null;
    }

    /** A row of the tab's list as shown. */
    private static View row(MsgCenterActivity center, int tab, int position) {
        // Waits until the list holds more than `position` items, e.g. position 2 needs a count of
        // at least 3.
        Waits.until(() -> list(center, tab) != null && list(center, tab).getCount() > position);
        ListView list = list(center, tab);
        // Forces an exact 1080 × 4000 pixel layout so rows become children; `getChildAt` counts
        // from the first laid-out row, which is position 0 here because nothing scrolls the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Null if the row falls beyond the 4000-pixel height.
        return list.getChildAt(position);
    }

    /** The titles, or the contents, of the tab's rows in order (those laid out, while the list changes). */
    private static List<String> rows(MsgCenterActivity center, int tab, int textId) {
        List<String> texts = new ArrayList<>();
        // Stops at the first position with no laid-out row, so the result can be shorter than the
        // count while the list is changing; `row` is called again for each text and lays the list
        // out anew.
        for (int i = 0; i < list(center, tab).getCount() && row(center, tab, i) != null; i++) {
            texts.add(text(row(center, tab, i), textId));
        }
        return texts;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden or invisible view reads as "", so a hidden badge compares equal to "" in
        // `waitBadges`.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted to the main thread before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** A trip reminder going off: the alarm broadcast the trip screens schedule. */
    private void tripAlarm(String title, String address, long start) {
        AlarmModel alarm = new AlarmModel();
        alarm.nevUserId = user.nevUserId;
        // The trip number is derived from the start time, e.g. a start of 1000 gives "T1000", so
        // each distinct start makes a distinct trip.
        alarm.tripSn = "T" + start;
        alarm.title = title;
        alarm.address = address;
        alarm.longStartTime = start;
        alarm.forwardTime = 15;
        alarm.isSingleTime = true;
        Bundle bundle = new Bundle();
        // The receiver reads the model from this key inside the bundle stored under
        // "to_alarm_receiver_bundle".
        bundle.putSerializable("to_alarm_receiver_data", alarm);
        app.sendBroadcast(new Intent("alarm_alert_action").setPackage(app.getPackageName())
                .putExtra("to_alarm_receiver_bundle", bundle));
        // Delivers the broadcast; a "Trip reminder" row then shows in the tips tab, and a
        // notification is posted.
        ShadowLooper.idleMainLooper();
    }

    /** A weather alert row as WeatherService stores it. */
    private void weatherAlert(int alertId, String title, String content, long time, boolean read, boolean deleted) {
        WeatherAlertModel alert = new WeatherAlertModel();
        alert.setNevUserId(user.nevUserId);
        alert.setAlertId(alertId);
        // The message id joins the alert id and the time as text, e.g. alert 3 at time 500 gives
        // "3500".
        alert.setMsgId(alertId + "" + time);
        alert.setTitle(title);
        alert.setContent(content);
        alert.setLongTime(time);
        alert.setTime(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        alert.setRead(read);
        // Rows saved as deleted are not listed; the tips test expects "Deleted heat" to be absent.
        alert.setDelete(deleted);
        alert.setCity("上海");
        alert.save();
    }

    private static String sent(int hour) {
        // Zero-pads the hour, so `sent(8)` gives "2024-06-18T08:00:00.000+0800"; the detail screen
        // shows this string unchanged.
        return String.format(Locale.ROOT, "2024-06-18T%02d:00:00.000+0800", hour);
    }

    private static List<String> badges(MsgCenterActivity center) {
        // Badges in header order: reminders, alarms, activities.
        return Arrays.asList(text(center.findViewById(R.id.rl_msg_center_tips), R.id.tv_msg_center_tips_unread),
                text(center.findViewById(R.id.rl_msg_center_warning), R.id.tv_msg_center_warning_unread),
                text(center.findViewById(R.id.rl_msg_center_activity), R.id.tv_msg_center_activity_unread));
    }

    private static void waitBadges(MsgCenterActivity center, String... expected) {
        // Polls until all three badges match at once, e.g. ("", "2", "") means only the alarm
        // badge shows, reading 2.
        Waits.until(() -> badges(center).equals(Arrays.asList(expected)));
    }

    private boolean alarmRead(String id) {
        // Locked because backend answers may change the array while the test reads it.
        synchronized (backend.state) {
            for (JsonElement alarm : user.extra.getAsJsonArray("alarmMessages")) {
                if (alarm.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return alarm.getAsJsonObject().get("read").getAsBoolean();
                }
            }
        }
        // An id missing from the array means the alarm was deleted or never added.
        throw new AssertionError("no alarm " + id);
    }

    @Test
    public void homeMenuOpensThreeTabsWithTheirUnreadCounts() {
        // Unread reminders are the trip and "Rainstorm" ("Wind" is saved read), giving 2; unread
        // alarms are the battery and area ones, also 2; activities has none, so its badge is
        // hidden.
        tripAlarm("Meeting", "Office,,Road 1", System.currentTimeMillis() + HOUR);
        weatherAlert(1, "Rainstorm", "Heavy rain", System.currentTimeMillis(), false, false);
        weatherAlert(2, "Wind", "Strong wind", System.currentTimeMillis(), true, false);
        MsgRoutes.addAlarm(user, "SOCLowAlarm", "Battery 10%", sent(8), false);
        MsgRoutes.addAlarm(user, "OutArea", "Left the area", sent(9), false);
        MsgRoutes.addAlarm(user, "OpenIllegal", "Door opened", sent(7), true);

        MsgCenterActivity center = openFromHome();

        assertEquals("Message center", ((TextView) center.findViewById(R.id.tv_base_title_title)).getText().toString());
        assertEquals(Arrays.asList("Reminders", "Alarms", "Activities"), Arrays.asList(
                text(center, R.id.tv_msg_center_tips), text(center, R.id.tv_msg_center_warning),
                text(center, R.id.tv_msg_center_activity)));
        waitBadges(center, "2", "2", "");
        assertEquals(0, ((ViewPager) center.findViewById(R.id.vp_msg_center)).getCurrentItem());
        // The header rows switch the pager: the activities header selects item 2, whose list is
        // empty.
        click(center.findViewById(R.id.rl_msg_center_activity));
        assertEquals(2, ((ViewPager) center.findViewById(R.id.vp_msg_center)).getCurrentItem());
        assertEquals(0, list(center, 2).getCount());
    }

    /**
     * Unlike the View overload, this reads the text whether or not the view is visible.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tipsListTripRemindersAndWeatherAlertsUnreadFirstNewestFirst() {
        long now = System.currentTimeMillis();
        // Two hours ahead, so the expected content names a future departure.
        long start = now + 2 * HOUR;
        weatherAlert(1, "Old rain", "Rain", now - 3 * HOUR, false, false);
        weatherAlert(2, "Read wind", "Wind", now - 2 * HOUR, true, false);
        weatherAlert(3, "New fog", "Fog", now - HOUR, false, false);
        weatherAlert(4, "Deleted heat", "Heat", now - HOUR / 2, false, true);
        tripAlarm("Meeting", "Office,,Road 1", start);

        MsgCenterActivity center = openFromHome();

        // Unread messages come first, newest first (the trip, then fog 1 h ago, then rain 3 h
        // ago), and read "Read wind" comes last; the badge 3 counts those three unread.
        assertEquals(Arrays.asList("Trip reminder", "New fog", "Old rain", "Read wind"),
                rows(center, 0, R.id.tv_msg_info_title));
        // The address is cut at its commas, so "Office,,Road 1" shows as "Office", followed by the
        // trip title.
        assertEquals("您即将于" + AlarmUtils.formatTipTime(start) + "出发去OfficeMeeting",
                rows(center, 0, R.id.tv_msg_info_content).get(0));
        assertEquals(Arrays.asList("Fog", "Rain", "Wind"), rows(center, 0, R.id.tv_msg_info_content).subList(1, 4));
        waitBadges(center, "3", "", "");
    }

    @Test
    public void vehicleAlarmsComeFromTheBackendUnreadFirst() {
        MsgRoutes.addAlarm(user, "OpenIllegal", "Door opened", sent(11), true);
        MsgRoutes.addAlarm(user, "SOCLowAlarm", "Battery 10%", sent(8), false);
        MsgRoutes.addAlarm(user, "vehMaintenanceRemind", "Service due", sent(6), true);
        MsgRoutes.addAlarm(user, "CollisionSignalStatusAlaram", "Collision", sent(10), false);

        MsgCenterActivity center = openFromHome();
        click(center.findViewById(R.id.rl_msg_center_warning));

        assertEquals(1, ((ViewPager) center.findViewById(R.id.vp_msg_center)).getCurrentItem());
        // Unread first (collision at 10:00, battery at 08:00), then read (door at 11:00, service
        // at 06:00), each group newest first; titles come from the push key, not from the content.
        assertEquals(Arrays.asList("Collision alarm", "Low battery alarm", "Unauthorized opening alarm",
                "Maintenance reminder"), rows(center, 1, R.id.tv_msg_info_title));
        assertEquals(Arrays.asList("Collision", "Battery 10%", "Door opened", "Service due"),
                rows(center, 1, R.id.tv_msg_info_content));
        // Row 1 is the unread battery alarm and shows the unread dot; row 2 is the read door alarm
        // and does not.
        assertEquals(View.VISIBLE, row(center, 1, 1).findViewById(R.id.iv_msg_info_unread).getVisibility());
        assertEquals(View.GONE, row(center, 1, 2).findViewById(R.id.iv_msg_info_unread).getVisibility());
        waitBadges(center, "", "2", "");
    }

    @Test
    public void editModeMarksReadAndUnreadAndDeletesAndTheCountsFollow() {
        // The ids are kept to check read flags in the backend; A is sent at 10:00, B at 09:00 and
        // C at 08:00, all unread, so the list starts as A, B, C.
        String a = MsgRoutes.addAlarm(user, "SOCLowAlarm", "A", sent(10), false);
        String b = MsgRoutes.addAlarm(user, "OutArea", "B", sent(9), false);
        String c = MsgRoutes.addAlarm(user, "OpenIllegal", "C", sent(8), false);
        MsgCenterActivity center = openFromHome();
        click(center.findViewById(R.id.rl_msg_center_warning));
        waitBadges(center, "", "3", "");
        // The edit bar and its read, unread and delete buttons sit in the page that holds the
        // list.
        View page = ((View) list(center, 1).getParent());

        click(center.findViewById(R.id.tv_base_title_action));
        assertEquals("Cancel", text(center, R.id.tv_base_title_action));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_msg_center_edit).getVisibility());
        // In edit mode a row click selects the row instead of opening it; rows 0 and 1 are A and
        // B.
        click(row(center, 1, 0));
        click(row(center, 1, 1));
        click(page.findViewById(R.id.tv_msg_center_read));
        waitBadges(center, "", "1", "");
        assertTrue(alarmRead(a) && alarmRead(b));
        assertEquals("Edit", text(center, R.id.tv_base_title_action));
        // After A and B are read, unread C leads, then read A (10:00) before B (09:00); leaving
        // edit mode turns the action back to "Edit".
        Waits.until(() -> rows(center, 1, R.id.tv_msg_info_content).equals(Arrays.asList("C", "A", "B")));

        click(center.findViewById(R.id.tv_base_title_action));
        // Row 2 is now B; marking it unread raises the badge to 2 and moves it ahead of C, since
        // 09:00 is newer than 08:00.
        click(row(center, 1, 2));
        click(page.findViewById(R.id.tv_msg_center_unread));
        waitBadges(center, "", "2", "");
        assertTrue(!alarmRead(b));
        Waits.until(() -> rows(center, 1, R.id.tv_msg_info_content).equals(Arrays.asList("B", "C", "A")));

        click(center.findViewById(R.id.tv_base_title_action));
        // Rows 0 and 2 are B and A; deleting them leaves only C, both in the list and in the
        // backend array, and closes the edit bar.
        click(row(center, 1, 0));
        click(row(center, 1, 2));
        click(page.findViewById(R.id.tv_msg_center_delete));
        Waits.until(() -> rows(center, 1, R.id.tv_msg_info_content).equals(Arrays.asList("C")));
        waitBadges(center, "", "1", "");
        assertEquals(1, user.extra.getAsJsonArray("alarmMessages").size());
        assertEquals(View.GONE, page.findViewById(R.id.ll_msg_center_edit).getVisibility());
    }

    @Test
    public void detailShowsTheTitleOfThePushKeyTheTimeAndTheContent() {
        String id = MsgRoutes.addAlarm(user, "SOCLowAlarm", "Battery at 10%, please charge", sent(8), false);
        MsgCenterActivity center = openFromHome();
        click(center.findViewById(R.id.rl_msg_center_warning));
        waitBadges(center, "", "1", "");

        click(row(center, 1, 0));
        // Outside edit mode a row click starts the detail screen; opening it marks the alarm read,
        // so the badge clears and the backend flag turns true.
        MsgDetailActivity detail = (MsgDetailActivity) AppDriver.follow(center);
        assertEquals("Low battery alarm", text(detail, R.id.tv_msg_detail_title));
        assertEquals(sent(8), text(detail, R.id.tv_msg_detail_time));
        assertEquals("Battery at 10%, please charge", text(detail, R.id.tv_msg_detail));
        waitBadges(center, "", "", "");
        assertTrue(alarmRead(id));
    }

    @Test
    public void aPushATripReminderAndAWeatherAlertEachOpenTheCenterOnTheirTab() {
        BackendState.Car car = backend.state.addCar(user, "LSJA24U69JS000016", "YB20016");
        // Places the car 0.01° north and 0.02° west of the city's point, so `WeatherService` finds
        // that city's alert at the car; the key "amapLongtitude" is used as spelled.
        car.status.addProperty("amapLatitude", WeatherRoutes.city("上海").lat + 0.01);
        car.status.addProperty("amapLongtitude", WeatherRoutes.city("上海").lon - 0.02);
        WeatherRoutes.city("上海").alerts.add(new WeatherRoutes.Alert(8160, "暴雨蓝色预警", "上海市气象台发布暴雨蓝色预警信号",
                "2024-06-18T14:00:00+08:00"));
        AppDriver.launch();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The server's push, tapped: MyPushReceiver opens the center (it passes no message type).
        MsgRoutes.notify(app, user, "SOCLowAlarm", "Battery 10%", sent(8), true);
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Other activities may start first, so started intents are taken until the message
        // center's turns up.
        while (opened != null && !opened.getComponent().getClassName().equals(MsgCenterActivity.class.getName())) {
            opened = shadowOf(app).getNextStartedActivity();
        }
        MsgCenterActivity center = loaded(Robolectric.buildActivity(MsgCenterActivity.class, opened).setup().get());
        waitBadges(center, "", "1", "");
        assertEquals(Arrays.asList("Low battery alarm"), rows(center, 1, R.id.tv_msg_info_title));

        // The weather alert WeatherService finds at the car, and its notification.
        Intent[] service = new Intent[1];
        Waits.until(() -> {
            // Each poll consumes the next started service, so intents for other services are
            // discarded.
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(WeatherService.class.getName())) {
                service[0] = next;
            }
            return service[0] != null;
        });
        // Runs the weather check by hand; it posts the one notification awaited next.
        Robolectric.buildService(WeatherService.class, service[0]).create().startCommand(0, 1);
        Waits.until(() -> shadowOf(notifications).size() == 1);
        Notification weather = shadowOf(notifications).getAllNotifications().get(0);
        // Opening the notification's saved intent starts the center on the reminders tab, listing
        // the alert.
        center = loaded(Robolectric.buildActivity(MsgCenterActivity.class,
                shadowOf(weather.contentIntent).getSavedIntent()).setup().get());
        assertEquals(0, ((ViewPager) center.findViewById(R.id.vp_msg_center)).getCurrentItem());
        assertEquals(Arrays.asList("暴雨蓝色预警"), rows(center, 0, R.id.tv_msg_info_title));

        tripAlarm("Meeting", "Office,,Road 1", System.currentTimeMillis() + HOUR);
        Waits.until(() -> shadowOf(notifications).size() == 2);
        Notification trip = null;
        // The trip notification is the one posted that is not the weather one.
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            if (posted != weather) {
                trip = posted;
            }
        }
        assertEquals("Meeting", shadowOf(trip).getContentTitle().toString());
        center = loaded(Robolectric.buildActivity(MsgCenterActivity.class,
                shadowOf(trip.contentIntent).getSavedIntent()).setup().get());
        assertEquals(0, ((ViewPager) center.findViewById(R.id.vp_msg_center)).getCurrentItem());
        // The unread trip reminder is newer than the weather alert; badges count those two
        // reminders plus the pushed battery alarm.
        assertEquals(Arrays.asList("Trip reminder", "暴雨蓝色预警"), rows(center, 0, R.id.tv_msg_info_title));
        waitBadges(center, "2", "1", "");
    }

    @Test
    public void localTipsAreReadUnreadAndDeletedInTheirTablesAndATripDetailNamesItsDeparture() {
        // Thirty hours ahead, so the detail's departure time lies well past the reminder's own
        // time.
        long start = System.currentTimeMillis() + 30 * HOUR;
        tripAlarm("Meeting", "Office,,Road 1", start);
        weatherAlert(1, "Rainstorm", "Heavy rain", System.currentTimeMillis() - HOUR, false, false);
        weatherAlert(2, "Wind", "Strong wind", System.currentTimeMillis() - 2 * HOUR, false, false);
        MsgCenterActivity center = openFromHome();
        waitBadges(center, "3", "", "");
        View page = (View) list(center, 0).getParent();

        // A tap reads the trip reminder; its detail names the departure, not when it was written.
        click(row(center, 0, 0));
        MsgDetailActivity detail = (MsgDetailActivity) AppDriver.follow(center);
        assertEquals("Trip reminder", text(detail, R.id.tv_msg_detail_title));
        assertEquals("您即将于" + AlarmUtils.formatTipTime(start) + "出发去OfficeMeeting", text(detail, R.id.tv_msg_detail));
        waitBadges(center, "2", "", "");
        // Reading a trip reminder sets `isRead` on its row in the `MsgModel` table.
        assertTrue(new Select().from(MsgModel.class).querySingle().isRead);

        // Both weather alerts read, then one unread again.
        click(center.findViewById(R.id.tv_base_title_action));
        // The trip is now read, so unread "Rainstorm" and "Wind" are rows 0 and 1.
        click(row(center, 0, 0));
        click(row(center, 0, 1));
        click(page.findViewById(R.id.tv_msg_center_read));
        waitBadges(center, "", "", "");
        click(center.findViewById(R.id.tv_base_title_action));
        // With all read, the order is the trip, "Rainstorm", "Wind", so row 1 is "Rainstorm".
        click(row(center, 0, 1));
        click(page.findViewById(R.id.tv_msg_center_unread));
        waitBadges(center, "1", "", "");
        // The adapter items carry the trip's own title "Meeting", not the shown "Trip reminder".
        assertEquals(Arrays.asList("Rainstorm", "Meeting", "Wind"), titles(center));

        // Deleting removes the trip row and only marks the weather alert deleted.
        click(center.findViewById(R.id.tv_base_title_action));
        // Rows 0 and 1 are unread "Rainstorm" and the trip.
        click(row(center, 0, 0));
        click(row(center, 0, 1));
        click(page.findViewById(R.id.tv_msg_center_delete));
        Waits.until(() -> titles(center).equals(Arrays.asList("Wind")));
        waitBadges(center, "", "", "");
        assertEquals(0, new Select().from(MsgModel.class).queryList().size());
        // Both weather rows remain in their table; only alert 1 is flagged deleted, while the trip
        // row is removed.
        assertEquals(2, new Select().from(WeatherAlertModel.class).queryList().size());
        assertTrue(new Select().from(WeatherAlertModel.class).where(
                WeatherAlertModel_Table.alertId.is(1)).querySingle().isDelete());
    }

    /** The tips' own titles (trip title, weather title), in list order. */
    private static List<String> titles(MsgCenterActivity center) {
        List<String> titles = new ArrayList<>();
        ListView list = list(center, 0);
        for (int i = 0; i < list.getCount(); i++) {
            titles.add(((MsgCenterResBean) list.getItemAtPosition(i)).getTitle());
        }
        return titles;
    }
}

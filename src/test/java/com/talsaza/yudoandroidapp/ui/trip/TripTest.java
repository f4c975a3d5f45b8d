/*
 * Robolectric tests for trips that seed trips and labels on the backend through TripRoutes, open
 * the trip list from home, and drive the list, info, repeat and tip-time screens. They check the
 * results in four places: the backend's JSON, the AlarmModel rows in DBFlow, the alarms scheduled
 * on the AlarmManager shadow, and the stored messages and posted notifications once a reminder
 * fires. Each test's setup signs in one user, keeps that user and its backend state in fields,
 * clears the default car and resets the push settings. Start times are built relative to now in
 * the backend's text format, so the expected headers and alarm times hold on any day. Results of
 * child screens are handed back with returnTo, and main-looper work runs through frame.
 */
package com.talsaza.yudoandroidapp.ui.trip;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.TripRoutes;
import com.talsaza.yudoandroidapp.ui.msgcenter.msgdb.MsgModel;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.setting.tipset.model.PushGetResBody;
import com.talsaza.yudoandroidapp.ui.trip.alarm.AlarmModel;
import com.talsaza.yudoandroidapp.ui.trip.modle.TripListAdapterBean;
import com.talsaza.yudoandroidapp.ui.trip.tripinfo.RepeatTipActivity;
import com.talsaza.yudoandroidapp.ui.trip.tripinfo.TipTimeActivity;
import com.talsaza.yudoandroidapp.ui.trip.tripinfo.TripInfoActivity;
import com.talsaza.yudoandroidapp.ui.trip.triplist.TripListActivity;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelView;
import com.talsaza.yudoandroidapp.widget.view.datepicker.WheelViewAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trips: the list, adding, editing and deleting trips, labels, and the reminders they arm. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    /**
     * JUnit applies this rule around every test in the class.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Formats and parses in the JVM's default time zone, the same zone Calendar.getInstance uses
     * in day, so a time passed through at and then millis returns the same instant.
     */
    private static final SimpleDateFormat SERVER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * The start time as the info screen shows it.
     */
    private static final SimpleDateFormat SHOWN = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    /**
     * One minute in milliseconds, for reminder offsets such as 15 × MINUTE.
     */
    private static final long MINUTE = 60_000L;
    /**
     * One day, 86,400,000 ms, used for the next-week trigger.
     */
    private static final long DAY = 24 * 60 * MINUTE;
    /**
     * The car added in the add-trip test.
     */
    private static final String VIN = "LTRIP170000000017";

    /**
     * Set before each test to the backend's state and the signed-in user, which the helpers below
     * share.
     */
    private BackendState state;
    private BackendState.User user;

    @Before
    public void signIn() {
        state = AppDriver.backend().state;
        user = AppDriver.signIn("13800000017");
        // With no default car, the address row's checks depend only on what each test seeds.
        UserManager.getInstance().setmDefaultCar(null);
        // Empty push settings, so the notice switch stays unset until the app loads it; tests wait
        // for getNoticeSwitch() to become 1.
        UserManager.getInstance().setPushGetResBody(new PushGetResBody());
        // Butterknife stops clicks until its re-enabling post runs; one left over from an earlier
        // test (whose looper is gone) would block this test's clicks.
        try {
            // The field is static, hence the null target in setBoolean below.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Calendar day(int days, int hour, int minute) {
        // Works from the current local time, and DAY_OF_YEAR carries across a year's end; for
        // example, day(2, 0, 45) is two days from today at 00:45:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** A start time days from today at hour:minute, as the backend holds it. */
    private static String at(int days, int hour, int minute) {
        // Produces the text form the backend stores in startTime.
        return SERVER.format(day(days, hour, minute).getTime());
    }

    private static long millis(String time) throws Exception {
        // Epoch milliseconds for a backend time, used to compute the expected alarm times.
        return SERVER.parse(time).getTime();
    }

    /** The list's header for the day of a start time: the year shows only for a later year. */
    private static String header(String time) {
        // Compares the leading four-digit year with this year's; substring(5, 7) is the two-digit
        // month and substring(8, 10) the two-digit day, matching what rows() returns for a header.
        String year = time.startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))
                ? "" : time.substring(0, 4) + "年";
        return "# " + year + time.substring(5, 7) + "月" + time.substring(8, 10) + "日";
    }

    /** Home, then its trip tip line: the trip list, loaded. */
    private TripListActivity openTripList() {
        Activity home = AppDriver.launch();
        click(home.findViewById(R.id.tv_home_content_tips));
        TripListActivity list = (TripListActivity) AppDriver.follow(home);
        // The list has loaded once either the empty view shows or the list has an adapter.
        Waits.until(() -> list.findViewById(R.id.ll_trip_list_empty).getVisibility() == View.VISIBLE
                || ((ListView) list.findViewById(R.id.smv_trip_list)).getAdapter() != null);
        return list;
    }

    /** The list's rows: "# " and a day header's text, or a trip's title. */
    private static List<String> rows(TripListActivity list) {
        // A null adapter gives an empty list; items that are neither trips nor strings are
        // skipped.
        ListAdapter adapter = ((ListView) list.findViewById(R.id.smv_trip_list)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof TripListAdapterBean.TripItemAdapterBean) {
                rows.add(((TripListAdapterBean.TripItemAdapterBean) item).getTitle());
            } else if (item instanceof String) {
                rows.add("# " + item);
            }
        }
        return rows;
    }

    /** The row of the list at an adapter position, as laid out on screen. */
    private static ViewGroup row(TripListActivity list, int position) {
        ListView listView = list.findViewById(R.id.smv_trip_list);
        frame();
        // Child views are numbered from the first visible position, so the adapter position is
        // shifted; frame() lays out first so that the children exist.
        return (ViewGroup) listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /** Lets the main looper run a frame: layout, and what the app posted. */
    private static void frame() {
        // Advances the main looper's clock by 50 ms and runs what falls due within it.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Hands the result a screen finished with back to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // Consumes the parent's next started-for-result intent, so it must be the one for this
        // child; a start that ended without a result has to be taken off first.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * A tap: the screen is drawn first and the app's answer runs after (Butterknife's click
     * debouncing waits for both).
     */
    private static void click(View view) {
        frame();
        // Calls the listener directly, without touch events.
        view.performClick();
        frame();
    }

    /** A tap on a view that must be enabled: a disabled one ignores it. */
    private static void tap(View view) {
        // The message names the condition that failed.
        assertTrue("enabled", view.isEnabled());
        click(view);
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Waits until the reminders are as expected and stay so: the app rebuilds them on a thread of
     * its own after each trip list load (Home's too), so one rebuild may still follow another.
     */
    private static void remindersSettle(BooleanSupplier expected) throws InterruptedException {
        Waits.until(expected);
        // A rebuild that starts after the first match still has to leave the same result for the
        // second wait to pass.
        Thread.sleep(300);
        Waits.until(expected);
    }

    private static List<AlarmModel> alarmRows() {
        // All reminder rows the app keeps in DBFlow.
        return new Select().from(AlarmModel.class).queryList();
    }

    private static ShadowAlarmManager alarms() {
        // The shadow of the application's AlarmManager, which records every scheduled alarm.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
    }

    private static List<Long> triggers() {
        List<Long> triggers = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // One entry for each alarm still scheduled; cancelled ones are no longer listed.
            triggers.add(alarm.triggerAtTime);
        }
        return triggers;
    }

    private int requests(String request) {
        int count = 0;
        // Holds state's monitor while iterating and counts only exact matches, such as "POST
        // esb-stg02-master-user/schedule".
        synchronized (state) {
            for (String made : state.requests) {
                count += made.equals(request) ? 1 : 0;
            }
        }
        return count;
    }

    private JsonObject savedTrip(int index) {
        // The trip at that index in the user's "trips" array as the backend holds it.
        return TripRoutes.array(user, "trips").get(index).getAsJsonObject();
    }

    /**
     * Checks the day grouping of future trips and that a pull to refresh picks up a new trip and
     * rebuilds the reminders.
     */
    @Test
    public void listGroupsFutureTripsByDayAndPullToRefreshReloads() throws Exception {
        String dentist = at(1, 9, 0);
        TripRoutes.trip(user, "Dentist", dentist);
        TripRoutes.trip(user, "Gym", at(1, 18, 30));
        TripRoutes.trip(user, "Airport", at(2, 7, 15));
        TripRoutes.trip(user, "Yesterday", at(-1, 8, 0));
        // A weekly trip that began two weeks ago shows on its next weekday.
        JsonObject swim = TripRoutes.trip(user, "Swim", at(-14, 20, 0));
        // isOnce 0 makes the trip weekly, on the weekdays whose flags are 1.
        swim.addProperty("isOnce", 0);
        // Sets the weekday of three days from today, so the trip's next occurrence is day(3, 20,
        // 0).
        swim.addProperty(weekdayKey(day(3, 20, 0)), 1);
        TripListActivity list = openTripList();

        // The trip from yesterday, a one-off, is not listed; the three future days each get a
        // header.
        assertEquals(List.of(header(dentist), "Dentist", "Gym", header(at(2, 0, 0)), "Airport",
                header(at(3, 0, 0)), "Swim"), rows(list));
        long swimAt = millis(at(3, 20, 0));
        // Four reminders, for Dentist, Gym, Airport and Swim, with Swim's on its next weekly date.
        remindersSettle(() -> alarmRows().size() == 4 && triggers().size() == 4 && triggers().contains(swimAt));

        TripRoutes.trip(user, "Bank", at(1, 12, 0));
        ((com.chanven.lib.cptr.PtrFrameLayout) list.findViewById(R.id.ptr_trip_list)).autoRefresh();
        // Eight rows: three headers and five trips.
        Waits.until(() -> rows(list).size() == 8);
        // Bank at 12:00 falls between Dentist at 09:00 and Gym at 18:30.
        assertEquals(List.of(header(dentist), "Dentist", "Bank", "Gym"), rows(list).subList(0, 4));
        // The reminders are rebuilt from the list: one per trip, the old ones cancelled.
        long bankAt = millis(at(1, 12, 0));
        remindersSettle(() -> alarmRows().size() == 5 && triggers().size() == 5 && triggers().contains(bankAt));
    }

    private static String weekdayKey(Calendar calendar) {
        String[] keys = {"repeatSunday", "repeatMonday", "repeatTuesday", "repeatWednesday",
                "repeatThursday", "repeatFriday", "repeatSaturday"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
        // array; a Wednesday, 4, gives "repeatWednesday".
        return keys[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Walks the whole add-trip form from the empty list and checks the saved trip, its result code
     * and its reminder.
     */
    @Test
    public void addTripFromTheEmptyListSavesItAndArmsItsReminder() throws Exception {
        // The car is added with no location in its status yet.
        BackendState.Car car = state.addCar(user, VIN, "沪A17017");
        TripListActivity list = openTripList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_trip_list_empty).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.smv_trip_list).getVisibility());

        TextView empty = text(list, R.id.tv_add_trip);
        // Clicks the first clickable span in the empty-list text by calling its onClick directly.
        ClickableSpan link = ((Spanned) empty.getText()).getSpans(0, empty.length(), ClickableSpan.class)[0];
        link.onClick(empty);
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        TextView save = text(info, R.id.tv_base_title_action);
        // Save is disabled on the empty form.
        assertFalse(save.isEnabled());

        // The title takes at most 20 GBK bytes: ten Chinese characters.
        EditText title = info.findViewById(R.id.et_trip_add_title);
        title.setText("周一早上九点公司例会讨论");
        // Twelve characters are typed and ten are kept.
        assertEquals("周一早上九点公司例会", title.getText().toString());

        // The address: the place search opens once the car reports where it is; its pick comes back.
        Waits.until(() -> UserManager.getInstance().getmDefaultCar() != null);
        click(info.findViewById(R.id.rl_trip_add_address));
        // With no location reported yet, the address row shows a toast and starts nothing.
        Waits.until(() -> info.getString(R.string.have_no_vehicle_reltime_data).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(info).peekNextStartedActivity());
        car.status.addProperty("lat", 31.15);
        car.status.addProperty("lon", 121.8);
        click(info.findViewById(R.id.rl_trip_add_address));
        Waits.until(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent search = shadowOf(info).getNextStartedActivity();
        assertEquals(PoiSearchActivity.class.getName(), search.getComponent().getClassName());
        // Each tap on the address row asked for the car's location once.
        assertEquals(2, requests("POST esb-stg02-rt-veh/rt/getLocation"));
        PoiDbModel place = new PoiDbModel();
        place.setPoiId("B00155L3DC");
        place.setTitle("Pudong Airport");
        place.setSnippet("Shanghai");
        place.setLati(31.15);
        place.setLoti(121.8);
        // Delivers result code 7 with the picked place under RES_INTENT_DATA_POI, as the search
        // screen would.
        shadowOf(info).receiveResult(search, 7, new Intent().putExtra(PoiSearchActivity.RES_INTENT_DATA_POI, place));
        assertEquals("Pudong Airport", text(info, R.id.tv_trip_add_address).getText().toString());

        // The start: the day wheel runs up to 2031-01-01 00:00 China time (its last day is the 31st
        // of December west of China); a time already past is refused.
        click(info.findViewById(R.id.rl_trip_add_start_time));
        Dialog time = ShadowDialog.getLatestDialog();
        // The wheel with the year id lists days; its last item gives the end of the range.
        WheelViewAdapter days = ((WheelView) time.findViewById(R.id.year)).getViewAdapter();
        String lastDay = ((TextView) days.getItem(days.getItemsCount() - 1, null, null)).getText().toString();
        assertTrue(lastDay, lastDay.startsWith("2031年01月01日") || lastDay.startsWith("2030年12月31日"));
        // Today at 00:00, already past, so the save below is refused.
        pick(time, 0, 0, 0);
        tap(save);
        assertEquals("出发时间不能小于当前时间", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.rl_trip_add_start_time));
        // Two days from today at 00:30, moved to 00:45 below.
        pick(ShadowDialog.getLatestDialog(), 2, 0, 30);
        // Opened again, the wheels stand on that day and time; only the minute is changed.
        click(info.findViewById(R.id.rl_trip_add_start_time));
        time = ShadowDialog.getLatestDialog();
        ((WheelView) time.findViewById(R.id.min)).setCurrentItem(45);
        tap(time.findViewById(R.id.tv_time_select_confirm));
        String start = at(2, 0, 45);
        assertEquals(SHOWN.format(day(2, 0, 45).getTime()), text(info, R.id.tv_trip_add_start_time).getText().toString());

        // Repeat on Mondays and Wednesdays.
        click(info.findViewById(R.id.rl_trip_add_repeat));
        RepeatTipActivity repeat = (RepeatTipActivity) AppDriver.follow(info);
        click(repeat.findViewById(R.id.rl_trip_repeat_monday));
        click(repeat.findViewById(R.id.rl_trip_repeat_wednesday));
        // Leaving through the back arrow still returns the chosen days.
        click(repeat.findViewById(R.id.iv_base_title_back));
        returnTo(info, repeat);

        // Remind 15 minutes before.
        click(info.findViewById(R.id.rl_trip_add_tips_time));
        TipTimeActivity tip = (TipTimeActivity) AppDriver.follow(info);
        click(tip.findViewById(R.id.rl_trip_tip_time_fifteen));
        tap(tip.findViewById(R.id.tv_base_title_action));
        returnTo(info, tip);
        // The tip-time screen returns the 15-minute choice, shown in the form.
        assertEquals("15 min before", text(info, R.id.tv_trip_add_tips_time).getText().toString());

        // A blank title is refused.
        title.setText("   ");
        // A title of only spaces is refused although Save is enabled, and nothing is posted.
        tap(save);
        assertEquals(info.getString(R.string.please_input_title), ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("POST esb-stg02-master-user/schedule"));

        title.setText("Weekly meeting");
        tap(save);
        Waits.until(info::isFinishing);
        JsonObject saved = savedTrip(0);
        assertEquals("Weekly meeting", saved.get("title").getAsString());
        // The address is stored as the place's title and snippet joined by ",,".
        assertEquals("Pudong Airport,,Shanghai", saved.get("address").getAsString());
        assertEquals("B00155L3DC", saved.get("poiId").getAsString());
        assertEquals(start, saved.get("startTime").getAsString());
        assertEquals(15, saved.get("forewarnedMin").getAsInt());
        assertEquals(0, saved.get("isOnce").getAsInt());
        // repeatDays lists Monday first, so Monday and Wednesday give 1 at indexes 0 and 2.
        assertEquals(List.of(1, 0, 1, 0, 0, 0, 0), repeatDays(saved));
        // Saving ends the screen with result code 12.
        assertEquals(12, shadowOf(info).getResultCode());
        AlarmModel alarm = alarmRows().get(0);
        // The reminder row is tied to the trip by its scheduleSn.
        assertEquals(saved.get("scheduleSn").getAsString(), alarm.tripSn);
        // The reminder fires 15 minutes before the start.
        assertEquals(List.of(millis(start) - 15 * MINUTE), triggers());

        // Back in the list, which reloads and rebuilds the reminder.
        returnTo(list, info);
        Waits.until(() -> rows(list).contains("Weekly meeting"));
        long remindAt = millis(start) - 15 * MINUTE;
        // A new row id shows that the list's reload replaced the reminder rather than keeping the
        // old one.
        remindersSettle(() -> alarmRows().size() == 1 && alarmRows().get(0).id != alarm.id
                && triggers().equals(List.of(remindAt)));
    }

    /** Turns the start-time dialog's wheels to days from today, hour and minute, and confirms. */
    private static void pick(Dialog time, int days, int hour, int minute) {
        ((WheelView) time.findViewById(R.id.year)).setCurrentItem(days);
        ((WheelView) time.findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) time.findViewById(R.id.min)).setCurrentItem(minute);
        // Each wheel's index is its value: days from today (0 is today), the hour and the minute.
        tap(time.findViewById(R.id.tv_time_select_confirm));
    }

    private static List<Integer> repeatDays(JsonObject trip) {
        // Lists Monday first, unlike weekdayKey, which starts at Sunday.
        List<Integer> days = new ArrayList<>();
        for (String day : new String[]{"repeatMonday", "repeatTuesday", "repeatWednesday", "repeatThursday",
                "repeatFriday", "repeatSaturday", "repeatSunday"}) {
            days.add(trip.get(day).getAsInt());
        }
        return days;
    }

    /**
     * Checks that leaving an edit asks before discarding, and that a saved edit updates the same
     * trip and moves its reminder.
     */
    @Test
    public void editTripAsksBeforeDiscardingAndSavesWithTheReminderRearmed() throws Exception {
        String start = at(2, 9, 0);
        JsonObject trip = TripRoutes.trip(user, "Dentist", start);
        // 30 minutes before 09:00 puts the reminder at 08:30.
        trip.addProperty("forewarnedMin", 30);
        TripListActivity list = openTripList();
        long remindAt = millis(start) - 30 * MINUTE;
        remindersSettle(() -> alarmRows().size() == 1 && triggers().equals(List.of(remindAt)));

        // Leaving with a change asks first; discarding keeps the trip as it was.
        click(row(list, 1).findViewById(R.id.ll_trip_list_content));
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        ((EditText) info.findViewById(R.id.et_trip_add_title)).setText("Dentist visit");
        info.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(info.getString(R.string.trip_discard_editing),
                ((TextView) ask.findViewById(R.id.tv_dialog_common_confirm_title)).getText().toString());
        click(ask.findViewById(R.id.btn_dialog_common_confirm_ok));
        // Confirming the dialog discards the change and closes the screen, and no update reaches
        // the backend.
        assertTrue(info.isFinishing());
        assertEquals(0, requests("PUT esb-stg02-master-user/schedule"));
        // That page ended without a result.
        shadowOf(list).getNextStartedActivityForResult();

        // Edit again: a new title and a reminder one hour before.
        click(row(list, 1).findViewById(R.id.ll_trip_list_content));
        TripInfoActivity again = (TripInfoActivity) AppDriver.follow(list);
        ((EditText) again.findViewById(R.id.et_trip_add_title)).setText("Dentist visit");
        click(again.findViewById(R.id.rl_trip_add_tips_time));
        TipTimeActivity tip = (TipTimeActivity) AppDriver.follow(again);
        click(tip.findViewById(R.id.rl_trip_tip_time_one_hour));
        tap(tip.findViewById(R.id.tv_base_title_action));
        returnTo(again, tip);
        tap(again.findViewById(R.id.tv_base_title_action));
        Waits.until(again::isFinishing);

        JsonObject saved = savedTrip(0);
        // The same scheduleSn shows the trip was updated in place, not added again.
        assertEquals(trip.get("scheduleSn").getAsString(), saved.get("scheduleSn").getAsString());
        assertEquals("Dentist visit", saved.get("title").getAsString());
        assertEquals(60, saved.get("forewarnedMin").getAsInt());
        assertEquals(start, saved.get("startTime").getAsString());
        // The reminder moves to 08:00, one hour before the start.
        assertEquals(List.of(millis(start) - 60 * MINUTE), triggers());
        returnTo(list, again);
        Waits.until(() -> rows(list).contains("Dentist visit"));
    }

    /**
     * Checks that the workday choice in the repeat screen gives Monday to Friday on the saved
     * trip.
     */
    @Test
    public void repeatDoneReturnsMondayToFridayAndTheSavedTripCarriesIt() {
        TripRoutes.trip(user, "Dentist", at(2, 9, 0));
        TripListActivity list = openTripList();
        click(row(list, 1).findViewById(R.id.ll_trip_list_content));
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        click(info.findViewById(R.id.rl_trip_add_repeat));
        RepeatTipActivity repeat = (RepeatTipActivity) AppDriver.follow(info);
        // The workday shortcut sets Monday to Friday in one tap.
        click(repeat.findViewById(R.id.tv_trip_work_day));
        tap(repeat.findViewById(R.id.tv_base_title_action));
        returnTo(info, repeat);
        assertEquals(info.getString(R.string.every_workday), text(info, R.id.tv_trip_add_repeat).getText().toString());

        tap(info.findViewById(R.id.tv_base_title_action));
        Waits.until(info::isFinishing);
        assertEquals(0, savedTrip(0).get("isOnce").getAsInt());
        // Five weekdays set and the weekend clear, in Monday-first order.
        assertEquals(List.of(1, 1, 1, 1, 1, 0, 0), repeatDays(savedTrip(0)));
    }

    /**
     * Deletes one trip by swiping its row and another from its page, checking that each removes
     * the backend record, the alarm and the reminder row.
     */
    @Test
    public void deleteTripBySwipeOrFromItsPageCancelsItsReminder() throws Exception {
        TripRoutes.trip(user, "Dentist", at(1, 9, 0));
        String airport = at(2, 7, 0);
        TripRoutes.trip(user, "Airport", airport);
        TripListActivity list = openTripList();
        remindersSettle(() -> alarmRows().size() == 2 && triggers().size() == 2);

        // Swipe the Dentist row to the left and tap its Delete button.
        ListView listView = list.findViewById(R.id.smv_trip_list);
        ViewGroup dentist = row(list, 1);
        // The row's last child is its swipe menu.
        ViewGroup menu = (ViewGroup) dentist.getChildAt(dentist.getChildCount() - 1);
        swipeLeft(listView, dentist);
        // After the swipe the menu stands fully open at the row's right edge.
        assertEquals(dentist.getWidth() - menu.getWidth(), menu.getLeft());
        assertEquals(list.getString(R.string.delete), ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText());
        click(menu.getChildAt(0));
        Waits.until(() -> rows(list).size() == 2);
        assertEquals(List.of(header(airport), "Airport"), rows(list));
        // Only Airport is left on the backend.
        assertEquals(1, TripRoutes.array(user, "trips").size());
        // With no forewarnedMin set, the remaining reminder falls at Airport's start itself.
        assertEquals(List.of(millis(airport)), triggers());
        assertEquals(1, alarmRows().size());

        // Open Airport and delete it from its page.
        click(row(list, 1).findViewById(R.id.ll_trip_list_content));
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        tap(info.findViewById(R.id.btn_trip_delete));
        Waits.until(info::isFinishing);
        // Deleting from the page ends it with result code 13.
        assertEquals(13, shadowOf(info).getResultCode());
        returnTo(list, info);
        assertEquals(0, TripRoutes.array(user, "trips").size());
        assertEquals(List.of(), triggers());
        assertEquals(0, alarmRows().size());
        // With no trips left, the empty view shows again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_trip_list_empty).getVisibility());
    }

    private static void swipeLeft(ListView listView, View row) {
        // Starts 20 px inside the list's right edge and moves left in ten steps of 30 px, 10 ms
        // apart, then lifts 300 px to the left at 120 ms; the 500 ms idle lets the menu finish
        // opening.
        long down = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = listView.getWidth() - 20;
        listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            listView.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * 30, y, 0));
        }
        listView.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /**
     * Checks the label grid: loading, adding new labels, choosing existing ones, and deleting with
     * a long press and its cross.
     */
    @Test
    public void labelsAreListedAddedAndDeleted() {
        TripRoutes.label(user, "Work");
        TripRoutes.label(user, "Family");
        TripListActivity list = openTripList();
        click(list.findViewById(R.id.iv_trip_add));
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        // (Without a bound car there is no address search.)
        click(info.findViewById(R.id.rl_trip_add_address));
        // Without a bound car, the address row only shows this toast.
        assertEquals(info.getString(R.string.home_error_need_bind_car), ShadowToast.getTextOfLatestToast());
        GridView labels = info.findViewById(R.id.gv_trip_info_lable);
        GridView chosen = info.findViewById(R.id.gv_trip_info_lable_add);
        // The two seeded labels have loaded.
        Waits.until(() -> labels.getAdapter() != null && labels.getAdapter().getCount() == 2);

        // A new label is added on the backend, listed first and chosen for the trip.
        addLabel(info, "Gym");
        Waits.until(() -> labels.getAdapter().getCount() == 3);
        // The new label is listed first and added to the chosen grid.
        assertEquals(List.of("Gym", "Work", "Family"), labelTexts(labels));
        assertEquals(List.of("Gym"), labelTexts(chosen));
        assertEquals(3, TripRoutes.array(user, "labels").size());
        // One that exists is chosen, not added again.
        addLabel(info, "Work");
        // Entering an existing label chooses it instead, so only one label POST was made in all.
        assertEquals(info.getString(R.string.exist_label_have_selected_automatic), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Gym", "Work"), labelTexts(chosen));
        assertEquals(1, requests("POST esb-stg02-master-user/schedule/label"));

        // A long press marks a label for deleting; its cross deletes it.
        frame();
        // Index 2 is Family, after Gym and Work.
        View family = labels.getChildAt(2);
        // The long press shows the delete cross on that label.
        family.findViewById(R.id.ll_lable).performLongClick();
        View cross = family.findViewById(R.id.iv_lable_delete);
        assertEquals(View.VISIBLE, cross.getVisibility());
        click(cross);
        Waits.until(() -> labels.getAdapter().getCount() == 2);
        assertEquals(List.of("Gym", "Work"), labelTexts(labels));
        JsonArray left = TripRoutes.array(user, "labels");
        assertEquals(2, left.size());
        // The backend keeps Work and then Gym.
        assertEquals("Gym", left.get(1).getAsJsonObject().get("label").getAsString());
    }

    private static void addLabel(TripInfoActivity info, String name) {
        // Tapping the label field opens an input dialog; the name typed there is submitted with
        // its add button.
        click(info.findViewById(R.id.ed_trip_add_lable));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_lable)).setText(name);
        click(input.findViewById(R.id.tv_input_lable_add));
    }

    private static List<String> labelTexts(GridView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // The grid's items are LableResBean instances.
            texts.add(((com.talsaza.yudoandroidapp.ui.trip.modle.LableResBean) item).getLabel());
        }
        return texts;
    }

    /**
     * Adds a trip whose reminder, five minutes before its start, is due in a few seconds, pulls
     * the list to refresh, and returns its start once its reminder is armed.
     */
    private long tripRemindingSoon(TripListActivity list, String title, boolean weekly) throws Exception {
        // Cuts the current time to whole seconds and adds 5 minutes and 4 seconds, so the reminder
        // is about 4 s away on a whole second; from 1,000,700 ms, the start is 1,304,000 and the
        // reminder 1,004,000.
        long start = (System.currentTimeMillis() / 1000 + 5 * 60 + 4) * 1000;
        Calendar startDay = Calendar.getInstance();
        startDay.setTimeInMillis(start);
        JsonObject trip = TripRoutes.trip(user, title, SERVER.format(startDay.getTime()));
        trip.addProperty("address", "Office,,Pudong");
        trip.addProperty("forewarnedMin", 5);
        if (weekly) {
            trip.addProperty("isOnce", 0);
            // A weekly trip set on its own weekday repeats a week later.
            trip.addProperty(weekdayKey(startDay), 1);
        }
        ((com.chanven.lib.cptr.PtrFrameLayout) list.findViewById(R.id.ptr_trip_list)).autoRefresh();
        // The refresh has armed exactly one alarm, five minutes before the start.
        Waits.until(() -> triggers().equals(List.of(start - 5 * MINUTE)));
        return start;
    }

    /** Waits for the armed reminder's time and lets AlarmManager fire it. */
    private static void fireWhenDue() throws InterruptedException {
        // Sleeps in real time until 100 ms past the trigger (not at all if that is already past),
        // then fires the alarm through the shadow and runs what it posted.
        ShadowAlarmManager.ScheduledAlarm due = alarms().peekNextScheduledAlarm();
        Thread.sleep(Math.max(0, due.triggerAtTime - System.currentTimeMillis() + 100));
        alarms().fireAlarm(due);
        frame();
    }

    private static List<Notification> notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
    }

    /**
     * Checks that a fired weekly reminder stores an unread message, posts one notification and is
     * armed again for the next week.
     */
    @Test
    public void reminderStoresTheMessageNotifiesAndRearmsAWeeklyTrip() throws Exception {
        TripListActivity list = openTripList();
        // The notice switch loaded from the backend is on.
        Waits.until(() -> UserManager.getInstance().getPushGetResBody().getNoticeSwitch() == 1);
        long start = tripRemindingSoon(list, "Standup", true);
        fireWhenDue();

        MsgModel message = new Select().from(MsgModel.class).querySingle();
        assertEquals("Standup", message.msgTitle);
        // The message body is the address's part before ",,".
        assertEquals("Office", message.msgContent);
        assertEquals(user.nevUserId, message.nevUserId);
        assertFalse(message.isRead);
        assertEquals(1, notifications().size());
        assertEquals("Standup", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Armed again for the same time next week.
        List<Long> next = triggers();
        assertEquals(1, next.size());
        // One week later, within a second.
        assertEquals(start + 7 * DAY - 5 * MINUTE, next.get(0), 1000);
        assertEquals(1, alarmRows().size());
    }

    /**
     * Checks that with the notice switch off a fired one-off reminder is only stored as a message,
     * with no notification and nothing armed again.
     */
    @Test
    public void oneOffReminderWithTheNoticeSwitchOffIsOnlyStored() throws Exception {
        JsonObject pushSet = new JsonObject();
        pushSet.addProperty("activitySwitch", 1);
        pushSet.addProperty("alarmSwitch", 1);
        pushSet.addProperty("noticeSwitch", 0);
        user.extra.add("pushSet", pushSet);
        TripListActivity list = openTripList();
        // The push settings, with notices off, have been fetched once before the trip is added.
        Waits.until(() -> requests("GET esb-stg02-master-user/v2/users/" + user.nevUserId + "/pushset") == 1);
        tripRemindingSoon(list, "Dentist", false);
        fireWhenDue();

        assertEquals("Dentist", new Select().from(MsgModel.class).querySingle().msgTitle);
        assertEquals(0, notifications().size());
        // A one-off trip is not armed again, and its reminder row is removed.
        assertEquals(List.of(), triggers());
        assertEquals(0, alarmRows().size());
    }

    /** A trip whose one-off reminder has already fired can still be edited: the save goes through and arms it again. */
    @Test
    public void editingATripAfterItsReminderFiredSavesItAndArmsItAgain() throws Exception {
        // Checks that a trip can still be edited and saved after its one-off reminder has fired,
        // and that saving arms a reminder again.
        TripListActivity list = openTripList();
        Waits.until(() -> UserManager.getInstance().getPushGetResBody().getNoticeSwitch() == 1);
        tripRemindingSoon(list, "Dentist", false);
        fireWhenDue();
        // Firing the one-off reminder removed its row.
        assertEquals(0, alarmRows().size());

        // The list is still open: the user opens the trip, renames it and saves.
        click(row(list, 1).findViewById(R.id.ll_trip_list_content));
        TripInfoActivity info = (TripInfoActivity) AppDriver.follow(list);
        ((EditText) info.findViewById(R.id.et_trip_add_title)).setText("Dentist visit");
        tap(info.findViewById(R.id.tv_base_title_action));
        Waits.until(info::isFinishing);

        JsonObject saved = savedTrip(0);
        assertEquals("Dentist visit", saved.get("title").getAsString());
        assertEquals(12, shadowOf(info).getResultCode());
        // The save arms one new reminder, tied to the same trip.
        assertEquals(1, alarmRows().size());
        assertEquals(saved.get("scheduleSn").getAsString(), alarmRows().get(0).tripSn);
    }
}

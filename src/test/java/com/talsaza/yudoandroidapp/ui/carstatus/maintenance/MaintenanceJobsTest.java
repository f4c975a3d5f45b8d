/*
 * Drives the maintenance screens reached from the car status screen's check tab: store list and
 * search, store detail with call and route, booking, order history, and the order view with
 * cancel. setUp signs in through CarDriver and grants location and storage permissions. It then
 * registers three stores at known distances north of the GPS fix, one past maintenance record and
 * one future booking at the Jiulongpo store. The private helpers walk a person's path (main,
 * orderScreen, history, query) and read rows and texts back as plain strings for comparison. Every
 * wait goes through this class's until, which keeps feeding a GPS fix at LAT/LON while the main
 * looper runs.
 */
package com.talsaza.yudoandroidapp.ui.carstatus.maintenance;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.host.backend.AMapRoutes;
import com.talsaza.yudoandroidapp.host.backend.MaintenanceRoutes;
import com.talsaza.yudoandroidapp.ui.carstatus.CarDriver;
import com.talsaza.yudoandroidapp.ui.carstatus.CarStatusActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.agency.Agency4sDetailActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.history.MaintenanceHistoryActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.main.MaintenanceMainActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.order.MaintenanceOrderActivity;
import com.talsaza.yudoandroidapp.ui.carstatus.fragment.detection.maintenance.order.query.MaintenanceOrderQueryActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static com.talsaza.yudoandroidapp.host.AppDriver.findAll;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.VIN;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.text;
import static com.talsaza.yudoandroidapp.ui.carstatus.CarDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The maintenance jobs, each from the car status screen's check tab, against the dealer system stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MaintenanceJobsTest {
    /**
     * The position the simulated GPS reports on every poll; store latitudes in setUp are offsets
     * from it, and one degree of latitude is about 111 km.
     */
    private static final double LAT = 29.5600;
    private static final double LON = 106.5500;
    /**
     * Number the user signs in with, and also the contact number on the orders booked in setUp and
     * in the history test.
     */
    private static final String MOBILE = "13800000018";

    /**
     * Built fresh in setUp and closed in tearDown; it holds the signed-in user, the car and the Rx
     * test clock.
     */
    private CarDriver driver;
    /**
     * Store records from MaintenanceRoutes.store; tests pass them to book, and one test changes
     * jiangbei's isBookable.
     */
    private JsonObject jiangbei;
    private JsonObject nanan;
    private JsonObject jiulongpo;
    /**
     * Id of the future order made in setUp, kept so a test can change its status on the server.
     */
    private String booked;

    @Before
    public void setUp() {
        driver = new CarDriver(MOBILE);
        // Granted up front so these permissions are already held when the screens ask for them.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Offsets of 0.0135, 0.027 and 0.045 degrees put Jiangbei about 1.5 km, Jiulongpo about 3
        // km and Nanan about 5 km north, which gives the distance order and the 4 to 5 km label
        // the list test asserts.
        jiangbei = MaintenanceRoutes.store("D001", "渝都江北4S店", "江北区建新北路1号", "02361110001", LAT + 0.0135, LON, true);
        nanan = MaintenanceRoutes.store("D002", "渝都南岸4S店", "南岸区南坪正街9号", "02361110002", LAT + 0.045, LON, true);
        jiulongpo = MaintenanceRoutes.store("D003", "渝都九龙坡4S店", "九龙坡区杨家坪8号", "02361110003", LAT + 0.027, LON, true);
        // Last maintenance at D002, the store the own-store card is expected to show; the time is
        // one hour later than exactly 100 days ago, so the record's age is not a whole number of
        // days.
        MaintenanceRoutes.record(driver.car, "D002", 12000, 8000,
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(100) + TimeUnit.HOURS.toMillis(1));
        // Visit tomorrow at 10:00, with seconds appended to make "yyyy-MM-dd HH:mm:ss".
        booked = MaintenanceRoutes.book(VIN, jiulongpo, "张三", MOBILE, at(1, 10, 0) + ":00", "换机油");
    }

    @After
    public void tearDown() {
        // Closing the screens and resetting the Rx hook keeps one test's subscribers and clock out
        // of the next.
        driver.finish();
    }

    @Test
    public void mainShowsDueAndOwnStoreSortsStoresAndSearches() {
        MaintenanceMainActivity main = main();
        // The remaining miles and days come from the record made in setUp.
        assertEquals("1000", text(main, R.id.tv_maintenance_main_last_miles));
        assertEquals("80", text(main, R.id.tv_maintenance_main_last_day));
        assertEquals("渝都南岸4S店", text(main, R.id.tv_maintenance_main_4s_detail_name));
        assertEquals("南岸区南坪正街9号", text(main, R.id.tv_maintenance_main_4s_detail_address));
        // The location service reports map (GCJ-02) coordinates, a few hundred metres off the GPS fix.
        assertTrue(text(main, R.id.tv_maintenance_main_4s_detail_distance).matches("[45]\\.\\dkm"));
        assertEquals("Book", text(main, R.id.tv_maintenance_main_my_4s_order_state));
        // The booked store appears in the order progress area because of the setUp booking.
        assertEquals("渝都九龙坡4S店", text(main, R.id.ll_maintenance_main_order_process_4s_name));
        // The store with an order first, then by distance.
        assertEquals(Arrays.asList("渝都九龙坡4S店 Booked", "渝都江北4S店 Book", "渝都南岸4S店 Book"),
                rows(main));

        // A matching name leaves one row; a name that matches nothing shows the no-result text and
        // hides the list instead of leaving it empty.
        search(main, "江北");
        assertEquals(Arrays.asList("渝都江北4S店 Book"), rows(main));
        search(main, "大渡口");
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_maintenance_main_no_result).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rv_maintenance_main_4s_list).getVisibility());
    }

    @Test
    public void storeDetailShowsTheStoreCallsAndNavigates() {
        MaintenanceMainActivity main = main();
        // Row 1 is Jiangbei, because row 0 holds the booked Jiulongpo store, which is ranked
        // first.
        row(main, 1).findViewById(R.id.rlItemMaintenanceMainBg).performClick();
        Agency4sDetailActivity detail = driver.open(main, Agency4sDetailActivity.class);
        assertEquals("渝都江北4S店", text(detail, R.id.tv_agency_4s_detail_title));
        assertEquals("江北区建新北路1号", text(detail, R.id.tv_agency_4s_detail_address));
        assertEquals("联系电话: 02361110001", text(detail, R.id.tv_agency_4s_detail_phone));
        ConvenientBanner<?> banner = detail.findViewById(R.id.cb_agency_4s_detail_banner);
        assertTrue(findAll(banner, ViewPager.class).get(0).getAdapter().getCount() >= 3);

        // Granted only here, where the call is made; setUp grants location and storage only.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CALL_PHONE);
        driver.tap(detail, R.id.iv_agency_4s_detail_call);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02361110001", call.getDataString());

        // Two places for the map search to answer with; the second sits at the store's address and
        // coordinates, and the route's end is expected to be it.
        AMapRoutes.place("解放碑", "渝中区民族路1号", "风景名胜", LAT, LON);
        AMapRoutes.place("建新北路", "江北区建新北路1号", "汽车服务", LAT + 0.0135, LON);
        driver.tap(detail, R.id.ll_agency_4s_detail_go_now);
        // The route screen may be started only after more looper work, so wait for it instead of
        // reading at once.
        until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        // Route planning is the navigation area's screen: here only what it is started with.
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        PoiDbModel from = (PoiDbModel) route.getSerializableExtra(RoutePlanActivity.INTENT_DATA_START_POI);
        PoiDbModel to = (PoiDbModel) route.getSerializableExtra(RoutePlanActivity.INTENT_DATA_END_POI);
        // The start carries the alias for the user's own position, and the end the place found at
        // the store's address.
        assertEquals("我的位置 建新北路", from.getAlias() + " " + to.getTitle());
    }

    @Test
    public void bookMaintenance() {
        MaintenanceOrderActivity order = orderScreen();
        assertEquals("渝都江北4S店", text(order, R.id.tv_maintenance_order_4s_title));
        assertEquals("江北区建新北路1号", text(order, R.id.tv_maintenance_order_4s_address));
        // A width above zero shows the address is laid out with room, not squeezed out by the
        // title.
        assertTrue(order.findViewById(R.id.tv_maintenance_order_4s_address).getWidth() > 0);
        ((EditText) order.findViewById(R.id.et_maintenance_order_name)).setText("李四");
        ((EditText) order.findViewById(R.id.et_maintenance_order_phone)).setText("13900000001");
        ((EditText) order.findViewById(R.id.et_maintenance_order_input_description)).setText("更换轮胎");
        // The day after tomorrow at 10:30, inside opening hours.
        pick(order, 2, 10, 30);
        assertEquals(at(2, 10, 30), text(order, R.id.tv_maintenance_order_time));
        driver.tap(order, R.id.btn_maintenance_order_confirm);
        until(() -> "提交成功，请等待4S店与您联系".equals(toast()));
        assertTrue(order.isFinishing());
        // Index 1, because index 0 is the order booked in setUp.
        JsonObject made = MaintenanceRoutes.orders().get(1);
        assertEquals("D001", made.get("dealerCode").getAsString());
        // The visit time gains ":00" because the server keeps it with seconds.
        assertEquals("李四 13900000001 更换轮胎 " + at(2, 10, 30) + ":00 " + VIN,
                fields(made, "userName", "mobile", "comments", "visitTime", "vin"));
    }

    @Test
    public void historyListsOrdersPageByPageWithStatus() {
        // Codes cycled by i % 5; the rows below map "0" to Booked, "9" to Cancelled, "2" to In
        // service and "1" to Car arrived.
        String[] statuses = {"0", "1", "2", "3", "9"};
        // Eleven past orders plus the setUp order make twelve, so reaching row 11 needs the list
        // to load more when scrolled.
        for (int i = 0; i < 11; i++) {
            String id = MaintenanceRoutes.book(VIN, jiangbei, "张三", MOBILE, at(-i - 1, 9, 0) + ":00", "保养" + i);
            MaintenanceRoutes.setStatus(id, statuses[i % statuses.length]);
        }
        MaintenanceHistoryActivity history = history(main());
        RecyclerView list = history.findViewById(R.id.rv_maintenance_history_order_list);
        // For example, i = 10 gives 保养10, a visit 11 days back and code statuses[10 % 5] = "0",
        // shown as Booked; i = 9 gives statuses[4] = "9", Cancelled.
        assertEquals("保养10 " + at(-11, 9, 0) + " 渝都江北4S店 Booked", historyRow(list, 0));
        assertEquals("保养9 " + at(-10, 9, 0) + " 渝都江北4S店 Cancelled", historyRow(list, 1));
        assertEquals("保养7 " + at(-8, 9, 0) + " 渝都江北4S店 In service", historyRow(list, 3));
        assertEquals("保养6 " + at(-7, 9, 0) + " 渝都江北4S店 Car arrived", historyRow(list, 4));

        // Scrolls far past the end so the list asks for more orders; the wait then counts orders
        // only, without the footer.
        list.scrollBy(0, 10 * list.getHeight());
        until(() -> adapterItems(list) >= 12);
        list.scrollToPosition(11);
        until(() -> list.findViewHolderForAdapterPosition(11) != null);
        // The setUp order, with a future visit, is last and shows Booking, a status this loop
        // never set.
        assertEquals("换机油 " + at(1, 10, 0) + " 渝都九龙坡4S店 Booking", historyRow(list, 11));
    }

    @Test
    public void orderViewCancelsAnOpenOrderButNotAFinishedOne() {
        // A finished order three days back; its earlier visit puts it at history row 0 and the
        // setUp order at row 1.
        String finished = MaintenanceRoutes.book(VIN, nanan, "张三", MOBILE, at(-3, 15, 0) + ":00", "年检");
        MaintenanceRoutes.setStatus(finished, "3");
        MaintenanceHistoryActivity history = history(main());
        RecyclerView list = history.findViewById(R.id.rv_maintenance_history_order_list);

        MaintenanceOrderQueryActivity query = query(history, list, 1);
        // The order view's texts joined with single spaces, in the order of the ids below.
        assertEquals("渝都九龙坡4S店 联系电话： 02361110003 张三 " + MOBILE + " " + at(1, 10, 0) + " Status: Booking 换机油",
                texts(query, R.id.tv_maintenance_query_4s_title, R.id.tv_maintenance_query_4s_phone,
                        R.id.tv_maintenance_query_name, R.id.tv_maintenance_query_phone, R.id.tv_maintenance_query_time,
                        R.id.tv_maintenance_query_status, R.id.tv_maintenance_order_input_description));
        assertTrue(query.findViewById(R.id.tv_maintenance_query_4s_address).getWidth() > 0);
        driver.tap(query, R.id.btn_maintenance_order_cancel);
        driver.confirm();
        until(() -> "Booking cancelled".equals(toast()));
        assertTrue(query.isFinishing());
        // orders() index 0 is the setUp order, now "9" on the server after the cancel.
        assertEquals("9", MaintenanceRoutes.orders().get(0).get("orderStatus").getAsString());

        MaintenanceOrderQueryActivity done = query(history, list, 0);
        assertEquals("Status: Finished", text(done, R.id.tv_maintenance_query_status));
        View cancel = done.findViewById(R.id.btn_maintenance_order_cancel);
        assertFalse(cancel.isClickable());
        // A real touch, not performClick: performClick runs the click listener even on a view that
        // is not clickable, whereas a touch clicks only a clickable view.
        touch(cancel);
        // No confirm dialog opened, and the server status of the finished order stays "3".
        assertNull(CarDriver.dialogWith(R.id.btn_dialog_common_confirm_ok));
        assertEquals("3", MaintenanceRoutes.orders().get(1).get("orderStatus").getAsString());
    }

    /** Booking is refused without a name, for the default (past) time, outside 9-18 h; the picker refuses a past time. */
    @Test
    public void bookingRefusesMissingNamePastAndClosedTimes() {
        MaintenanceOrderActivity order = orderScreen();
        // With nothing filled in, the name is the first check to refuse.
        driver.tap(order, R.id.btn_maintenance_order_confirm);
        assertEquals("Please enter your name", toast());
        ((EditText) order.findViewById(R.id.et_maintenance_order_name)).setText("李四");
        ((EditText) order.findViewById(R.id.et_maintenance_order_phone)).setText("13900000001");
        driver.tap(order, R.id.btn_maintenance_order_confirm);
        // A new order's default time is already past, so confirming without picking is refused.
        assertEquals("The time has already passed", toast());
        // 18:00 is outside opening hours: the closing hour itself is refused.
        pick(order, 1, 18, 0);
        driver.tap(order, R.id.btn_maintenance_order_confirm);
        assertEquals("Please choose a time within opening hours", toast());
        // Yesterday is refused in the picker itself, and the shown time keeps the previous pick.
        pick(order, -1, 10, 0);
        assertEquals("请不要预约过去的时间", toast());
        assertEquals(at(1, 18, 0), text(order, R.id.tv_maintenance_order_time));
        assertFalse(order.isFinishing());
        // None of the refused attempts reached the booking endpoint.
        assertEquals(0, driver.count("POST esb-stg02-master-dms/vehMaintenance/maintenance"));
    }

    /** A store that takes no bookings opens no booking; a cancel the server refuses reloads the order. */
    @Test
    public void unbookableStoreAndRefusedCancel() {
        // Marked unbookable after setUp registered it and before the screen loads the store list.
        jiangbei.addProperty("isBookable", 0);
        MaintenanceMainActivity main = main();
        row(main, 1).findViewById(R.id.llItemMaintenanceMainOrder).performClick();
        // The order button of the unbookable store starts no screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        row(main, 1).findViewById(R.id.rlItemMaintenanceMainBg).performClick();
        Agency4sDetailActivity detail = driver.open(main, Agency4sDetailActivity.class);
        assertFalse(detail.findViewById(R.id.btn_agency_4s_detail_order).isClickable());

        row(main, 0).findViewById(R.id.llItemMaintenanceMainOrder).performClick();
        MaintenanceOrderQueryActivity query = driver.open(main, MaintenanceOrderQueryActivity.class);
        until(() -> text(query, R.id.tv_maintenance_query_status).endsWith("Booking"));
        // The server moves the order to in service before the cancel, so the cancel is refused and
        // the screen reloads the order.
        MaintenanceRoutes.setStatus(booked, "2");
        driver.tap(query, R.id.btn_maintenance_order_cancel);
        driver.confirm();
        until(() -> text(query, R.id.tv_maintenance_query_status).endsWith("In service"));
        assertFalse(query.isFinishing());
        assertFalse(query.findViewById(R.id.btn_maintenance_order_cancel).isClickable());
    }

    // ---- the screens a person goes through

    /** Car status, its check tab, the maintenance card: the maintenance screen, loaded where I stand. */
    private MaintenanceMainActivity main() {
        // The check tab is at index 1 of the status screen's tabs.
        CarStatusActivity status = driver.carStatus();
        ((TabLayout) status.findViewById(R.id.tab_car_status_title)).getTabAt(1).select();
        // Waits for the maintenance card and for a current point in the app's location manager, so
        // the maintenance screen opens with a position to measure store distances from.
        until(() -> status.findViewById(R.id.rl_car_detection_maintenance_bg) != null
                && com.talsaza.yudoandroidapp.base.manager.LocationManager.getInstance().getmCurrentPoint() != null);
        driver.tap(status, R.id.rl_car_detection_maintenance_bg);
        MaintenanceMainActivity main = driver.open(status, MaintenanceMainActivity.class);
        SwipeRefreshLayout refresh = main.findViewById(R.id.srl_maintenance_main_refresh_bg);
        RecyclerView list = main.findViewById(R.id.rv_maintenance_main_4s_list);
        // Loaded once the refresh has ended and at least one store row exists.
        until(() -> !refresh.isRefreshing() && adapterItems(list) > 0);
        titled(main);
        return main;
    }

    /** The Jiangbei store's book button on the maintenance screen. */
    private MaintenanceOrderActivity orderScreen() {
        MaintenanceMainActivity main = main();
        // Row 1's order button, for the Jiangbei store.
        row(main, 1).findViewById(R.id.llItemMaintenanceMainOrder).performClick();
        return titled(driver.open(main, MaintenanceOrderActivity.class));
    }

    private MaintenanceHistoryActivity history(MaintenanceMainActivity main) {
        // The title bar's action opens the order history.
        driver.tap(main, R.id.rl_base_title_action_bg);
        MaintenanceHistoryActivity history = driver.open(main, MaintenanceHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_maintenance_history_order_list);
        // Also waits for row 0's view, so callers can read it at once.
        until(() -> adapterItems(list) > 0 && list.findViewHolderForAdapterPosition(0) != null);
        titled(history);
        return history;
    }

    private MaintenanceOrderQueryActivity query(Activity history, RecyclerView list, int position) {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlItemMaintenanceOrderHistoryBg).performClick();
        MaintenanceOrderQueryActivity query = driver.open(history, MaintenanceOrderQueryActivity.class);
        until(() -> text(query, R.id.tv_maintenance_query_status).startsWith("Status"));
        titled(query);
        return query;
    }

    /** The screen's title can be seen: it has a width beside Back in the title bar. */
    private static <T extends Activity> T titled(T screen) {
        // A width above zero means the title was laid out with room beside Back, not merely given
        // text.
        assertTrue(text(screen, R.id.tv_base_title_title).length() > 0 && screen.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        return screen;
    }

    private void search(Activity main, String name) {
        ((EditText) main.findViewById(R.id.et_maintenance_main_search_4s)).setText(name);
        // Running the looper lets the changed search text reach the list.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the time, turns the picker's wheels to the day from today at the hour and minute, confirms. */
    private void pick(Activity order, int days, int hour, int minute) {
        driver.tap(order, R.id.tv_maintenance_order_time);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = findAll(dialog.getWindow().getDecorView(), NumberPicker.class);
        Calendar c = day(days);
        // The wheels are set in view order as year, month, day, hour, minute; Calendar months
        // start at 0, hence the + 1.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), hour, minute};
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        for (TextView button : findAll(dialog.getWindow().getDecorView(), TextView.class)) {
            // Clicks each text view labelled 确定, the picker's confirm button.
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    // ---- reading the screens

    private View row(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.rv_maintenance_main_4s_list);
        // Scrolls first because a view holder exists only for a row that is laid out.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each store row: name and order label. */
    private List<String> rows(Activity main) {
        RecyclerView list = main.findViewById(R.id.rv_maintenance_main_4s_list);
        List<String> rows = new ArrayList<>();
        // adapterItems counts stores only, so the footer is never read as a row.
        for (int i = 0; i < adapterItems(list); i++) {
            View row = row(main, i);
            String state = ((TextView) row.findViewById(R.id.tvItemMaintenanceMain4sOrderState)).getText().toString();
            rows.add(((TextView) row.findViewById(R.id.tvItemMaintenanceMain4sDetailName)).getText() + " " + state);
        }
        return rows;
    }

    private String historyRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvItemMaintenanceOrderHistoryComment)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvItemMaintenanceOrderHistoryTimeAndAddress)).getText() + " "
                + ((TextView) row.findViewById(R.id.tvItemMaintenanceOrderHistoryStatus)).getText();
    }

    private static int adapterItems(RecyclerView list) {
        // A RecyclerAdapterWithHF includes its footer items in getItemCount, so getFootSize is
        // taken off; with 3 stores and 1 footer item, 4 - 1 = 3.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()
                - (list.getAdapter() instanceof com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF
                ? ((com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF) list.getAdapter()).getFootSize() : 0);
    }

    private static String texts(Activity activity, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // A space goes only between texts, none before the first.
            s.append(s.length() == 0 ? "" : " ").append(text(activity, id));
        }
        return s.toString();
    }

    private static String fields(JsonObject json, String... names) {
        StringBuilder s = new StringBuilder();
        for (String name : names) {
            s.append(s.length() == 0 ? "" : " ").append(json.get(name).getAsString());
        }
        return s.toString();
    }

    /** A real finger tap: down and up on the view. */
    private static void touch(View view) {
        long down = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }

    private static Calendar day(int days) {
        Calendar c = Calendar.getInstance();
        // add rolls over month and year, so day(-1) on the 1st gives the last day of the previous
        // month.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    /** "yyyy-MM-dd HH:mm" of the day from today at the hour and minute. */
    private static String at(int days, int hour, int minute) {
        Calendar c = day(days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds of the current time stay in the Calendar but are not formatted, so at(1, 10, 0)
        // reads tomorrow's date with "10:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(c.getTime());
    }

    /** Runs the app, the GPS reporting where I stand, until the condition holds. */
    private void until(BooleanSupplier condition) {
        LocationManager locations = (LocationManager) driver.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        driver.until(() -> {
            // A new fix on every poll with the current times, so the app always sees a recent
            // location.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LAT);
            fix.setLongitude(LON);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            // Advances the main looper by 50 ms so delayed posted work comes due before the
            // condition is checked.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }
}

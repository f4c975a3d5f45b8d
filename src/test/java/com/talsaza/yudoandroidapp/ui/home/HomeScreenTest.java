/*
 * Robolectric tests of Home's shell against the Backend's in-memory state. setUp adds one user
 * with no car, banner, trip or alarm, and each test seeds what it needs before openHome, because
 * Home reads it on launch. The pull-to-refresh test is the exception and changes state afterwards.
 * Helpers click and idle the main looper, read started intents, find banner pages and menu rows,
 * and replay touch, EventBus and broadcast input. CarControlService is built from the intent Home
 * started. It is fed a sent-command event, then pushed answers, and the test checks its stored
 * record and toast. tearDown closes every screen and service that OpenedScreens recorded.
 */
package com.talsaza.yudoandroidapp.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.HomeRoutes;
import com.talsaza.yudoandroidapp.service.car.CarControlService;
import com.talsaza.yudoandroidapp.service.car.model.CarControlEvent;
import com.talsaza.yudoandroidapp.service.car.model.CarEventType;
import com.talsaza.yudoandroidapp.ui.dcim.dicmhome.DcimActivity;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.setting.SettingActivity;
import com.talsaza.yudoandroidapp.ui.setting.about.AboutActivity;
import com.talsaza.yudoandroidapp.ui.setting.usecarnotice.VehicleSelectActivity;
import com.talsaza.yudoandroidapp.ui.trip.triplist.TripListActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.UserInfoActivity;
import com.talsaza.yudoandroidapp.ui.userinfo.car.CarInfoActivity;
import com.talsaza.yudoandroidapp.ui.weather.weather.WeatherActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home shell: tabs, banner, slide menu, trip tip, weather tile, pull to refresh, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreenTest {
    /**
     * Signs the user in, and is the key under which HomeRoutes stores push registrations.
     */
    private static final String MOBILE = "13800000001";
    /**
     * Both commandSent and carAnswer carry this VIN, so it must match the car a test adds.
     */
    private static final String VIN = "LSJA0000000000001";

    private OpenedScreens screens;
    private Backend backend;
    private BackendState.User user;

    @Before
    public void setUp() {
        // Records screens and services as they open, so tearDown can close them all.
        screens = OpenedScreens.watch();
        backend = AppDriver.backend();
        user = backend.state.addUser(MOBILE, "abc12345");
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /** Signs in, starts the app and waits for Home's first load. */
    private HomeActivity openHome() {
        // Signing in first makes launch land on Home; the instanceof check fails on any other
        // first screen.
        AppDriver.signIn(MOBILE);
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        TextView nickname = home.findViewById(R.id.tv_home_menu_nickname);
        // The nickname comes from the profile, so non-empty text marks Home's first load as done.
        Waits.until(() -> nickname.length() > 0);
        return (HomeActivity) home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs work the click posted before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String startedScreen(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk the started
        // screens in order. It returns null when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The banner's page that shows the image. */
    private static View bannerPage(HomeActivity home, String image) {
        // The banner's first child is its pager. A page is matched when its controller's text
        // contains the image URI, and the method returns null when no page has it.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.c_banner_home)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((SimpleDraweeView) page).getController().toString().contains(image)) {
                return page;
            }
        }
        return null;
    }

    private static View menuRow(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.rv_home_menu_list);
        // Scrolling and idling binds the row; otherwise findViewHolderForAdapterPosition returns
        // null and itemView throws.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Drags down the middle from y=10 to 900 in 30 moves of 30 px, one millisecond per pixel,
        // then releases at 1000 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 900; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, 900, 0));
    }

    /** The car control service Home started, as the system would run it. */
    private CarControlService startedCarControlService() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-service queue, dropping other services, and builds the match from its
        // own intent. screens.add registers it for tearDown, then create and startCommand run.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(CarControlService.class.getName())) {
                return screens.add(Robolectric.buildService(CarControlService.class, service)).create().startCommand(0, 1).get();
            }
        }
        // Reached only when the queue empties without a CarControlService intent.
        throw new AssertionError("CarControlService was not started");
    }

    /** What a car screen posts once the backend has accepted a command (CarLockFragment, ...). */
    private static void commandSent(String pskId, int controlType) {
        CarControlEvent sent = new CarControlEvent();
        sent.setEventType(CarEventType.ISSUE_PSG_SUCCESSFUL);
        sent.setInfo(pskId);
        sent.setControlType(controlType);
        sent.setVin(VIN);
        // After this post the service holds a record for the user, as the push tests assert.
        EventBus.getDefault().post(sent);
    }

    /** The push service delivers a broadcast of its SDK to the app. */
    private static void push(String action, String extra, String value) {
        Intent intent = new Intent(action);
        // A null extra sends the bare action, as the notification-opened broadcast needs.
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Receivers run on the main looper, so it is idled before any assertion.
        ShadowLooper.idleMainLooper();
    }

    private static String carAnswer(String pkgSn) {
        // With CmdStatus "0" and a PkgSn equal to a sent pskId, this answer completes that
        // command; the tests show any other PkgSn leaves it waiting.
        return "{\"CmdName\":\"tuDoorLock\",\"CmdStatus\":\"0\",\"PkgSn\":\"" + pkgSn + "\",\"vin\":\"" + VIN + "\"}";
    }

    private void addTrip(String title, String address, Calendar start) {
        JsonObject trip = new JsonObject();
        // The start in milliseconds makes each scheduleSn unique per start time.
        trip.addProperty("scheduleSn", "S" + start.getTimeInMillis());
        trip.addProperty("title", title);
        trip.addProperty("address", address);
        trip.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(start.getTime()));
        trip.addProperty("isOnce", 1);
        trip.add("labelList", new JsonArray());
        // Creates the list on the first trip only; later calls append to it.
        if (!user.extra.has("trips")) {
            user.extra.add("trips", new JsonArray());
        }
        user.extra.getAsJsonArray("trips").add(trip);
    }

    private void addAlarm(String type, boolean read) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("messageType", type);
        alarm.addProperty("read", read);
        // Creates the list on the first alarm only; later calls append to it.
        if (!user.extra.has("alarmMessages")) {
            user.extra.add("alarmMessages", new JsonArray());
        }
        user.extra.getAsJsonArray("alarmMessages").add(alarm);
    }

    @Test
    public void homeOpensWithFourTabsAndSwitches() {
        HomeActivity home = openHome();
        TabLayout tabs = home.findViewById(R.id.tab_home);
        ViewPager pager = home.findViewById(R.id.vpg_home_module);
        // Four tabs with these titles, and the first is selected at launch.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Energy", "Car", "Music", "Community"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_item_home_tab)).getText());
        }
        assertEquals(0, pager.getCurrentItem());
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // A click on the tab's own view (the custom view's parent) moves the pager, and setting
        // the pager moves the selected tab back.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void bannerShowsBackendImagesAndTapOpensItsLink() {
        // Links are built on the app's backend base URL.
        String base = System.getProperty("yudo.api.base_url");
        HomeRoutes.addBanner(base + "esb-stg02-master-cms/banner/image/0", base + "esb-stg02-master-cms/banner/page/0");
        HomeRoutes.addBanner(base + "esb-stg02-master-cms/banner/image/1", base + "esb-stg02-master-cms/banner/page/1");
        HomeActivity home = openHome();

        assertNotNull(bannerPage(home, "banner/image/0"));
        bannerPage(home, "banner/image/1").performClick();
        // The wait covers a screen start posted after the click; the intent is ACTION_VIEW with
        // the page link as data.
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(base + "esb-stg02-master-cms/banner/page/1", open.getDataString());
    }

    @Test
    public void bannerLinksWithoutSchemeGetHttpAndLinksThatDoNotAnswerOpenNothing() {
        String base = System.getProperty("yudo.api.base_url");
        HomeRoutes.addBanner("res:///" + R.mipmap.icon_home_banner_default, base.replace("http://", "") + "esb-stg02-master-cms/banner/page/0");
        HomeRoutes.addBanner("http://img.example/gone.jpg", base + "esb-stg02-master-cms/banner/page/9");
        HomeActivity home = openHome();

        bannerPage(home, "gone.jpg").performClick();
        // The page/9 link does not answer, so after half a second no screen may have started.
        long settled = System.currentTimeMillis() + 500;
        Waits.until(() -> System.currentTimeMillis() > settled);
        assertNull(shadowOf(home).getNextStartedActivity());
        bannerPage(home, "res:///").performClick();
        Waits.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(base + "esb-stg02-master-cms/banner/page/0", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void slideMenuShowsTheUserAndOpensEachRowsScreen() {
        // This nickname has 25 characters; the menu shows its first ten followed by "...".
        user.nickName = "Zhang Xiaoming the driver";
        user.signature = "Drive safe";
        user.gender = "F";
        user.portrait = "http://img.example/portrait/1.jpg";
        user.idNumHash = "hash";
        backend.state.addCar(user, VIN, "沪A12345");
        // Three alarms, two of them unread, so row 2 shows 2 and row 1 shows no badge.
        addAlarm("1", false);
        addAlarm("2", false);
        addAlarm("2", true);
        HomeActivity home = openHome();

        click(home.findViewById(R.id.ll_home_top_menu_btn_bg));
        assertEquals("Zhang Xiao...", text(home, R.id.tv_home_menu_nickname));
        assertEquals("Drive safe", text(home, R.id.tv_home_menu_signature));
        assertEquals(R.mipmap.icon_home_female,
                shadowOf(home.findViewById(R.id.iv_home_menu_gender).getBackground()).getCreatedFromResId());
        assertTrue(((SimpleDraweeView) home.findViewById(R.id.sdv_home_menu_user_portrait)).getController().toString()
                .contains("portrait/1.jpg"));
        // The badge is filled after a later load, hence the wait.
        Waits.until(() -> menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread).getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread)).getText());
        assertEquals(View.GONE, menuRow(home, 1).findViewById(R.id.tv_item_home_menu_unread).getVisibility());

        click(home.findViewById(R.id.ll_home_menu_user_info));
        assertEquals(UserInfoActivity.class.getName(), startedScreen(home));
        // Row clicks start only once a request ending in defaultVehicle has been seen.
        Waits.until(() -> backend.state.requests.stream().anyMatch(r -> r.endsWith("defaultVehicle")));
        // Row i opens rows[i], in list order.
        Class<?>[] rows = {CarInfoActivity.class, TripListActivity.class, MsgCenterActivity.class,
                DcimActivity.class, VehicleSelectActivity.class, SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            menuRow(home, i).performClick();
            assertEquals(rows[i].getName(), startedScreen(home));
        }
    }

    @Test
    public void tripTipShowsTheNextTripAndTheTipAndWeatherTileOpenTheirScreens() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 9);
        tomorrow.set(Calendar.MINUTE, 30);
        Calendar later = (Calendar) tomorrow.clone();
        later.add(Calendar.DAY_OF_MONTH, 2);
        // The later trip is added first, yet the tip picks the earliest one, tomorrow's.
        addTrip("Picnic", "Park,,1 Lake Rd", later);
        addTrip("Dentist", "Clinic,,12 Main St", tomorrow);
        HomeActivity home = openHome();

        Waits.until(() -> text(home, R.id.tv_home_content_tips).startsWith("Next trip"));
        // The tip names the trip, its day and time, and the address up to the ",,".
        assertEquals("Next trip: Dentist at 明天上午09:30, Clinic", text(home, R.id.tv_home_content_tips));
        click(home.findViewById(R.id.tv_home_content_tips));
        assertEquals(TripListActivity.class.getName(), startedScreen(home));
        click(home.findViewById(R.id.ll_home_weather));
        assertEquals(WeatherActivity.class.getName(), startedScreen(home));
    }

    @Test
    public void pullToRefreshReloadsBannerProfileAndTabs() {
        HomeActivity home = openHome();
        View energyTab = home.findViewById(R.id.ll_home_energy_status_no_car_bg);
        // With no car, the energy tab shows its no-car view.
        Waits.until(() -> energyTab.getVisibility() == View.VISIBLE);
        ViewPager bannerPager = (ViewPager) ((ConvenientBanner<?>) home.findViewById(R.id.c_banner_home)).getChildAt(0);
        // No banner from the backend: the default one.
        assertEquals(1, bannerPager.getAdapter().getCount());
        assertNotNull(bannerPage(home, "res:///" + R.mipmap.icon_home_banner_default));

        // These changes come after launch and must appear only through the refresh.
        user.nickName = "Renamed";
        HomeRoutes.addBanner("http://img.example/a.jpg", null);
        HomeRoutes.addBanner("http://img.example/b.jpg", null);
        backend.state.addCar(user, "LSJA0000000000002", "沪B00001");
        SwipeRefreshLayout refresh = home.findViewById(R.id.srl_home_refresh_bg);
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        // The layout tells its listener once its spinner's view animation ends, which Robolectric
        // does not report to the view: the test makes the call the layout would make.
        home.onRefresh();

        Waits.until(() -> text(home, R.id.tv_home_menu_nickname).equals("Renamed"));
        // The two backend banners replace the single default page.
        assertTrue(bannerPager.getAdapter().getCount() > 1);
        // The added car switches both tabs to their has-car views.
        Waits.until(() -> home.findViewById(R.id.ll_home_energy_status_has_car_bg).getVisibility() == View.VISIBLE);
        Waits.until(() -> home.findViewById(R.id.ll_home_car_status_has_car_bg).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backClosesTheMenuFirstThenMovesTheTaskToTheBack() {
        HomeActivity home = openHome();
        click(home.findViewById(R.id.ll_home_top_menu_btn_bg));
        // The first back only closes the open menu.
        home.onBackPressed();
        assertFalse(shadowOf(home).isTaskMovedToBack());
        home.onBackPressed();
        // The second moves the task back without finishing Home.
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }

    @Test
    public void pushedCommandResultReachesCarControlService() {
        backend.state.addCar(user, VIN, "沪A12345");
        openHome();
        CarControlService service = startedCarControlService();
        commandSent("PSK-7", 22);
        // The sent command is now stored for the user, waiting for the car.
        assertTrue(service.isCarControlExistDb(user.nevUserId));

        // A matching answer shows the success toast and removes the stored command.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, carAnswer("PSK-7"));
        assertTrue(ShadowToast.showedToast("Open trunk succeeded"));
        assertFalse(service.isCarControlExistDb(user.nevUserId));
    }

    @Test
    public void carControlServiceIgnoresOtherAnswersAndReportsFailureAfterTwelveSeconds() {
        backend.state.addCar(user, VIN, "沪A12345");
        openHome();
        CarControlService service = startedCarControlService();
        // The service's 12-second wait runs on a clock the test moves; it starts at once.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            commandSent("PSK-8", 22);
            // Neither another PkgSn nor an empty message completes PSK-8.
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, carAnswer("PSK-other"));
            push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_EXTRA, "");
            assertTrue(service.isCarControlExistDb(user.nevUserId));
            // At 11 seconds the command is still waiting; the twelfth second fails it and removes
            // it.
            clock.advanceTimeBy(11, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertTrue(service.isCarControlExistDb(user.nevUserId));

            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowToast.showedToast("Open trunk failed"));
            assertFalse(service.isCarControlExistDb(user.nevUserId));
        } finally {
            // Cleared in finally so later tests get the normal schedulers even after a failure.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void pushNotificationsRaiseTheUnreadBadgeAndOpenTheMessageCentre() {
        // 98 unread alarms whose types cycle through 0, 1 and 2.
        for (int i = 0; i < 98; i++) {
            addAlarm(String.valueOf(i % 3), false);
        }
        HomeActivity home = openHome();
        Waits.until(() -> menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread).getVisibility() == View.VISIBLE);
        assertEquals("98", ((TextView) menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread)).getText());

        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "Tyre pressure low");
        // Each notification raises the badge by one, from 98 to 99; one more shows "99+" instead
        // of 100.
        assertEquals("99", ((TextView) menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread)).getText());
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, JPushInterface.EXTRA_ALERT, "Door open");
        assertEquals("99+", ((TextView) menuRow(home, 2).findViewById(R.id.tv_item_home_menu_unread)).getText());

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, null);
        // The start is read from the application, not from Home.
        assertEquals(MsgCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDeviceRegisteredForPushIsRegisteredWithTheUsersMobileOnHomeLoad() {
        // The registration arrives before sign-in; Home's load then sends it under MOBILE.
        push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-42");
        openHome();
        assertEquals("reg-42", HomeRoutes.PUSH_REGISTRATIONS.get(MOBILE));
    }
}

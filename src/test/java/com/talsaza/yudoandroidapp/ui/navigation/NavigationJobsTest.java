/*
 * Drives the navigation screens end to end under Robolectric through a NaviDriver, which opens
 * Home, the entrance map or the route plan and talks to a fake backend whose requests it can
 * count. AMapRoutes.place registers the places that the fake place search will return. Each test
 * clicks a view, moves to the screen that click started with driver.follow, and waits on lists
 * that fill asynchronously with driver.until. Results that a finished search screen hands back
 * reach its opener only through NaviDriver.returnResult. The fixed w360dp-h640dp window gives the
 * layout checks a known size.
 */
package com.talsaza.yudoandroidapp.ui.navigation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.talsaza.yudoandroidapp.R;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbNavigationModel;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.backend.AMapRoutes;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.NaviMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.charge.ChargePoiMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poimap.poi.PoiMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.talsaza.yudoandroidapp.host.AppDriver.row;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.click;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.column;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.onScreen;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The navigation jobs, each from Home's navigation icon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NavigationJobsTest {
    /**
     * A fresh OpenedScreens rule instance wraps each test.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * driver.count takes this key to prove how many keyword searches reached the place-text
     * service. The method-and-path form must match the way the fake backend records requests, as
     * the location key at the first test does.
     */
    private static final String PLACE_TEXT = "POST restapi.amap.com/v3/place/text";

    @Test
    public void entranceOpensTheMapWithMeAsStartAndTheCarAsDestination() {
        // The tests below take the car to report NaviDriver.CAR_LAT and CAR_LON. The rules test
        // builds its driver with false and binds the car itself.
        NaviDriver driver = new NaviDriver(true);
        NaviMapActivity map = driver.openMap();

        // Opening the entrance must have asked the backend for the car's position.
        assertTrue(driver.requested("POST esb-stg02-rt-veh/rt/getLocation"));
        // Start and end are read from the NavigationManager singleton, so these checks cover the
        // model as well as the labels on screen.
        PoiDbModel start = NavigationManager.getInstance().getStartPoint();
        PoiDbModel end = NavigationManager.getInstance().getEndPoint();
        assertEquals(NaviDriver.NEAR_ME, start.getTitle());
        assertEquals("我的位置", start.getAlias());
        assertEquals(NaviDriver.NEAR_CAR, end.getTitle());
        assertEquals("车的位置", end.getAlias());
        assertEquals(NaviDriver.CAR_LAT, end.getLati(), 1e-9);
        assertEquals(NaviDriver.CAR_LON, end.getLoti(), 1e-9);
        assertEquals("我的位置", text(map, R.id.tv_navi_map_start_address));
        assertEquals("车的位置", text(map, R.id.tv_navi_map_end_address));
        // AppDriver.field reads the activity's marker by the field name mCarMarker, so renaming
        // that field breaks this line at run time rather than at compile time.
        Marker car = AppDriver.field(map, "mCarMarker");
        assertEquals(NaviDriver.CAR_LAT, car.getPosition().latitude, 1e-9);
        // The map fills more than half the window above the bottom sheet, whose start row shows whole.
        Rect shownMap = onScreen(map.findViewById(R.id.map_v_navi_map_map));
        Rect sheet = onScreen(map.findViewById(R.id.rl_navi_map_bottom_sheet));
        // The smaller of map bottom and sheet top, minus map top, is the map height the sheet does
        // not cover. For example, a map spanning 0..600 with the sheet top at 380 leaves 380,
        // which passes against 320 for a 640-high window.
        assertTrue(Math.min(shownMap.bottom, sheet.top) - shownMap.top > map.getWindow().getDecorView().getHeight() / 2);
        View startRow = map.findViewById(R.id.ll_navi_map_start_point);
        // An on-screen height equal to the view's full height means the start row is not clipped.
        assertEquals(startRow.getHeight(), onScreen(startRow).height());
    }

    @Test
    public void placeSearchListsMatchesWithDistancesAndKeepsThePickInHistory() {
        NaviDriver driver = new NaviDriver(true);
        AMapRoutes.place("上海中心大厦", "浦东新区银城中路501号", "商务住宅;楼宇;商务写字楼", 31.2335, 121.5055);
        AMapRoutes.place("环球金融中心", "浦东新区世纪大道100号", "商务住宅;楼宇;商务写字楼", 31.2347, 121.5075);
        NaviMapActivity map = driver.openMap();
        // Tapping the end row opens the place search, which before any typing lists only the two
        // fixed entries.
        click(map.findViewById(R.id.ll_navi_map_end_point));
        PoiSearchActivity search = driver.follow(map, PoiSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_poi_search_poi_list);
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 2);
        assertEquals(Arrays.asList("我的位置", "车的位置"), column(list, R.id.tv_item_poi_search_poi_title));

        // Searching with an empty field must only show the invalid-keyword toast and send no place
        // request.
        click(search.findViewById(R.id.btn_poi_search_search));
        assertTrue(ShadowToast.showedToast(search.getString(R.string.poi_search_error_invalid_keyword)));
        assertEquals(0, driver.count(PLACE_TEXT));

        ((EditText) search.findViewById(R.id.et_poi_search_search_info)).setText("中心");
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 3);
        assertEquals(Arrays.asList(NaviDriver.NEAR_CAR, "上海中心大厦", "环球金融中心"),
                column(list, R.id.tv_item_poi_search_poi_title));
        // Each distance sits in the same row as its title, so "2.9km" belongs to the first
        // registered place.
        assertEquals(Arrays.asList("1.8km", "2.9km", "3.1km"), column(list, R.id.tv_item_poi_search_distance));
        // Row 1 is the first registered place, because row 0 is the NEAR_CAR entry.
        click(row(list, 1).findViewById(R.id.ll_item_poi_search_bg));
        assertTrue(search.isFinishing());
        // The search finishes on the pick, and its result reaches the map only once it is handed
        // back here.
        NaviDriver.returnResult(map, search);
        assertEquals("上海中心大厦", text(map, R.id.tv_navi_map_end_address));
        assertEquals("上海中心大厦", NavigationManager.getInstance().getEndPoint().getTitle());

        // Reopening the search now lists the pick after the two fixed entries.
        click(map.findViewById(R.id.ll_navi_map_end_point));
        PoiSearchActivity again = driver.follow(map, PoiSearchActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_poi_search_poi_list);
        driver.until(() -> column(history, R.id.tv_item_poi_search_poi_title).size() == 3);
        assertEquals(Arrays.asList("我的位置", "车的位置", "上海中心大厦"), column(history, R.id.tv_item_poi_search_poi_title));
        // The place request count is still 1, so the history came from local storage and not from
        // a new search.
        assertEquals(1, driver.count(PLACE_TEXT));
    }

    @Test
    public void keywordResultsShowOnTheMapAndTheChosenOneIsRouted() {
        NaviDriver driver = new NaviDriver(true);
        AMapRoutes.place("上海中心大厦", "浦东新区银城中路501号", "商务住宅;楼宇;商务写字楼", 31.2335, 121.5055);
        AMapRoutes.place("环球金融中心", "浦东新区世纪大道100号", "商务住宅;楼宇;商务写字楼", 31.2347, 121.5075);
        NaviMapActivity map = driver.openMap();
        click(map.findViewById(R.id.ll_navi_map_end_point));
        PoiSearchActivity search = driver.follow(map, PoiSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_poi_search_search_info)).setText("中心");
        // With a keyword typed, the search button opens the results map instead of returning a
        // pick.
        click(search.findViewById(R.id.btn_poi_search_search));
        PoiMapActivity results = driver.follow(search, PoiMapActivity.class);
        RecyclerView list = results.findViewById(R.id.rv_poi_map_poi_list);
        driver.until(() -> column(list, R.id.tv_item_poi_map_title).size() == 3);
        assertEquals(Arrays.asList(NaviDriver.NEAR_CAR, "上海中心大厦", "环球金融中心"), column(list, R.id.tv_item_poi_map_title));
        // There is one marker per row, in row order: marker 1 sits at the latitude of row 1's
        // place.
        List<Marker> markers = AppDriver.field(results, "mMarkerList");
        assertEquals(3, markers.size());
        assertEquals(31.2335, markers.get(1).getPosition().latitude, 1e-9);

        // Tapping a row gives it the pressed background, while the other rows keep the normal one.
        click(row(list, 2).findViewById(R.id.rl_item_poi_map_bg));
        assertEquals(R.drawable.shape_navi_map_address_bg_pressed,
                shadowOf(row(list, 2).findViewById(R.id.rl_item_poi_map_bg).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_navi_map_address_bg,
                shadowOf(row(list, 1).findViewById(R.id.rl_item_poi_map_bg).getBackground()).getCreatedFromResId());
        // The row's route-plan link opens planning from my position to that row's place.
        click(row(list, 2).findViewById(R.id.ll_item_poi_map_route_plan));
        RoutePlanActivity plan = driver.follow(results, RoutePlanActivity.class);
        assertEquals("我的位置", text(plan, R.id.tv_route_plan_start_address));
        assertEquals("环球金融中心", text(plan, R.id.tv_route_plan_end_address));
    }

    @Test
    public void chargersNearMeAndThenWithinFiveKilometresOfTheCarAreListedAndMarked() {
        NaviDriver driver = new NaviDriver(true);
        AMapRoutes.place("特来电充电站(外滩)", "黄浦区北京东路99号", "汽车服务;充电站;充电桩", 31.2450, 121.4930);
        AMapRoutes.place("星星充电(豫园)", "黄浦区人民路300号", "汽车服务;充电站;充电桩", 31.2270, 121.4920);
        AMapRoutes.place("国家电网充电站(世博)", "浦东新区世博大道1500号", "汽车服务;充电站;充电桩", 31.1900, 121.4950);
        NaviMapActivity map = driver.openMap();
        // The switch-type icon opens the charger map. Its order (豫园, 外滩, 世博) differs from the
        // order the chargers were registered in.
        click(map.findViewById(R.id.iv_navi_map_switch_type));
        ChargePoiMapActivity chargers = driver.follow(map, ChargePoiMapActivity.class);
        RecyclerView list = chargers.findViewById(R.id.rv_charge_poi_map_poi_list);
        driver.until(() -> column(list, R.id.tv_item_charge_poi_map_title).size() == 3);
        assertEquals(Arrays.asList("星星充电(豫园)", "特来电充电站(外滩)", "国家电网充电站(世博)"),
                column(list, R.id.tv_item_charge_poi_map_title));

        // The search bar opens the place search to choose a new centre. Row 1 there is the
        // NEAR_CAR entry.
        click(chargers.findViewById(R.id.ll_poi_search_search_bg));
        PoiSearchActivity centre = driver.follow(chargers, PoiSearchActivity.class);
        RecyclerView places = centre.findViewById(R.id.rv_poi_search_poi_list);
        driver.until(() -> column(places, R.id.tv_item_poi_search_poi_title).size() == 2);
        click(row(places, 1).findViewById(R.id.ll_item_poi_search_bg));
        NaviDriver.returnResult(chargers, centre);
        // Once the car is the centre, the bar shows NEAR_CAR and the list reloads. The 世博 charger
        // drops out, 外滩 now leads, and the markers follow that new order.
        assertEquals(NaviDriver.NEAR_CAR, text(chargers, R.id.tv_poi_search_search_info));
        driver.until(() -> column(list, R.id.tv_item_charge_poi_map_title).size() == 2);
        assertEquals(Arrays.asList("特来电充电站(外滩)", "星星充电(豫园)"), column(list, R.id.tv_item_charge_poi_map_title));
        List<Marker> markers = AppDriver.field(chargers, "mMarkerList");
        assertEquals(2, markers.size());
        assertEquals(31.2450, markers.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void homeAndOfficeAreSetWithTheirDriveTimesAndReachedInOneTap() {
        NaviDriver driver = new NaviDriver(true);
        AMapRoutes.place("古北家园", "长宁区古北路1000号", "商务住宅;住宅区;住宅小区", 31.1990, 121.4000);
        AMapRoutes.place("张江软件园", "浦东新区祖冲之路2290号", "商务住宅;产业园区;产业园区", 31.2040, 121.5900);
        NaviMapActivity map = driver.openMap();
        // Setting home first and waiting for its time keeps the two searches from overlapping.
        pickInSearch(driver, map, R.id.ll_navi_map_home_unadded_bg, "家园");
        driver.until(() -> !text(map, R.id.tv_navi_map_home_est_time).isEmpty());
        pickInSearch(driver, map, R.id.ll_navi_map_office_unadded_bg, "软件园");
        driver.until(() -> !text(map, R.id.tv_navi_map_office_est_time).isEmpty());

        assertEquals("古北家园", text(map, R.id.tv_home_address));
        assertEquals("张江软件园", text(map, R.id.tv_office_address));
        assertEquals("13分钟", text(map, R.id.tv_navi_map_home_est_time));
        assertEquals("18分钟", text(map, R.id.tv_navi_map_office_est_time));
        // The pick is saved into the user's addr extra on the fake backend. The office latitude
        // 31.2040 comes back as 31.204.
        assertEquals("古北家园", driver.user.extra.getAsJsonObject("addr").get("homeAddress").getAsString());
        assertEquals(31.204, driver.user.extra.getAsJsonObject("addr").get("companyAddrLat").getAsDouble(), 1e-9);

        // Once an office is set, its icon goes straight to route planning from my position.
        click(map.findViewById(R.id.iv_office_added));
        RoutePlanActivity plan = driver.follow(map, RoutePlanActivity.class);
        assertEquals("我的位置", text(plan, R.id.tv_route_plan_start_address));
        assertEquals("张江软件园", text(plan, R.id.tv_route_plan_end_address));
    }

    /** Opens the place search from the map's view, searches the keyword and picks the first result. */
    private static void pickInSearch(NaviDriver driver, NaviMapActivity map, int opener, String keyword) {
        // The view given as opener decides which of home or office the pick fills.
        click(map.findViewById(opener));
        PoiSearchActivity search = driver.follow(map, PoiSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_poi_search_poi_list);
        // At least two rows, because history rows from an earlier pick may follow the fixed
        // entries.
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() >= 2);
        ((EditText) search.findViewById(R.id.et_poi_search_search_info)).setText(keyword);
        // The keyword must leave exactly one row, or this wait never ends.
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 1);
        click(row(list, 0).findViewById(R.id.ll_item_poi_search_bg));
        NaviDriver.returnResult(map, search);
    }

    @Test
    public void routePlanningOffersThreeStrategiesWithDistanceAndTimeAndSwitchesBetweenThem() {
        // openPlan yields a plan from my position to the car with the default strategy selected.
        RoutePlanActivity plan = new NaviDriver(true).openPlan();
        assertEquals("2.7公里 3分钟", text(plan, R.id.tv_route_plan_default_distance) + " " + text(plan, R.id.tv_route_plan_default_time));
        assertEquals("1.9公里 3分钟", text(plan, R.id.tv_route_plan_distance_short_distance) + " " + text(plan, R.id.tv_route_plan_distance_short_time));
        assertEquals("2.7公里 4分钟", text(plan, R.id.tv_route_plan_cost_short_distance) + " " + text(plan, R.id.tv_route_plan_cost_short_time));
        assertEquals("3红绿灯", text(plan, R.id.tv_route_plan_traffic_light_count));
        assertTrue(text(plan, R.id.tv_route_plan_arrived_time).matches("预计\\d\\d:\\d\\d抵达"));
        RecyclerView guides = plan.findViewById(R.id.rv_route_plan_navigation_guide_list);
        // The guide list starts with the departure row and ends with the destination. Only the two
        // road rows carry a distance, so four titles pair with two distances.
        assertEquals(Arrays.asList("从我的位置出发", "横向干道", "纵向干道", NaviDriver.NEAR_CAR),
                column(guides, R.id.tv_item_route_plan_navi_guide_title));
        assertEquals(Arrays.asList("1.4km", "1.3km"), column(guides, R.id.tv_item_route_plan_navi_guide_distance));
        // The three strategies show whole above the bottom sheet, and so does the map.
        Rect sheet = onScreen(plan.findViewById(R.id.rl_route_plan_bottom));
        // Each strategy box must show at full height and end at or above the sheet's top.
        for (int id : new int[] {R.id.ll_route_plan_default_bg, R.id.ll_route_plan_distance_bg, R.id.ll_route_plan_cost_bg}) {
            Rect shown = onScreen(plan.findViewById(id));
            assertTrue(shown.height() == plan.findViewById(id).getHeight() && shown.bottom <= sheet.top);
        }
        Rect shownMap = onScreen(plan.findViewById(R.id.map_view_route_plan_map));
        assertTrue(shownMap.bottom <= sheet.top && shownMap.height() > plan.getWindow().getDecorView().getHeight() / 3);

        // Choosing shortest distance moves the selected background to its title and refills the
        // light count and guide list from that route.
        click(plan.findViewById(R.id.ll_route_plan_distance_bg));
        assertEquals(R.drawable.shape_route_plan_strategy_title_selected,
                shadowOf(plan.findViewById(R.id.tv_route_plan_distance_title).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_route_plan_strategy_title_normal,
                shadowOf(plan.findViewById(R.id.tv_route_plan_default_title).getBackground()).getCreatedFromResId());
        assertEquals("2红绿灯", text(plan, R.id.tv_route_plan_traffic_light_count));
        assertEquals(Arrays.asList("从我的位置出发", "直达道路", NaviDriver.NEAR_CAR),
                column(guides, R.id.tv_item_route_plan_navi_guide_title));
        assertEquals(Arrays.asList("1.9km"), column(guides, R.id.tv_item_route_plan_navi_guide_distance));
    }

    /** After start and end are swapped, a strategy tap is ignored until the new routes arrive; a tap then switches. */
    @Test
    public void swappingStartAndEndIgnoresStrategyTapsUntilTheNewRoutesArrive() {
        // This test depends on the strategy tap following the swap at once, before any wait.
        NaviDriver driver = new NaviDriver(true);
        RoutePlanActivity plan = driver.openPlan();
        click(plan.findViewById(R.id.ib_route_plan_switch_address));
        click(plan.findViewById(R.id.ll_route_plan_distance_bg));
        // The address labels swap at once, even though the routes have not yet been recomputed.
        assertEquals("车的位置", text(plan, R.id.tv_route_plan_start_address));
        assertEquals("我的位置", text(plan, R.id.tv_route_plan_end_address));

        RecyclerView guides = plan.findViewById(R.id.rv_route_plan_navigation_guide_list);
        // A first guide row that departs from the car marks the arrival of the new routes.
        driver.until(() -> column(guides, R.id.tv_item_route_plan_navi_guide_title).indexOf("从车的位置出发") == 0);
        // Default is still selected, which proves the tap made during recomputation had no effect.
        assertEquals(R.drawable.shape_route_plan_strategy_title_selected,
                shadowOf(plan.findViewById(R.id.tv_route_plan_default_title).getBackground()).getCreatedFromResId());
        click(plan.findViewById(R.id.ll_route_plan_distance_bg));
        assertEquals(R.drawable.shape_route_plan_strategy_title_selected,
                shadowOf(plan.findViewById(R.id.tv_route_plan_distance_title).getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("从车的位置出发", "直达道路", NaviDriver.NEAR_ME),
                column(guides, R.id.tv_item_route_plan_navi_guide_title));
        assertEquals("2红绿灯", text(plan, R.id.tv_route_plan_traffic_light_count));
    }

    @Test
    public void navigationFollowsTheChosenRouteSpeaksItsPromptsQuietlyDuringACallAndExits() {
        NaviDriver driver = new NaviDriver(true);
        RoutePlanActivity plan = driver.openPlan();
        // The cost strategy is chosen before starting, so navigation must follow that route.
        click(plan.findViewById(R.id.ll_route_plan_cost_bg));
        click(plan.findViewById(R.id.btn_route_plan_start_navigation));
        NavigationActivity navigation = driver.follow(plan, NavigationActivity.class);
        // The phone's speech engine has started.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The speech engine's init callback is fired by hand with SUCCESS so that the activity's
        // speech setup runs.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // In this test setup the navigation view's first child is the TextView that shows
        // guidance.
        TextView guidance = (TextView) ((AMapNaviView) navigation.findViewById(R.id.amap_nv_navagation)).getChildAt(0);
        // 2799 metres and about 4 minutes match the cost route the plan showed as "2.7公里 4分钟".
        assertEquals("全程2799米，约4分钟", guidance.getText().toString());
        // Starting navigation stores the destination as a navigation history row.
        assertEquals(NaviDriver.NEAR_CAR, SQLite.select().from(PoiDbNavigationModel.class).querySingle().getTitle());

        driver.until(() -> !shadowOf(speech).getSpokenTextList().isEmpty());
        assertEquals(Arrays.asList("沿纵向干道行驶1327米后右转"), shadowOf(speech).getSpokenTextList());

        TelephonyManager phone = (TelephonyManager) driver.app.getSystemService(Context.TELEPHONY_SERVICE);
        // The ringing state is set on the shadow phone service and also broadcast, so a reader of
        // either source sees the call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        driver.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Advancing one guide interval moves the guidance on, yet nothing new is spoken and speech
        // is stopped while the phone rings.
        ShadowLooper.idleMainLooper(AMapNavi.GUIDE_INTERVAL_MS, TimeUnit.MILLISECONDS);
        assertEquals("沿横向干道行驶1472米", guidance.getText().toString());
        assertEquals(1, shadowOf(speech).getSpokenTextList().size());
        assertTrue(shadowOf(speech).isStopped());

        navigation.onBackPressed();
        // Back does not leave directly. Only the OK button of the confirm dialog finishes the
        // screen.
        click(NaviDriver.dialogWith(R.id.btn_dialog_common_confirm_ok).findViewById(R.id.btn_dialog_common_confirm_ok));
        assertTrue(navigation.isFinishing());
    }
}

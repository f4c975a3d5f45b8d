/*
 * Checks the rules the navigation screens rest on. The entrance refuses to open without a bound
 * car, without a reported car position, or with both location providers off. The place search
 * pages results by ten, handles blank and empty searches, and clears only the signed-in user's
 * history. Home and office saved in the user's addr extra get drive times when the map opens. A
 * route whose start is not my position asks for confirmation before navigating. The tests drive
 * screens the same way the jobs test does: click, driver.follow to the started screen, and
 * driver.until for asynchronous results.
 */
package com.talsaza.yudoandroidapp.ui.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.amap.api.navi.AMapNavi;
import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.PoiDbModel;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.backend.AMapRoutes;
import com.talsaza.yudoandroidapp.ui.navigation.entrance.NaviMapActivity;
import com.talsaza.yudoandroidapp.ui.navigation.navi.NavigationActivity;
import com.talsaza.yudoandroidapp.ui.navigation.poi.PoiSearchActivity;
import com.talsaza.yudoandroidapp.ui.navigation.route.RoutePlanActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talsaza.yudoandroidapp.host.AppDriver.row;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.click;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.column;
import static com.talsaza.yudoandroidapp.ui.navigation.NaviDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the navigation jobs rest on: what the entrance needs, search paging and history, saved home and office, a start away from me. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NavigationRulesTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Counted to show how many times the entrance asked for the car's position.
     */
    private static final String CAR_LOCATION = "POST esb-stg02-rt-veh/rt/getLocation";
    private static final String PLACE_TEXT = "POST restapi.amap.com/v3/place/text";

    @Test
    public void entranceNeedsACarThatReportsItsPositionAndLocationSwitchedOn() {
        // false builds a user with no bound car, so the first tap must stop at the bind-car toast
        // without any location request.
        NaviDriver driver = new NaviDriver(false);
        Activity home = driver.home();
        click(home.findViewById(R.id.iv_home_navigation));
        assertTrue(ShadowToast.showedToast(home.getString(R.string.home_error_need_bind_car)));
        assertFalse(driver.requested(CAR_LOCATION));

        // Home is opened again after the car is added, and that new Home is what the later taps
        // use.
        driver.car = driver.backend.state.addCar(driver.user, NaviDriver.VIN, "YB66666");
        Activity withCar = driver.home();
        click(withCar.findViewById(R.id.iv_home_navigation));
        // The car is bound but reports no position yet, so the tap ends at the no-realtime-data
        // toast.
        driver.until(() -> ShadowToast.showedToast(home.getString(R.string.have_no_vehicle_reltime_data)));

        // The property names must match the keys the car status is read by.
        driver.car.status.addProperty("amapLatitude", NaviDriver.CAR_LAT);
        driver.car.status.addProperty("amapLongtitude", NaviDriver.CAR_LON);
        LocationManager locations = (LocationManager) driver.app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // With both GPS and network providers off, the tap must stop at the need-GPS toast.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(withCar.findViewById(R.id.iv_home_navigation));
        driver.until(() -> ShadowToast.showedToast(home.getString(R.string.common_error_need_gps)));
        // Two location requests, one for each tap made with a car. The first tap, made without a
        // car, sent none.
        assertEquals(2, driver.count(CAR_LOCATION));
        // None of the three taps opened the map.
        assertNull(shadowOf(withCar).peekNextStartedActivity());
    }

    @Test
    public void placeSearchPagesByTenSaysWhenNothingIsFoundAndClearsOnlyMyHistory() {
        NaviDriver driver = new NaviDriver(true);
        List<String> gardens = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            gardens.add("花园" + i + "号");
            // Twelve places with latitudes 31.201 to 31.212. All of them match the keyword "花园",
            // which is more than one page of ten.
            AMapRoutes.place("花园" + i + "号", "徐汇区花园路" + i + "号", "商务住宅;住宅区;住宅小区", 31.20 + i * 0.001, 121.44);
        }
        // A POI row saved directly for another user id must survive the clear at the end.
        PoiDbModel someoneElses = new PoiDbModel();
        someoneElses.setPoiId("B0999999");
        someoneElses.setTitle("别人的家");
        someoneElses.setNevUserId("U99999");
        someoneElses.save();
        NaviMapActivity map = driver.openMap();
        click(map.findViewById(R.id.ll_navi_map_home_unadded_bg));
        PoiSearchActivity search = driver.follow(map, PoiSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_poi_search_poi_list);
        EditText field = search.findViewById(R.id.et_poi_search_search_info);
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 2);

        // A blank keyword sends no place request.
        field.setText("   ");
        assertEquals(0, driver.count(PLACE_TEXT));
        field.setText("不存在");
        driver.until(() -> ShadowToast.showedToast(search.getString(R.string.poi_search_no_search_result)));
        field.setText("花园");
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 10);
        assertEquals(gardens.subList(0, 10), column(list, R.id.tv_item_poi_search_poi_title));
        // Tapping the footer's parent loads the next page, which adds the last two places in
        // order.
        click((View) search.findViewById(R.id.loadmore_default_footer_tv).getParent());
        driver.until(() -> column(list, R.id.tv_item_poi_search_poi_title).size() == 12);
        assertEquals(gardens, column(list, R.id.tv_item_poi_search_poi_title));
        assertEquals(search.getString(R.string.poi_search_no_more_search_result), text(search, R.id.loadmore_default_footer_tv));
        click(row(list, 11).findViewById(R.id.ll_item_poi_search_bg));
        NaviDriver.returnResult(map, search);

        // The office picker shows the same history as the home picker: the fixed entries, then
        // 花园12号.
        click(map.findViewById(R.id.ll_navi_map_office_unadded_bg));
        PoiSearchActivity again = driver.follow(map, PoiSearchActivity.class);
        RecyclerView history = again.findViewById(R.id.rv_poi_search_poi_list);
        driver.until(() -> column(history, R.id.tv_item_poi_search_poi_title).size() == 3);
        assertEquals(Arrays.asList("我的位置", "车的位置", "花园12号"), column(history, R.id.tv_item_poi_search_poi_title));
        click(again.findViewById(R.id.tv_load_more_clear_history));
        driver.until(() -> column(history, R.id.tv_item_poi_search_poi_title).size() == 2);
        // After the clear, the other user's row is the only one left in the table, so the pick
        // stored for this user is gone.
        List<PoiDbModel> left = SQLite.select().from(PoiDbModel.class).queryList();
        assertEquals(1, left.size());
        assertEquals("别人的家", left.get(0).getTitle());
    }

    @Test
    public void savedHomeAndOfficeGetDriveTimesAndAStartAwayFromMeIsConfirmedAndLeftFromMe() {
        NaviDriver driver = new NaviDriver(true);
        JsonObject addr = new JsonObject();
        addr.addProperty("homeAddress", "古北家园");
        addr.addProperty("homeAddrLat", 31.1990);
        addr.addProperty("homeAddrLon", 121.4000);
        addr.addProperty("companyAddress", "张江软件园");
        addr.addProperty("companyAddrLat", 31.2040);
        addr.addProperty("companyAddrLon", 121.5900);
        // The addr extra is set before the map opens, so both drive times load on open without any
        // search.
        driver.user.extra.add("addr", addr);
        NaviMapActivity map = driver.openMap();
        driver.until(() -> !text(map, R.id.tv_navi_map_office_est_time).isEmpty());
        assertEquals("13分钟", text(map, R.id.tv_navi_map_home_est_time));
        assertEquals("18分钟", text(map, R.id.tv_navi_map_office_est_time));
        assertEquals("古北家园", text(map, R.id.tv_home_address));

        click(map.findViewById(R.id.ib_navi_map_switch_address));
        assertEquals("车的位置", text(map, R.id.tv_navi_map_start_address));
        assertEquals("我的位置", text(map, R.id.tv_navi_map_end_address));
        click(map.findViewById(R.id.btn_navi_map_start_navigation));
        RoutePlanActivity plan = driver.follow(map, RoutePlanActivity.class);
        // awaitPlan waits for the plan's routes before the start button is tapped.
        driver.awaitPlan(plan);
        click(plan.findViewById(R.id.btn_route_plan_start_navigation));
        Dialog confirm = NaviDriver.dialogWith(R.id.btn_dialog_common_confirm_ok);
        // Starting from the car shows the confirm dialog whose title is the start-with-my-location
        // message.
        assertEquals(plan.getString(R.string.route_plan_error_start_with_my_location),
                text(confirm.findViewById(R.id.tv_dialog_common_confirm_title)));
        click(confirm.findViewById(R.id.btn_dialog_common_confirm_ok));
        driver.follow(plan, NavigationActivity.class);
        // A path shorter than 200 metres, against the 2.7 km plan between me and the car, is what
        // the test takes to show that navigation left from my position after confirming.
        assertTrue(AMapNavi.getInstance(driver.app).getNaviPath().getAllLength() < 200);
    }
}

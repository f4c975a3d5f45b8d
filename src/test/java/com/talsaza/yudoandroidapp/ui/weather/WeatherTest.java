/*
 * Robolectric tests that drive the weather feature through its real screens. Each test seeds the
 * signed-in user's server-side cities, cars and alerts through WeatherRoutes and BackendState. It
 * then opens Home and follows each started activity with AppDriver, using Waits.until for every
 * asynchronous load before asserting on views, the server's chosen cities and request log,
 * notifications and the local alert table. setUp has to run first, because it clears the two
 * singleton caches, resets the backend and then signs in. The helpers build on one another:
 * openWeather, then page, openChosen, openPicker and pick, which hands the picker's result back by
 * hand because each activity is built separately.
 */
package com.talsaza.yudoandroidapp.ui.weather;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel;
import com.talsaza.yudoandroidapp.data.db.table.WeatherAlertModel_Table;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.WeatherRoutes;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.msgcenter.message.MsgCenterActivity;
import com.talsaza.yudoandroidapp.ui.weather.model.ChoosedCityModel;
import com.talsaza.yudoandroidapp.ui.weather.model.WeatherModel;
import com.talsaza.yudoandroidapp.ui.weather.weather.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Weather from the Home tile: the tile, a page per chosen city, choosing cities, the city picker
 * and the alerts of WeatherService, against the backend and weather stand-ins (WeatherRoutes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WeatherTest {
    /**
     * Reset in setUp, so every test starts from an empty server state; requested reads its request
     * log.
     */
    private Backend backend;
    /**
     * The user whose chosen cities, cars and extra fields the tests seed before opening any
     * screen.
     */
    private BackendState.User user;

    @Before
    public void setUp() {
        // A new process: nothing cached from an earlier test.
        ChoosedCityModel.getInstance().setCityBeanList(null);
        WeatherModel.getInstance().setWeatherDataBeanList(null);
        // backend() resets the state, so it must come before signIn; reversed, the user that
        // signIn adds would be wiped.
        backend = AppDriver.backend();
        // signIn registers the mobile if the server doesn't know it and persists a fresh token
        // through LoginManager, so the screens load as this user.
        user = AppDriver.signIn("13800000011");
    }

    /**
     * Cities are stored on the server in argument order, and that order decides page and row
     * order: after chosen("北京", "长沙"), page 0 is 北京.
     */
    private void chosen(String... names) {
        for (String name : names) {
            WeatherRoutes.choose(user, WeatherRoutes.city(name));
        }
    }

    private List<String> backendCities() {
        List<String> names = new ArrayList<>();
        // The server's own list, read by cityName, shows whether an add or a removal reached the
        // server and not just the list view.
        WeatherRoutes.chosenCities(user).forEach(city -> names.add(city.getAsJsonObject().get("cityName").getAsString()));
        return names;
    }

    /**
     * Throws if the id is missing under root or isn't a TextView, so a wrong layout fails loudly.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Home, then its weather tile. */
    private WeatherActivity openWeather() {
        Activity home = AppDriver.launch();
        home.findViewById(R.id.ll_home_weather).performClick();
        return (WeatherActivity) AppDriver.follow(home);
    }

    /** The page of the i-th chosen city, once its weather has arrived. */
    private static View page(WeatherActivity weather, int i) {
        ViewPager pager = weather.findViewById(R.id.vp_weather);
        // A page is ready only when its fragment has a view and the area label is filled, which
        // happens once that city's weather is bound; a count check alone would pass before any
        // data arrived.
        Waits.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > i
                && ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView() != null
                && text(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), R.id.tv_weather_detail_area).length() > 0);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The chosen-cities screen, from the city button of the weather screen. */
    private Activity openChosen(WeatherActivity weather) {
        // Waiting for the first page first means the city button is tapped on a loaded screen.
        page(weather, 0);
        weather.findViewById(R.id.iv_weather1_city).performClick();
        return AppDriver.follow(weather);
    }

    /**
     * Reads only the rows currently laid out as children, which covers the at most three chosen
     * cities.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.tv_item_weather_choosed_city_name));
        }
        return rows;
    }

    /** The row at the adapter position, scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling alone leaves the layout pending; measuring and laying out at the current size
        // makes the view holder for the position exist right away, because
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The city list row (or letter row) with this text. */
    private static View cityRow(RecyclerView list, String city) {
        // Starts at 1 because position 0 holds the search box. Returns null when no row matches,
        // so a caller's performClick then throws.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            if (text(rowAt(list, i), R.id.tv_item_weather_city).equals(city)) {
                return rowAt(list, i);
            }
        }
        return null;
    }

    /**
     * from skips a header: 1 for the city list, whose row 0 is the search box, and 0 for search
     * results.
     */
    private static List<String> texts(RecyclerView list, int id, int from) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(rowAt(list, i), id));
        }
        return texts;
    }

    /** Opens the picker from the chosen-cities screen, once the city list is in. */
    private static Activity openPicker(Activity chosen) {
        chosen.findViewById(R.id.iv_weather_add_city).performClick();
        Activity picker = AppDriver.follow(chosen);
        RecyclerView list = picker.findViewById(R.id.rv_weather_city);
        // The shipped list has 21 letter and city rows plus the search row, 22 items in all, so
        // more than 20 means it has loaded.
        Waits.until(() -> list.getAdapter().getItemCount() > 20);
        return picker;
    }

    /** Taps a city of the picker's list and hands the picker's result back to the chosen-cities screen. */
    private static void pick(Activity chosen, String city) {
        Activity picker = openPicker(chosen);
        cityRow(picker.findViewById(R.id.rv_weather_city), city).performClick();
        // Tapping a city closes the picker with its result.
        assertTrue(picker.isFinishing());
        // The activities are built separately, so the picker's result code and intent are
        // delivered to the chosen-cities screen by hand.
        shadowOf(chosen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void homeTileShowsTemperatureAndIconOfTheCityLastViewed() {
        chosen("广州", "北京");
        WeatherRoutes.City guangzhou = WeatherRoutes.city("广州");
        // -3.6 must show as "-3℃" on the tile: the fraction is cut toward zero, where rounding
        // would give -4.
        guangzhou.temperature = -3.6;
        guangzhou.icon = 15;
        WeatherActivity weather = openWeather();
        // 广州 was chosen first, so page 0 is the city last viewed.
        page(weather, 0);
        // The weather screen is closed before Home is launched again, so the tile shows what that
        // visit left behind.
        weather.finish();

        Activity home = AppDriver.launch();
        Waits.until(() -> "-3℃".equals(text(home.getWindow().getDecorView(), R.id.tv_home_content_weather)));
        ImageView icon = home.findViewById(R.id.iv_home_content_weather);
        // The icon number 15 set on the city maps to the resource weather_icon_15.
        assertEquals(R.mipmap.weather_icon_15, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cityPagesShowConditionsAirIndexAndForecasts() {
        chosen("北京", "长沙");
        WeatherActivity weather = openWeather();
        View beijing = page(weather, 0);
        View changsha = page(weather, 1);

        assertEquals("北京", text(beijing, R.id.tv_weather_detail_area));
        assertEquals("18", text(beijing, R.id.tv_weather_detail_tempreture));
        assertEquals("晴", text(beijing, R.id.tv_weather_detail_status));
        // The air index value is followed by a space and the label for good.
        assertEquals("86 " + weather.getString(R.string.good), text(beijing, R.id.tv_weather_detail_air_quality));
        assertEquals("北风", text(beijing, R.id.tv_weather_wind));
        assertEquals("3级", text(beijing, R.id.tv_weather_wind_level));
        assertEquals("32%", text(beijing, R.id.tv_weather_relative_humidity));
        assertEquals("17℃", text(beijing, R.id.tv_weather_sendible_temperature));
        assertEquals("适宜", text(beijing, R.id.tv_weather_washing_index));
        RecyclerView hours = beijing.findViewById(R.id.rv_weather_hours_report);
        assertEquals(24, hours.getAdapter().getItemCount());
        // The hourly list has 24 items but no children until it has a height, so the test waits
        // for a real layout.
        Waits.until(() -> hours.getHeight() > 0 && hours.getChildCount() > 1);
        LinearLayout days = beijing.findViewById(R.id.ll_weather_daily_report);
        // Two daily rows before expanding; the 15-day control raises this to 14.
        assertEquals(2, days.getChildCount());
        assertEquals(weather.getString(R.string.tomorrow), text(days.getChildAt(0), R.id.tv_item_weather_day));
        // The 15-day control lies below the screen: scrolling the page reaches it and titles the screen.
        View more = beijing.findViewById(R.id.ll_weather_forecast_15days);
        assertFalse(more.getGlobalVisibleRect(new Rect()));
        // Scrolling the page's scroll view to the control's bottom edge brings it on screen, and
        // that same scroll puts the city name in the screen title.
        beijing.findViewById(R.id.osv_weather).scrollTo(0, more.getBottom());
        assertTrue(more.getGlobalVisibleRect(new Rect()));
        assertEquals("北京", text(weather.getWindow().getDecorView(), R.id.tv_weather1_title));
        more.performClick();
        assertEquals(14, days.getChildCount());
        assertEquals(weather.getString(R.string.close_15day_weather_report), text(beijing, R.id.tv_weather_forecast_15days));

        // Rain today: no car wash.
        assertEquals("23", text(changsha, R.id.tv_weather_detail_tempreture));
        assertEquals("雨", text(changsha, R.id.tv_weather_detail_status));
        assertEquals("不宜", text(changsha, R.id.tv_weather_washing_index));
    }

    @Test
    public void chosenCitiesTakeThreeAtMostAndOneIsRemoved() {
        chosen("北京");
        Activity chosen = openChosen(openWeather());
        ListView list = chosen.findViewById(R.id.smv_weather_choosed_city);
        // The list fills in asynchronously after the chosen cities arrive.
        Waits.until(() -> rows(list).equals(Arrays.asList("北京")));

        // The picker offers "广州市", but the chosen row shows "广州", without the final character.
        pick(chosen, "广州市");
        Waits.until(() -> list.getChildCount() == 2);
        pick(chosen, "上海市");
        Waits.until(() -> rows(list).equals(Arrays.asList("北京", "广州", "上海")));
        assertEquals(Arrays.asList("北京", "广州", "上海"), backendCities());
        // The third row shows the temperature that the server reports for 上海.
        assertEquals("21℃", text(list.getChildAt(2), R.id.tv_item_weather_choosed_city_tempreture));

        // A fourth is refused.
        chosen.findViewById(R.id.iv_weather_add_city).performClick();
        // With three chosen, the add button starts no picker and only shows the limit toast.
        assertNull(shadowOf(chosen).getNextStartedActivity());
        assertEquals(chosen.getString(R.string.collect_city_can_not_more_than_three), ShadowToast.getTextOfLatestToast());

        // Remove 广州 with the delete button of its swipe menu.
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(1);
        menu.getChildAt(0).performClick();
        Waits.until(() -> rows(list).equals(Arrays.asList("北京", "上海")));
        assertEquals(Arrays.asList("北京", "上海"), backendCities());
    }

    @Test
    public void cityPickerListsCitiesUnderTheirLettersAndSearchesByName() {
        chosen("北京");
        Activity chosen = openChosen(openWeather());
        // The one existing row must be in before the picker opens.
        Waits.until(() -> ((ListView) chosen.findViewById(R.id.smv_weather_choosed_city)).getChildCount() == 1);
        Activity picker = openPicker(chosen);
        RecyclerView list = picker.findViewById(R.id.rv_weather_city);
        // Each letter row comes right before its cities, and the list skips the search row at
        // position 0.
        assertEquals(Arrays.asList("B", "北京市", "C", "长沙市", "成都市", "重庆市", "G", "广州市", "H", "杭州市",
                "N", "南京市", "P", "莆田市", "S", "上海市", "深圳市", "W", "武汉市", "X", "厦门市"),
                texts(list, R.id.tv_item_weather_city, 1));
        // A letter row is not a city.
        cityRow(list, "C").performClick();
        // A letter row ignores taps: the picker stays open and returns nothing.
        assertFalse(picker.isFinishing());

        EditText search = rowAt(list, 0).findViewById(R.id.et_weather_city_search);
        RecyclerView results = picker.findViewById(R.id.rv_weather_search_city);
        search.setText("ch");
        // "ch" matches three cities; the search runs while typing, with no search key needed.
        Waits.until(() -> results.getChildCount() == 3);
        assertEquals(Arrays.asList("长沙市", "成都市", "重庆市"), texts(results, R.id.tv_item_search_weather_city, 0));
        search.setText("广州");
        Waits.until(() -> texts(results, R.id.tv_item_search_weather_city, 0).equals(Arrays.asList("广州市")));
        // Every name of the shipped list has three characters: a full name is cut to "重庆" before
        // the first of them is compared, so it finds its city.
        search.setText("重庆市");
        Waits.until(() -> texts(results, R.id.tv_item_search_weather_city, 0).equals(Arrays.asList("重庆市")));

        search.setText("东京");
        // For a name with no match, the search action clears the results and shows the
        // change-keyword toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Waits.until(() -> results.getChildCount() == 0);
        assertEquals(picker.getString(R.string.search_nothing_please_change_keyword_and_try_it_again),
                ShadowToast.getTextOfLatestToast());

        search.setText("sh");
        // "sh" matches 上海市 and 深圳市 in that order, so child 1 is 深圳市.
        Waits.until(() -> results.getChildCount() == 2);
        results.getChildAt(1).findViewById(R.id.tv_item_search_weather_city).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picked name comes back under citys_intent_key with RESULT_OK.
        assertEquals("深圳市", shadowOf(picker).getResultIntent().getStringExtra("citys_intent_key"));
    }

    /** Puts the car in the city, a little off its centre. */
    private static void parkIn(BackendState.Car car, String city) {
        // The small offsets keep the car inside the city without sitting on the exact coordinates
        // that WeatherRoutes gives for it.
        car.status.addProperty("amapLatitude", WeatherRoutes.city(city).lat + 0.01);
        car.status.addProperty("amapLongtitude", WeatherRoutes.city(city).lon - 0.02);
    }

    /** Home, then the WeatherService its energy tab starts for the default car, running. */
    private static void startWeatherService() {
        AppDriver.launch();
        // A one-element array lets the lambda keep the intent it found, because a lambda can't
        // assign a local variable.
        Intent[] start = new Intent[1];
        Waits.until(() -> {
            // Each call pops one started service, so services of other classes are dropped while
            // polling until the WeatherService intent appears.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (next != null && next.getComponent().getClassName().equals(WeatherService.class.getName())) {
                start[0] = next;
            }
            return start[0] != null;
        });
        // Builds the service from the same intent Home sent, then runs onCreate and onStartCommand
        // with flags 0 and start id 1.
        Robolectric.buildService(WeatherService.class, start[0]).create().startCommand(0, 1);
    }

    private static List<WeatherAlertModel> storedAlerts(int alertId) {
        // Alerts stored locally through DBFlow, matched by the server's alert id.
        return new Select().from(WeatherAlertModel.class).where(WeatherAlertModel_Table.alertId.is(alertId)).queryList();
    }

    private boolean requested(String request) {
        // The request log is read under the state's monitor, and a request is matched by its exact
        // method-and-path string.
        synchronized (backend.state) {
            return backend.state.requests.contains(request);
        }
    }

    @Test
    public void weatherAlertAtTheCarIsStoredAndNotifiedAndOpensTheMessageCenter() {
        // The car is parked in 上海, the only city given an alert, so the service should find the
        // alert from the car's position.
        parkIn(backend.state.addCar(user, "LSJA24U69JS000011", "YB20011"), "上海");
        WeatherRoutes.city("上海").alerts.add(new WeatherRoutes.Alert(8123, "暴雨蓝色预警", "上海市气象台发布暴雨蓝色预警信号",
                "2024-06-18T14:00:00+08:00"));
        startWeatherService();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification: the single alert shouldn't be posted twice.
        Waits.until(() -> shadowOf(notifications).size() == 1);
        // get(0) throws if the service stored nothing for alert 8123.
        WeatherAlertModel stored = storedAlerts(8123).get(0);
        assertEquals("上海", stored.getCity());
        assertEquals("暴雨蓝色预警", stored.getTitle());
        // The stored alert carries the signed-in user's id.
        assertEquals(user.nevUserId, stored.getNevUserId());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("暴雨蓝色预警", shadowOf(notification).getContentTitle().toString());
        assertEquals("上海市气象台发布暴雨蓝色预警信号", shadowOf(notification).getContentText().toString());

        // The notification's pending intent opens the message center on its weather messages, and
        // that screen stays open when built from it.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MsgCenterActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("message_weather", open.getStringExtra("message_type"));
        assertFalse(Robolectric.buildActivity(MsgCenterActivity.class, open).setup().get().isFinishing());
    }

    @Test
    public void weatherServiceLooksOnlyAtBoundCars() {
        BackendState.Car unbound = backend.state.addCar(user, "LSJA24U69JS000012", "YB20012");
        BackendState.Car bound = backend.state.addCar(user, "LSJA24U69JS000013", "YB20013");
        unbound.isDefault = false;
        bound.isDefault = true;
        JsonArray unboundVins = new JsonArray();
        unboundVins.add(unbound.vin);
        // The unbound VIN is listed in the user's extra fields, and only the bound car is marked
        // default.
        user.extra.add("unboundVins", unboundVins);
        parkIn(unbound, "上海");
        parkIn(bound, "北京");
        WeatherRoutes.city("上海").alerts.add(new WeatherRoutes.Alert(8124, "大风黄色预警", "大风", "2024-06-18T15:00:00+08:00"));
        startWeatherService();

        // The request for 北京 proves the service ran; only after that does the missing 上海 request
        // show that the unbound car was skipped.
        Waits.until(() -> requested("GET alerts/v1/" + WeatherRoutes.city("北京").key));
        assertFalse(requested("GET alerts/v1/" + WeatherRoutes.city("上海").key));
        // Alert 8124 exists only at 上海, so nothing may be stored.
        assertTrue(storedAlerts(8124).isEmpty());
    }

    @Test
    public void aCityAlreadyChosenOrOverTheServersLimitIsNotAdded() {
        chosen("重庆", "上海");
        Activity chosen = openChosen(openWeather());
        ListView list = chosen.findViewById(R.id.smv_weather_choosed_city);
        Waits.until(() -> rows(list).equals(Arrays.asList("重庆", "上海")));

        // 重庆市 of the picker is the chosen 重庆.
        Activity picker = openPicker(chosen);
        cityRow(picker.findViewById(R.id.rv_weather_city), "重庆市").performClick();
        shadowOf(chosen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A city already chosen is turned away before any location search is sent to the server.
        assertFalse(requested("GET locations/v1/cities/search"));

        // A third city was added on another phone meanwhile: the server refuses a fourth.
        chosen("广州");
        pick(chosen, "深圳市");
        // The add request does reach the server, which refuses it.
        Waits.until(() -> requested("POST esb-stg02-master-user/v2/cpsp/city/" + user.nevUserId + "/add"));
        // The toast shows the server's own refusal message.
        Waits.until(() -> "at most 3 cities".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("重庆", "上海"), rows(list));
        // The refusal leaves both the screen's list and the server's list as they were.
        assertEquals(Arrays.asList("重庆", "上海", "广州"), backendCities());
    }
}

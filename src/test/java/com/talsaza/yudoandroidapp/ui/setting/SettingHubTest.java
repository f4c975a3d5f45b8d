/*
 * Exercises the settings screens reached from Home's slide menu: cache size and clearing, logout,
 * the tip switches, the in-car voice text behind a gesture check, About, and the use-car notice.
 * Each test starts the fake backend with AppDriver.backend(), signs in its own mobile number and
 * reaches its screen through openFromHomeMenu. Seeding per-user backend data such as the user
 * extra, SettingRoutes.VOICES or an operator password must therefore happen before that call.
 * Asynchronous results are polled with Waits.until. SafeSetTest's helpers find shown dialogs, draw
 * gesture patterns and wait for started screens.
 */
package com.talsaza.yudoandroidapp.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.HomeRoutes;
import com.talsaza.yudoandroidapp.host.backend.SettingRoutes;
import com.talsaza.yudoandroidapp.service.car.CarControlService;
import com.talsaza.yudoandroidapp.service.weather.WeatherService;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.home.adapter.HomeMenuAdapter;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.login.terms.TermsActivity;
import com.talsaza.yudoandroidapp.ui.setting.about.AboutActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.SafeSetTest;
import com.talsaza.yudoandroidapp.widget.dialog.LogoutDialog;
import com.talsaza.yudoandroidapp.widget.dialog.PatternCheckDialog;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings hub and the screens it and the home menu open. */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /** Signs in, starts the app at its launcher and opens a row of Home's slide menu. */
    public static Activity openFromHomeMenu(String mobile, HomeMenuAdapter.MenuType row) {
        // Signing in before launch makes the launcher land on HomeActivity, which the next line
        // checks.
        AppDriver.signIn(mobile);
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        home.findViewById(R.id.ll_home_top_menu_btn_bg).performClick();
        RecyclerView menu = home.findViewById(R.id.rv_home_menu_list);
        // The menu row is found by the enum's ordinal, so MenuType's order must match the
        // adapter's row order.
        menu.scrollToPosition(row.ordinal());
        // Idling lets the scrolled row bind. Without it, findViewHolderForAdapterPosition can
        // return null for that row.
        ShadowLooper.idleMainLooper();
        menu.findViewHolderForAdapterPosition(row.ordinal()).itemView.performClick();
        // Returns the activity the row's click started.
        return AppDriver.follow(home);
    }

    @Test
    public void settingsOpenFromHomeMenuAndClearCacheShowsSizeThenZero() throws IOException {
        // 2048 bytes are written into the cache directory before launch, so the first size reading
        // includes them.
        try (FileOutputStream out = new FileOutputStream(
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.tmp"))) {
            out.write(new byte[2048]);
        }
        AppDriver.backend();
        Activity setting = openFromHomeMenu("13800000001", HomeMenuAdapter.MenuType.SETTING);
        assertTrue(setting instanceof SettingActivity);
        assertTrue(setting.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        TextView size = setting.findViewById(R.id.tv_setting_clear_cache_num);
        // 2048 bytes divided by 1024 gives the "2.00KB" shown.
        assertEquals("2.00KB", size.getText().toString());

        setting.findViewById(R.id.rl_setting_clear_cache).performClick();
        // Clearing runs asynchronously, so the label is polled until it reads "0.00KB".
        Waits.until(() -> "0.00KB".equals(size.getText().toString()));
    }

    @Test
    public void logOutClearsTheSessionStopsServicesAndOpensLogin() {
        AppDriver.backend();
        Activity setting = openFromHomeMenu("13800000002", HomeMenuAdapter.MenuType.SETTING);
        // Home's load has answered and asked for the unread count: none of its requests starts
        // after the logout and fetches a token then.
        Waits.until(() -> Backend.get().state.requests.stream().anyMatch(r -> r.endsWith("/unReadAlarmMessage")));
        // The logout button only shows LogoutDialog, and the idle lets it appear before it is
        // looked up.
        setting.findViewById(R.id.btn_login_logout).performClick();
        ShadowLooper.idleMainLooper();
        SafeSetTest.shown(LogoutDialog.class).findViewById(R.id.tv_logout_confirm).performClick();
        // waitForStart gives the setting screen time to start the next screen, which is then
        // followed as the login.
        Activity login = AppDriver.follow(SafeSetTest.waitForStart(setting));

        assertTrue(login instanceof LoginActivity);
        LocalRepository local = new LocalRepository();
        // All three stored session values must be cleared by logout.
        assertNull(local.getSecurityString("session_id", login));
        assertNull(local.getSecurityString("access_token", login));
        assertNull(local.getSecurityString("refresh_token", login));
        // The push registration made for this mobile must be removed.
        assertFalse(HomeRoutes.PUSH_REGISTRATIONS.containsKey("13800000002"));
        Set<String> stopped = new HashSet<>();
        // Drains the queue of stopped-service intents from the setting screen into a set of class
        // names.
        for (Intent service; (service = shadowOf(setting).getNextStoppedService()) != null; ) {
            stopped.add(service.getComponent().getClassName());
        }
        assertTrue(stopped.contains(CarControlService.class.getName()));
        assertTrue(stopped.contains(WeatherService.class.getName()));
    }

    @Test
    public void tipSwitchesLoadAndSaveAndRevertWhenTheSaveFails() {
        AppDriver.backend();
        BackendState state = Backend.get().state;
        JsonObject pushSet = new JsonObject();
        pushSet.addProperty("activitySwitch", 1);
        pushSet.addProperty("alarmSwitch", 0);
        pushSet.addProperty("noticeSwitch", 1);
        // The pushSet values 1, 0 and 1 must show as the activity switch on, the alarm switch off
        // and the notice switch on.
        state.addUser("13800000003", "abc12345").extra.add("pushSet", pushSet);
        Activity setting = openFromHomeMenu("13800000003", HomeMenuAdapter.MenuType.SETTING);
        setting.findViewById(R.id.rl_setting_tips_set).performClick();
        Activity tips = AppDriver.follow(setting);
        CompoundButton activity = tips.findViewById(R.id.sbt_tips_set_activity);
        CompoundButton alarm = tips.findViewById(R.id.sbt_tips_set_warning);
        CompoundButton notice = tips.findViewById(R.id.sbt_tips_set_tips);
        Waits.until(() -> activity.isChecked() && !alarm.isChecked() && notice.isChecked());

        // tap sends real touch events so the switch's own touch handling runs, rather than a
        // direct setChecked.
        tap(alarm);
        // The save reaches the backend's pushSet, whose alarm value becomes 1.
        Waits.until(() -> pushSet.get("alarmSwitch").getAsInt() == 1);
        assertTrue(alarm.isChecked());

        // The account is gone on the server: the save fails and the switch goes back.
        state.usersByMobile.remove("13800000003");
        tap(notice);
        // The notice save request is still sent. The wait then holds until the switch reads
        // checked again after the failure.
        Waits.until(() -> state.requests.contains("PUT esb-stg02-master-user/v2/users/U10000/pushset/notice")
                && notice.isChecked());
        // The backend value is unchanged at 1.
        assertEquals(1, pushSet.get("noticeSwitch").getAsInt());
    }

    @Test
    public void inCarVoiceLoadsEditsAndSavesBehindTheGestureCheck() {
        AppDriver.backend();
        // The operator password digits 0,1,2,5,8 are the same cell indices drawn as the correct
        // pattern below.
        Backend.get().state.addUser("13800000004", "abc12345").operPassword = "01258";
        JsonObject stored = new JsonObject();
        stored.addProperty("reopenType", 1);
        stored.addProperty("voiceRule", 0);
        stored.addProperty("voiceNums", 0);
        stored.addProperty("voiceText", "欢迎");
        SettingRoutes.VOICES.put("13800000004", stored);
        Activity setting = openFromHomeMenu("13800000004", HomeMenuAdapter.MenuType.SETTING);
        // Waits until the user model holds this mobile before editing.
        Waits.until(() -> "13800000004".equals(UserManager.getInstance().getUserModel().getMobile()));
        setting.findViewById(R.id.rl_setting_incar_voice).performClick();
        Activity voice = AppDriver.follow(setting);
        EditText text = voice.findViewById(R.id.et_incar_voice_input);
        Waits.until(() -> "欢迎".equals(text.getText().toString()));

        // Eleven characters are refused before any check.
        text.setText("欢迎回家一路平安顺心如意");
        voice.findViewById(R.id.btn_incar_voice_save).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(SafeSetTest.shown(PatternCheckDialog.class));

        // Ten characters pass the length rule and bring up the gesture check.
        text.setText("欢迎回家一路平安顺心");
        voice.findViewById(R.id.btn_incar_voice_save).performClick();
        PatternView check = SafeSetTest.shown(PatternCheckDialog.class).findViewById(R.id.pv_check_psw);
        // Toasts are reset so that latestToast can only return one raised by this check.
        ShadowToast.reset();
        // The wrong pattern 6,7,8,5,2 gives the incorrect-password toast and leaves the stored
        // text untouched.
        SafeSetTest.draw(check, 6, 7, 8, 5, 2);
        Waits.until(() -> voice.getString(R.string.oper_pwd_is_not_correct).equals(SafeSetTest.latestToast()));
        assertEquals("欢迎", SettingRoutes.VOICES.get("13800000004").get("voiceText").getAsString());
        // The right pattern saves the new text and closes the screen.
        SafeSetTest.draw(check, 0, 1, 2, 5, 8);
        Waits.until(voice::isFinishing);
        assertEquals("欢迎回家一路平安顺心", SettingRoutes.VOICES.get("13800000004").get("voiceText").getAsString());
    }

    @Test
    public void aboutOpensFromHomeMenuWithVersionFunctionsAndTerms() {
        AppDriver.backend();
        Activity about = openFromHomeMenu("13800000005", HomeMenuAdapter.MenuType.ABOUT);
        assertTrue(about instanceof AboutActivity);
        // The version label pairs the fixed prefix with the version name, "1.0" here.
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        about.findViewById(R.id.rl_about_function_introduce).performClick();
        Activity function = AppDriver.follow(about);
        // Function introduction loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/introduce/index.html",
                shadowOf((WebView) function.findViewById(R.id.wv_function_introduce)).getLastLoadedUrl());
        // The server protocol link opens the terms screen.
        about.findViewById(R.id.tv_about_yudo_server_protocol).performClick();
        assertTrue(AppDriver.follow(about) instanceof TermsActivity);
    }

    @Test
    public void useCarNoticeOpensFromHomeMenuAndShowsTheServersPage() {
        AppDriver.backend();
        Activity select = openFromHomeMenu("13800000006", HomeMenuAdapter.MenuType.USE_CAR_NOTICE);
        RecyclerView models = select.findViewById(R.id.rv_set_vehicle_select);
        // The vehicle select list offers five models, and the first row opens the notice for that
        // model.
        assertEquals(5, models.getAdapter().getItemCount());
        models.getChildAt(0).performClick();
        Activity notice = AppDriver.follow(select);
        WebView page = notice.findViewById(R.id.wv_usecar_notice);
        // The page URL is set asynchronously, so the test waits for any load before checking its
        // path.
        Waits.until(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("esb-stg02-master-user/content/usingAttention.html"));
    }

    /** A finger's tap on the view's centre. */
    static void tap(View view) {
        // Both events use the same time, so the pair reads as an instant tap.
        long t = SystemClock.uptimeMillis();
        // The coordinates are relative to the view, so the tap lands on its centre whatever its
        // place on screen.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The events go straight to the view, bypassing the window and any parent that might
        // intercept them.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }
}

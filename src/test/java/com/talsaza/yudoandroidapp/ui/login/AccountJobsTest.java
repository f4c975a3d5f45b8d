/*
 * Drives the login screens through their views with Robolectric and checks the results against
 * three things: the BackendState returned by AppDriver.backend(), the requests, users, codes and
 * tokens it holds, and what LocalRepository stored. setUp runs before each test. It marks the app
 * as already used, grants permissions, sets the IMEI and clears tokens, so AppDriver.launch opens
 * LoginActivity. Each test opens screens with AppDriver.launch or AppDriver.follow, fills fields
 * with type and presses with click. It then waits with Waits.until on a condition before
 * asserting. The helpers share only the app, local and state fields.
 */
package com.talsaza.yudoandroidapp.ui.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.LoginManager;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.forgetpwd.ForgetPwdActivity;
import com.talsaza.yudoandroidapp.ui.login.newdevice.NewDeviceVerifyActivity;
import com.talsaza.yudoandroidapp.ui.login.terms.TermsActivity;
import com.talsaza.yudoandroidapp.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's start against the backend stand-in: log in, new device,
 * register, forgotten password, terms, and the IAM token handling under them.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * setUp gives this to the TelephonyManager, and knownUser adds it to a user's devices. A user
     * without it is sent to NewDeviceVerifyActivity, as the newDevice test shows.
     */
    private static final String IMEI = "860000000000017";
    private static final String PHONE = "13800138000";
    /**
     * Entries in the form that state.requests records. The token test compares the request log
     * against these in order.
     */
    private static final String TOKEN = "POST esb-stg02-iam/oauth/token";
    private static final String SESSIONS = "POST esb-stg02-master-user/v2/users/sessions";

    /**
     * Context for string resources, permissions, the telephony service and LocalRepository's
     * secure reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalRepository local = new LocalRepository();
    /**
     * Set again in each setUp. Tests both seed it (addUser, tokenLifetimeSeconds, accessTokens)
     * and read it (requests, codes, lastCode, devices).
     */
    private BackendState state;

    @Before
    public void setUp() {
        state = AppDriver.backend().state;
        // Not the first start (no tour), the permissions the app asks for allowed, the device's IMEI.
        local.getSp("application_info").put("first_use_app", false);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR, Manifest.permission.CALL_PHONE);
        // The shadow service's IMEI is what the app reads as the device id. The refusals test
        // later sets it to null on the same service.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(IMEI);
        // A new process: nobody signed in (the app keeps this in memory only).
        LoginManager.clearAllToken(app);
    }

    /**
     * Adds a user with PHONE and the given password and puts IMEI on its devices, so logging in
     * skips the new-device check. The newDevice test calls addUser alone to get the other path.
     */
    private BackendState.User knownUser(String password) {
        BackendState.User user = state.addUser(PHONE, password);
        user.devices.add(IMEI);
        return user;
    }

    /**
     * setText replaces the whole text without key events. Any TextWatcher on the field is still
     * notified.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Also reads EditText fields, since EditText extends TextView. The CharSequence is turned into
     * a String so assertEquals compares contents.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once. The Waits.until call is given a condition that is
     * already true. Tests that need a backend answer follow click with their own Waits.until on a
     * real condition.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Waits.until(() -> true);
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so repeated polls inside Waits.until see
     * it again. It is null when nothing was started, so the result is false. Screens are compared
     * by class name: a started HomeActivity gives true only for HomeActivity.class.
     */
    private static boolean opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /**
     * Null when no toast was shown. Callers put the expected string first in equals, so null gives
     * false instead of throwing.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Launches, fills phone and password and presses login once, without waiting for the backend.
     * Local format errors can be asserted straight after. Backend outcomes need a Waits.until.
     */
    private LoginActivity login(String phone, String pwd) {
        LoginActivity login = (LoginActivity) AppDriver.launch();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.btn_login_login);
        return login;
    }

    @Test
    public void logIn_knownDeviceOpensHomeAndRemembersThePassword() {
        BackendState.User user = knownUser("abc12345");
        LoginActivity login = (LoginActivity) AppDriver.launch();
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, "abc12345");
        click(login, R.id.tv_login_remember_pwd);
        click(login, R.id.btn_login_login);

        // The login screen finishing marks success. Only then are the stored values read.
        Waits.until(login::isFinishing);
        assertTrue(opened(login, HomeActivity.class));
        String token = local.getSecurityString("access_token", app);
        // The stored token must be one the backend issued and still accepts.
        assertTrue(state.tokenValid(token));
        assertNotNull(local.getSecurityString("session_id", app));
        assertEquals(user.nevUserId, local.getSecurityString("nev_id", app));

        // Logged out, the next start opens the login form filled in.
        LoginManager.clearAllToken(app);
        // clearAllToken does not erase the remembered phone and password, so the new form comes up
        // filled with them and the box checked.
        LoginActivity again = (LoginActivity) AppDriver.launch();
        assertEquals(PHONE, text(again, R.id.et_login_phone));
        assertEquals("abc12345", text(again, R.id.et_login_pwd));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_remember_pwd)).isChecked());
    }

    @Test
    public void logIn_wrongFormatShowsTheErrorAndSendsNothing() {
        // 1380013 has 7 digits against PHONE's 11. It is refused on the device, so the request log
        // stays empty.
        LoginActivity login = login("1380013", "abc12345");
        assertEquals(app.getString(R.string.login_error_invalid_phone), text(login, R.id.tv_login_error_remind));
        assertTrue(state.requests.isEmpty());
    }

    @Test
    public void newDevice_codeWhitelistsTheDeviceAndOpensHome() {
        // addUser alone leaves IMEI off the user's devices, which sends the login to the
        // new-device check.
        BackendState.User user = state.addUser(PHONE, "abc12345");
        LoginActivity login = login(PHONE, "abc12345");
        Waits.until(() -> opened(login, NewDeviceVerifyActivity.class));
        // No session is stored before the device is verified.
        assertNull(local.getSecurityString("session_id", app));
        Activity verify = AppDriver.follow(login);

        click(verify, R.id.ll_new_device_verify_get_code_bg);
        // A countdown reading 59 shows the code was sent and the timer started. The button is not
        // clickable meanwhile.
        Waits.until(() -> text(verify, R.id.tv_new_device_verify_ver_code_time)
                .equals(app.getString(R.string.register_tx_code_time, "59")));
        assertFalse(verify.findViewById(R.id.ll_new_device_verify_get_code_bg).isClickable());
        String code = state.lastCode(PHONE);

        // Builds a wrong code of the same length by changing the first character: 1 becomes 2,
        // anything else becomes 1. For example 1234 gives 2234 and 5678 gives 1678.
        type(verify, R.id.et_new_device_verify_ver_code, code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(verify, R.id.btn_new_device_verify_confirm);
        Waits.until(() -> app.getString(R.string.ver_code_is_not_correct).equals(toast()));
        // A refused code leaves the device off the whitelist.
        assertFalse(user.devices.contains(IMEI));

        // The same field is overwritten with the right code and confirmed again.
        type(verify, R.id.et_new_device_verify_ver_code, code);
        click(verify, R.id.btn_new_device_verify_confirm);
        Waits.until(() -> opened(verify, HomeActivity.class));
        assertTrue(user.devices.contains(IMEI));
        assertTrue(state.tokenValid(local.getSecurityString("access_token", app)));
        assertEquals(user.nevUserId, local.getSecurityString("nev_id", app));
    }

    @Test
    public void register_newNumberBackAtLoginWithThePhone_registeredNumberRefused() {
        LoginActivity login = (LoginActivity) AppDriver.launch();
        click(login, R.id.tv_login_go_register);
        // Kept so receiveResult can match register's result to the login screen's request.
        Intent toRegister = shadowOf(login).peekNextStartedActivity();
        Activity register = AppDriver.follow(login);
        type(register, R.id.et_register_phone, PHONE);
        click(register, R.id.ll_register_get_code_bg);
        // Waiting on both means the backend issued a code and the app showed its toast, so the
        // code typed next is the one just sent.
        Waits.until(() -> state.lastCode(PHONE) != null && toast() != null);
        type(register, R.id.et_register_ver_code, state.lastCode(PHONE));
        type(register, R.id.et_register_pwd, "abc12345");
        type(register, R.id.et_register_repeat_pwd, "abc12345");
        click(register, R.id.cb_register_agree_terms);
        click(register, R.id.btn_register_register);

        Waits.until(register::isFinishing);
        // The backend holds the new user with the typed password.
        assertEquals("abc12345", state.usersByMobile.get(PHONE).password);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // Robolectric does not deliver results by itself. receiveResult passes register's result
        // intent to the login screen, after which its phone field holds PHONE.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        assertEquals(PHONE, text(login, R.id.et_login_phone));

        click(login, R.id.tv_login_go_register);
        Activity second = AppDriver.follow(login);
        type(second, R.id.et_register_phone, PHONE);
        // Codes counted before asking again. The same count afterwards shows no code went to a
        // number already registered.
        int sent = state.codes.size();
        click(second, R.id.ll_register_get_code_bg);
        Waits.until(() -> app.getString(R.string.mobile_error_mobile_exist).equals(toast()));
        assertEquals(sent, state.codes.size());
    }

    @Test
    public void register_differentPasswordsShowThatTheyDifferAndSendNothing() {
        LoginActivity login = (LoginActivity) AppDriver.launch();
        click(login, R.id.tv_login_go_register);
        Activity register = AppDriver.follow(login);
        type(register, R.id.et_register_phone, PHONE);
        // The code 1234 is never checked by the backend, since the differing passwords stop the
        // form first.
        type(register, R.id.et_register_ver_code, "1234");
        type(register, R.id.et_register_pwd, "abc12345");
        // abc12345 and abc12346 differ only in the last character. They are refused locally with
        // nothing sent.
        type(register, R.id.et_register_repeat_pwd, "abc12346");
        click(register, R.id.cb_register_agree_terms);
        click(register, R.id.btn_register_register);
        assertEquals(app.getString(R.string.the_two_pwd_not_equal), text(register, R.id.tv_register_error_remind));
        assertTrue(state.requests.isEmpty());
    }

    @Test
    public void terms_openFromRegisterShowsThePage() throws Exception {
        LoginActivity login = (LoginActivity) AppDriver.launch();
        click(login, R.id.tv_login_go_register);
        Activity register = AppDriver.follow(login);
        click(register, R.id.tv_register_terms);
        Activity terms = AppDriver.follow(register);
        assertTrue(terms instanceof TermsActivity);
        assertEquals(app.getString(R.string.terms_tx_title), text(terms, R.id.tv_base_title_title));
        // The page is loaded from the app's assets through the android_asset file URL.
        assertEquals("file:///android_asset/index.html",
                shadowOf((WebView) terms.findViewById(R.id.term_webview)).getLastLoadedUrl());
        try (InputStream page = app.getAssets().open("index.html")) {
            // The \A delimiter matches only at the start of input, so next returns the whole asset
            // read as UTF-8.
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("<title>YuDo Terms of Service</title>"));
        }
    }

    @Test
    public void forgottenPassword_newPasswordLogsIn() {
        knownUser("abc12345");
        LoginActivity login = (LoginActivity) AppDriver.launch();
        // The phone is typed on the login form only. The forgotten-password screen sends the code
        // to PHONE without it being typed there.
        type(login, R.id.et_login_phone, PHONE);
        click(login, R.id.tv_login_forget_pwd);
        Intent toForget = shadowOf(login).peekNextStartedActivity();
        Activity forget = AppDriver.follow(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        click(forget, R.id.ll_forget_pwd_get_code_bg);
        // Both conditions together mean the typed code is the one just issued for PHONE.
        Waits.until(() -> state.lastCode(PHONE) != null && toast() != null);
        type(forget, R.id.et_forget_pwd_ver_code, state.lastCode(PHONE));
        type(forget, R.id.et_forget_pwd_new_pwd, "xyz98765");
        type(forget, R.id.et_forget_pwd_again, "xyz98765");
        click(forget, R.id.btn_forget_pwd_confirm);

        Waits.until(forget::isFinishing);
        assertEquals(app.getString(R.string.set_success), toast());
        // Hands the result back to the login screen, whose phone field then holds PHONE.
        shadowOf(login).receiveResult(toForget, Activity.RESULT_OK, shadowOf(forget).getResultIntent());
        assertEquals(PHONE, text(login, R.id.et_login_phone));
        // Only the new password is typed. Reaching Home shows the backend replaced abc12345.
        type(login, R.id.et_login_pwd, "xyz98765");
        click(login, R.id.btn_login_login);
        Waits.until(() -> opened(login, HomeActivity.class));
    }

    @Test
    public void tokens_fetchedWhenNoneRefreshedNearExpiryRenewedAfter401() {
        knownUser("abc12345");
        // A 20 s token is short-lived enough that the next press finds it near expiry.
        state.tokenLifetimeSeconds = 20;
        // No token stored: the app's client account gets one first.
        LoginActivity login = login(PHONE, "wrong123");
        Waits.until(() -> state.requests.size() == 2);
        assertEquals(Arrays.asList(TOKEN, SESSIONS), state.requests);
        // The refresh token from the first fetch, checked after the refresh.
        String firstRefresh = local.getSecurityString("refresh_token", app);

        // The stored token expires within 30 s: it is refreshed before the call.
        state.tokenLifetimeSeconds = 7200;
        // The password is still wrong123, so this press also stays on login. The refreshed token
        // gets the 7200 s set above, so later presses need no refresh first.
        click(login, R.id.btn_login_login);
        Waits.until(() -> state.requests.size() == 4);
        assertEquals(Arrays.asList(TOKEN, SESSIONS), state.requests.subList(2, 4));
        // The backend no longer holds the old refresh token and the stored one changed, so both
        // sides replaced it.
        assertFalse(state.refreshTokens.contains(firstRefresh));
        assertNotEquals(firstRefresh, local.getSecurityString("refresh_token", app));

        // The backend forgets the token: the call is answered 401, a new token is fetched and the
        // call sent again.
        state.accessTokens.clear();
        // Now the right password, so once the retry succeeds the login reaches Home.
        type(login, R.id.et_login_pwd, "abc12345");
        click(login, R.id.btn_login_login);
        Waits.until(() -> opened(login, HomeActivity.class));
        // Requests from the fifth on. Only the first three are checked: the refused session call,
        // a new token, then the session call again.
        List<String> last = state.requests.subList(4, state.requests.size());
        assertEquals(Arrays.asList(SESSIONS, TOKEN, SESSIONS), last.subList(0, 3));
    }

    @Test
    public void refusals_wrongPasswordTermsUncheckedShortCodeUnknownNumberNoDeviceId() {
        knownUser("abc12345");
        // A password of digits only breaks the rule; a wrong one is refused by the backend.
        LoginActivity login = login(PHONE, "12345678");
        assertEquals(app.getString(R.string.register_error_invalid_pwd), text(login, R.id.tv_login_error_remind));
        assertTrue(state.requests.isEmpty());
        // abc12399 passes the local rule but not the backend. The toast is compared as a literal,
        // not a string resource.
        type(login, R.id.et_login_pwd, "abc12399");
        click(login, R.id.btn_login_login);
        Waits.until(() -> "Wrong phone number or password".equals(toast()));
        assertNull(local.getSecurityString("session_id", app));
        assertFalse(login.isFinishing());

        // Register: the terms box unchecked, then a code of the wrong length.
        click(login, R.id.tv_login_go_register);
        Activity register = AppDriver.follow(login);
        // A number with no user, used for the rest of the refusals.
        type(register, R.id.et_register_phone, "13900139000");
        // A 3-character code, which is reported only after the terms box is ticked.
        type(register, R.id.et_register_ver_code, "123");
        type(register, R.id.et_register_pwd, "abc12345");
        type(register, R.id.et_register_repeat_pwd, "abc12345");
        // Requests counted before both presses. The same count after shows neither was sent.
        int sent = state.requests.size();
        click(register, R.id.btn_register_register);
        // With the box unchecked, the first press gives the terms toast.
        assertEquals(app.getString(R.string.register_error_agree_terms), toast());
        click(register, R.id.cb_register_agree_terms);
        click(register, R.id.btn_register_register);
        assertEquals(app.getString(R.string.change_phone_error_not_match), text(register, R.id.tv_register_error_remind));
        assertEquals(sent, state.requests.size());

        // Forgotten password for a number nobody registered: no code is sent.
        type(login, R.id.et_login_phone, "13900139000");
        // The login screen stays under the register screen and is driven directly. The
        // forgotten-password screen takes the phone typed there.
        click(login, R.id.tv_login_forget_pwd);
        Activity forget = AppDriver.follow(login);
        click(forget, R.id.ll_forget_pwd_get_code_bg);
        Waits.until(() -> app.getString(R.string.mobile_error_mobile_not_exist).equals(toast()));
        // No code was requested earlier in this test, so an empty list shows the forget screen got
        // none.
        assertTrue(state.codes.isEmpty());

        // A device that gives no id (IMEI) cannot be checked: the login fails with the network
        // error and stores no session.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(null);
        // Phone and password are right, so the null IMEI set above is the only cause of the
        // failure.
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_pwd, "abc12345");
        click(login, R.id.btn_login_login);
        Waits.until(() -> app.getString(R.string.common_error_network_fail).equals(toast()));
        // The failed login leaves no session stored.
        assertNull(local.getSecurityString("session_id", app));
    }
}

/*
 * Robolectric tests that drive the account-and-security screens through their real activities
 * against an in-process backend, whose state each test seeds and then inspects. Each test calls
 * openSafeSet to add and sign in a user with a car, then taps a row and takes the started screen
 * with AppDriver.follow. It types or draws input and waits with Waits.until for a toast, a dialog
 * or the screen finishing. Results are read back from Backend.get().state: the stored gesture, the
 * password, the users keyed by mobile and the codes sent. The lock cases move the backend's clock
 * through the static SettingRoutes.clockOffsetMillis, and one case points TimeUtil's time URL at a
 * closed port.
 */
package com.talsaza.yudoandroidapp.ui.setting.safeset;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.SettingRoutes;
import com.talsaza.yudoandroidapp.ui.home.adapter.HomeMenuAdapter;
import com.talsaza.yudoandroidapp.ui.setting.SettingHubTest;
import com.talsaza.yudoandroidapp.ui.setting.safeset.loginpwd.LoginPwdModifyActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.SetPatternActivity;
import com.talsaza.yudoandroidapp.ui.setting.safeset.pattern.modifypattern.ModifyPatternActivity;
import com.talsaza.yudoandroidapp.util.HashUtils;
import com.talsaza.yudoandroidapp.util.TimeUtil;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import com.talsaza.yudoandroidapp.widget.view.pattern.PatternView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.NoSuchAlgorithmException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security: the gesture (operate password), the login password and the phone number. */
@RunWith(RobolectricTestRunner.class)
public class SafeSetTest {
    /**
     * JUnit applies this rule around every test in the class.
     */
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Each code sent starts a countdown that sleeps on a computation thread for 59 s (a two-core
     * machine has two such threads); the app's other timers, such as its 10 ms retry after a
     * refused token, get threads of their own so that earlier cases' countdowns don't hold them up.
     */
    @Before
    public void timersOnThreadsOfTheirOwn() {
        // The handler runs each time RxJava asks for its computation scheduler, so every later
        // computation() lookup gets a new-thread scheduler and each worker runs on a thread of its
        // own.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.newThread());
    }

    @After
    public void resetTimers() {
        // reset() clears every RxJava hook, including the handler set above, so later test classes
        // get the normal computation pool again.
        RxJavaPlugins.reset();
    }
    /**
     * The user record is seeded with the hash of this value, and the forget-gesture form types the
     * plain value, so the two must stay the same string for the identity check to pass.
     */
    static final String ID_NUMBER = "11010519491231002X";

    /**
     * Produces the value stored as the user's idNumHash, using HashUtils.sha256Base64.
     */
    static String idNumHash(String idNumber) {
        try {
            return HashUtils.sha256Base64(idNumber);
        } catch (NoSuchAlgorithmException e) {
            // NoSuchAlgorithmException is checked, so it is rethrown unchecked and callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets the text directly with no key events; setText still notifies the field's TextWatchers.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String latestToast() {
        // Null when no toast has been shown since the last ShadowToast.reset; callers compare with
        // expected.equals(latestToast()), so a null never throws.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** The dialog of that type on screen, or null (progress dialogs come and go in between). */
    public static <T extends Dialog> T shown(Class<T> type) {
        // Robolectric keeps every dialog that was ever shown, dismissed ones included, so the
        // isShowing check is what limits this to what is on screen; the first match in that list
        // wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Draws a wrong gesture on the change-gesture screen and waits for the count it reports. */
    static void drawWrong(Activity modify, String expectedToast) {
        // Without the reset, an earlier toast with the same text would satisfy the wait below at
        // once, before this drawing has been answered.
        ShadowToast.reset();
        // Five cells, enough to pass the five-cell minimum, that never match the gestures these
        // tests store, such as "01258".
        draw(modify.findViewById(R.id.pv_set_pattern_main), 6, 7, 8, 5, 2);
        Waits.until(() -> expectedToast.equals(latestToast()));
    }

    /** Draws cells (numbered 0 to 8, row by row) in one stroke on a pattern view. */
    public static void draw(PatternView view, int... cells) {
        // All events share one timestamp, used as both down time and event time.
        long t = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Each point is the centre of its cell: for cell 5 on a 300 by 300 view, the column is
            // 5 % 3 = 2, so x = 2.5 × 300 / 3 = 250, and the row is 5 / 3 = 1, so y = 1.5 × 300 /
            // 3 = 150.
            x = (cells[i] % 3 + 0.5f) * view.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * view.getHeight() / 3;
            // Only the first cell is ACTION_DOWN and the rest are ACTION_MOVE, so the cells join
            // into one stroke in the order given.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // ACTION_UP at the last point ends the stroke; with no cells, x and y stay 0 and only an
        // UP at the top-left corner is sent.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A user with an ID number and a default car, signed in, on the account-and-security screen. */
    static Activity openSafeSet(String mobile, String gesture) {
        AppDriver.backend();
        BackendState state = Backend.get().state;
        // The login password the password tests type as the correct old one.
        BackendState.User user = state.addUser(mobile, "abc12345");
        user.idNumHash = idNumHash(ID_NUMBER);
        user.extra.addProperty("realName", "张三");
        // Null leaves the user without a gesture, so the gesture row opens SetPatternActivity; a
        // stored gesture opens ModifyPatternActivity instead.
        user.operPassword = gesture;
        state.addCar(user, "LSVAU2180N2183294", "沪A12345");
        Activity setting = SettingHubTest.openFromHomeMenu(mobile, HomeMenuAdapter.MenuType.SETTING);
        // Leaves the settings screen only once the app's UserManager holds this user's mobile and
        // a default car.
        Waits.until(() -> mobile.equals(UserManager.getInstance().getUserModel().getMobile())
                && UserManager.getInstance().getmDefaultCar() != null);
        setting.findViewById(R.id.rl_setting_safe_set).performClick();
        // The started screen is the account-and-security screen that every test begins from.
        return AppDriver.follow(setting);
    }

    /**
     * Runs the set-gesture screen through a too-short drawing, a mismatched confirmation and a
     * matching one.
     */
    @Test
    public void setGestureDrawnTwiceIsSavedEncrypted() {
        Activity safe = openSafeSet("13800000011", null);
        safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
        Activity set = AppDriver.follow(safe);
        assertTrue(set instanceof SetPatternActivity);
        // A positive width shows that the title was laid out, that is, the screen was measured and
        // drawn.
        assertTrue(set.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        PatternView pattern = set.findViewById(R.id.pv_set_pattern_main);
        TextView error = set.findViewById(R.id.tv_set_pattern_error_remind);

        // Four cells are one short of the minimum, so the error line reports it and nothing is
        // recorded.
        draw(pattern, 0, 1, 2, 5);
        assertEquals(set.getString(R.string.set_pattern_error_less_5), error.getText().toString());
        draw(pattern, 0, 1, 2, 5, 8);
        // The first five-cell drawing is kept as the one to confirm; this different one is
        // reported as not equal.
        draw(pattern, 0, 3, 6, 7, 8);
        assertEquals(set.getString(R.string.set_pattern_error_not_equal), error.getText().toString());
        // Matching the first drawing still saves it after a mismatch, so the mismatch did not
        // discard the first drawing.
        draw(pattern, 0, 1, 2, 5, 8);
        Waits.until(set::isFinishing);
        // The stand-in stores what it decrypted: the app sent the cells encrypted.
        assertEquals("01258", Backend.get().state.usersByMobile.get("13800000011").operPassword);
    }

    /**
     * Covers the lockout after three wrong old gestures, then a successful change once the
     * backend's clock has moved past it.
     */
    @Test
    public void changeGestureChecksTheOldOneAndThreeWrongDrawingsLockItForTenMinutes() {
        Activity safe = openSafeSet("13800000012", "01258");
        safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
        Activity modify = AppDriver.follow(safe);
        assertTrue(modify instanceof ModifyPatternActivity);
        // The string takes the number of tries left as a string argument, so "2" and "1" are
        // passed as text.
        String left = modify.getString(R.string.input_old_pwd_error_try_again_left_count);
        drawWrong(modify, String.format(left, "2"));
        drawWrong(modify, String.format(left, "1"));
        // The third wrong drawing uses up the tries, so a confirm dialog appears instead of a
        // count, and its OK button closes the screen.
        draw(modify.findViewById(R.id.pv_set_pattern_main), 6, 7, 8, 5, 2);
        Waits.until(() -> shown(CommonConfirmDialog.class) != null);
        shown(CommonConfirmDialog.class).findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        assertTrue(modify.isFinishing());

        // Locked: the row only says when to try again, by the server's clock.
        String later = String.format(safe.getString(R.string.input_old_pwd_error_please_try_again_later), "10");
        safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
        Waits.until(() -> later.equals(latestToast()));
        // getNextStartedActivity removes what it returns, so null proves that the tap started no
        // screen.
        assertNull(shadowOf(safe).getNextStartedActivity());
        // Moves the backend's clock ahead by 600,000 ms, exactly the ten minutes of the lock, so
        // the next tap is let through.
        SettingRoutes.clockOffsetMillis = 10 * 60 * 1000;
        safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
        // peek leaves the started intent in place so that AppDriver.follow can still take it.
        Waits.until(() -> shadowOf(safe).peekNextStartedActivity() != null);
        modify = AppDriver.follow(safe);

        // The right old gesture leads on to SetPatternActivity, where the new one is drawn twice.
        draw(modify.findViewById(R.id.pv_set_pattern_main), 0, 1, 2, 5, 8);
        Activity set = AppDriver.follow(waitForStart(modify));
        assertTrue(set instanceof SetPatternActivity);
        draw(set.findViewById(R.id.pv_set_pattern_main), 2, 4, 6, 7, 8);
        draw(set.findViewById(R.id.pv_set_pattern_main), 2, 4, 6, 7, 8);
        Waits.until(set::isFinishing);
        assertEquals("24678", Backend.get().state.usersByMobile.get("13800000012").operPassword);
    }

    /**
     * Checks the identity step of the forgotten-gesture flow, which needs the name, the ID number
     * and an SMS code, then the setting of a new gesture.
     */
    @Test
    public void forgetGestureWithNameIdNumberAndSmsCodeThenSetANewOne() {
        Activity safe = openSafeSet("13800000013", "01258");
        safe.findViewById(R.id.rl_safeset_forget_pattern_pwd).performClick();
        Activity forget = AppDriver.follow(safe);
        type(forget, R.id.et_forget_pattern_name, "张三");
        type(forget, R.id.et_forget_pattern_idcard, ID_NUMBER);
        // sendCode runs before type, so the code is requested and read from the backend before it
        // is typed.
        type(forget, R.id.et_forget_pattern_ver_code, sendCode(forget, R.id.ll_forget_pattern_get_code_bg, "13800000013"));
        forget.findViewById(R.id.btn_forget_pattern_next).performClick();

        Activity set = AppDriver.follow(waitForStart(forget));
        assertTrue(set instanceof SetPatternActivity);
        // The forget screen finishes once it has started the set screen.
        assertTrue(forget.isFinishing());
        draw(set.findViewById(R.id.pv_set_pattern_main), 3, 4, 5, 8, 7);
        draw(set.findViewById(R.id.pv_set_pattern_main), 3, 4, 5, 8, 7);
        Waits.until(set::isFinishing);
        assertEquals("34587", Backend.get().state.usersByMobile.get("13800000013").operPassword);
    }

    /**
     * Checks that a wrong old login password is refused with a count of tries left, and that the
     * right one saves the new password.
     */
    @Test
    public void changeLoginPasswordRefusesAWrongOldOne() {
        Activity safe = openSafeSet("13800000014", null);
        safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
        Activity modify = AppDriver.follow(waitForStart(safe));
        assertTrue(modify instanceof LoginPwdModifyActivity);
        assertTrue(modify.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        type(modify, R.id.et_modify_login_pwd_old_pwd, "wrong123");
        type(modify, R.id.et_modify_login_pwd_new_pwd, "new12345");
        type(modify, R.id.et_modify_login_pwd_new_pwd_again, "new12345");
        modify.findViewById(R.id.btn_modify_login_pwd_confirm).performClick();
        // One wrong old password leaves two tries.
        String left = String.format(modify.getString(R.string.input_old_pwd_error_try_again_left_count), "2");
        Waits.until(() -> left.equals(latestToast()));

        // Only the old password is typed again; the two new-password fields keep "new12345".
        type(modify, R.id.et_modify_login_pwd_old_pwd, "abc12345");
        modify.findViewById(R.id.btn_modify_login_pwd_confirm).performClick();
        Waits.until(modify::isFinishing);
        assertEquals("new12345", Backend.get().state.usersByMobile.get("13800000014").password);
    }

    /**
     * Checks a phone change, which needs a code sent to the new number and then a code sent to the
     * old one.
     */
    @Test
    public void changePhoneWithCodesToTheNewAndTheOldNumber() {
        Activity safe = openSafeSet("13800000015", null);
        // The number is shown with its middle four digits masked.
        assertEquals("138****0015", ((TextView) safe.findViewById(R.id.tv_safeset_mobile_num)).getText().toString());
        safe.findViewById(R.id.rl_safeset_mobile).performClick();
        Activity next = AppDriver.follow(safe);
        type(next, R.id.et_phone_change_next_phone, "13900000099");
        // The first screen sends its code to the new number.
        type(next, R.id.et_phone_change_next_ver_code, sendCode(next, R.id.ll_phone_change_next_get_code_bg, "13900000099"));
        next.findViewById(R.id.btn_phone_change_next_register).performClick();

        Activity change = AppDriver.follow(waitForStart(next));
        // The second screen sends its code to the old number.
        type(change, R.id.et_change_phone_ver_code, sendCode(change, R.id.ll_change_phone_get_code_bg, "13800000015"));
        change.findViewById(R.id.btn_phone_change_next).performClick();
        Waits.until(() -> change.isFinishing() && next.isFinishing());

        // The backend now keys this user by the new number.
        assertTrue(Backend.get().state.usersByMobile.containsKey("13900000099"));
        // The screen reads the number again on resume, so it is resumed by hand here to show the
        // new masked value.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(safe);
        assertEquals("139****0099", ((TextView) safe.findViewById(R.id.tv_safeset_mobile_num)).getText().toString());
    }

    /**
     * Checks the client-side password rules, then three wrong old passwords and the ten-minute
     * lock that follows.
     */
    @Test
    public void loginPasswordRulesAndThreeFailuresLockItForTenMinutes() {
        Activity safe = openSafeSet("13800000016", null);
        safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
        Activity modify = AppDriver.follow(waitForStart(safe));
        TextView remind = modify.findViewById(R.id.tv_login_pwd_error_remind);
        // Each row holds the old password, the new one, the new one again, and the reminder text
        // expected: digits only, letters only, seventeen characters, and two entries that differ.
        String[][] refused = {
                {"abc12345", "12345678", "12345678", modify.getString(R.string.register_error_invalid_pwd)},
                {"abc12345", "abcdefgh", "abcdefgh", modify.getString(R.string.register_error_invalid_pwd)},
                {"abc12345", "abc12345678901234", "abc12345678901234", modify.getString(R.string.register_error_invalid_pwd)},
                {"abc12345", "new12345", "new12346", modify.getString(R.string.the_two_pwd_not_equal)}};
        for (String[] input : refused) {
            fillPasswords(modify, input[0], input[1], input[2]);
            // Runs what the click posted to the main looper, so the reminder text is set before it
            // is read.
            ShadowLooper.idleMainLooper();
            assertEquals(input[3], remind.getText().toString());
        }
        // All four inputs were refused in the app: no request reached the backend's /passwd route.
        assertTrue(Backend.get().state.requests.stream().noneMatch(r -> r.contains("/passwd")));

        String left = modify.getString(R.string.input_old_pwd_error_try_again_left_count);
        // Resetting before each try keeps the wait from being met by the previous try's toast.
        for (String count : new String[]{"2", "1"}) {
            ShadowToast.reset();
            fillPasswords(modify, "wrong123", "new12345", "new12345");
            Waits.until(() -> String.format(left, count).equals(latestToast()));
        }
        fillPasswords(modify, "wrong123", "new12345", "new12345");
        Waits.until(() -> shown(CommonConfirmDialog.class) != null);
        shown(CommonConfirmDialog.class).findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        assertTrue(modify.isFinishing());
        // The lock left the stored password unchanged.
        assertEquals("abc12345", Backend.get().state.usersByMobile.get("13800000016").password);

        String later = String.format(safe.getString(R.string.input_old_pwd_error_please_try_again_later), "10");
        safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
        Waits.until(() -> later.equals(latestToast()));
        assertNull(shadowOf(safe).getNextStartedActivity());
        SettingRoutes.clockOffsetMillis = 10 * 60 * 1000;
        safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
        assertTrue(AppDriver.follow(waitForStart(safe)) instanceof LoginPwdModifyActivity);
    }

    /**
     * Stores one failure for the password and one for the gesture, then checks that each row
     * reports a network failure when the server time can't be fetched.
     */
    @Test
    public void lockCheckWithoutTheServerTimeSaysTheNetworkFailed() throws IOException {
        Activity safe = openSafeSet("13800000018", "01258");
        safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
        Activity modify = AppDriver.follow(waitForStart(safe));
        ShadowToast.reset();
        fillPasswords(modify, "wrong123", "new12345", "new12345");
        String left = String.format(modify.getString(R.string.input_old_pwd_error_try_again_left_count), "2");
        // One wrong old password is recorded, leaving two tries.
        Waits.until(() -> left.equals(latestToast()));
        modify.onBackPressed();
        assertTrue(modify.isFinishing());
        safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
        Activity modifyGesture = AppDriver.follow(safe);
        // The gesture screen reports the same count of two tries left, which is why drawWrong
        // resets the toast first.
        drawWrong(modifyGesture, left);
        modifyGesture.onBackPressed();

        // The stored failures make both rows ask the server's clock, which can't be reached now.
        String before = System.getProperty(TimeUtil.TIME_URL_PROPERTY);
        // Filled by the try-with-resources block below.
        int closedPort;
        // Port 0 lets the system choose a free port; closing the socket afterwards leaves nothing
        // listening there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // TimeUtil reads the server time from the URL in this property.
        System.setProperty(TimeUtil.TIME_URL_PROPERTY, "http://127.0.0.1:" + closedPort + "/time");
        // The finally block runs even when a wait or an assertion fails.
        try {
            ShadowToast.reset();
            safe.findViewById(R.id.rl_safeset_modify_psw).performClick();
            String failed = safe.getString(R.string.common_error_network_fail);
            // With no server time, the row shows the network-failure toast and starts nothing.
            Waits.until(() -> failed.equals(latestToast()));
            assertNull(shadowOf(safe).getNextStartedActivity());
            ShadowToast.reset();
            safe.findViewById(R.id.rl_safeset_set_gesture_psw).performClick();
            Waits.until(() -> failed.equals(latestToast()));
            assertNull(shadowOf(safe).getNextStartedActivity());
        } finally {
            // System.setProperty does not accept a null value, so an absent property has to be
            // cleared instead.
            if (before == null) {
                System.clearProperty(TimeUtil.TIME_URL_PROPERTY);
            } else {
                System.setProperty(TimeUtil.TIME_URL_PROPERTY, before);
            }
        }
    }

    /**
     * Checks that the forget-gesture form refuses a wrong name or a wrong code, and that the phone
     * change sends no code to a number that already has an account.
     */
    @Test
    public void wrongIdentityCodeOrTakenNumberIsRefused() {
        Activity safe = openSafeSet("13800000017", "01258");
        BackendState state = Backend.get().state;
        safe.findViewById(R.id.rl_safeset_forget_pattern_pwd).performClick();
        Activity forget = AppDriver.follow(safe);
        // The name is wrong while the ID number is right, so the identity check fails before the
        // code matters.
        type(forget, R.id.et_forget_pattern_name, "李四");
        type(forget, R.id.et_forget_pattern_idcard, ID_NUMBER);
        String code = sendCode(forget, R.id.ll_forget_pattern_get_code_bg, "13800000017");
        type(forget, R.id.et_forget_pattern_ver_code, code);
        forget.findViewById(R.id.btn_forget_pattern_next).performClick();
        Waits.until(() -> "用户姓名或身份证号错误".equals(latestToast()));
        type(forget, R.id.et_forget_pattern_name, "张三");
        // Always differs from the code that was sent: a sent "1111" gives "2222", and any other
        // code gives "1111".
        type(forget, R.id.et_forget_pattern_ver_code, "1111".equals(code) ? "2222" : "1111");
        forget.findViewById(R.id.btn_forget_pattern_next).performClick();
        Waits.until(() -> forget.getString(R.string.ver_code_is_error).equals(latestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());
        // Neither refusal touched the stored gesture.
        assertEquals("01258", state.usersByMobile.get("13800000017").operPassword);

        // A number that already has an account gets no code.
        state.addUser("13900000088", "abc12345");
        safe.findViewById(R.id.rl_safeset_mobile).performClick();
        Activity next = AppDriver.follow(safe);
        type(next, R.id.et_phone_change_next_phone, "13900000088");
        next.findViewById(R.id.ll_phone_change_next_get_code_bg).performClick();
        Waits.until(() -> next.getString(R.string.mobile_error_mobile_exist).equals(latestToast()));
        // No SMS was recorded for the taken number.
        assertNull(state.lastCode("13900000088"));
    }

    /** Asks the screen for a code, waits until it says the code was sent, and reads the SMS. */
    static String sendCode(Activity activity, int button, String mobile) {
        // Resets first, so an older "sent" toast can't end the wait early.
        ShadowToast.reset();
        activity.findViewById(button).performClick();
        String sent = activity.getString(R.string.register_suss_already_send_ver_code);
        Waits.until(() -> sent.equals(latestToast()));
        // Read only after the sent toast appears; the result is the last code the backend recorded
        // for that mobile.
        return Backend.get().state.lastCode(mobile);
    }

    /**
     * Types all three fields and taps confirm without waiting; callers wait for the toast or the
     * reminder they expect.
     */
    static void fillPasswords(Activity modify, String old, String first, String again) {
        type(modify, R.id.et_modify_login_pwd_old_pwd, old);
        type(modify, R.id.et_modify_login_pwd_new_pwd, first);
        type(modify, R.id.et_modify_login_pwd_new_pwd_again, again);
        modify.findViewById(R.id.btn_modify_login_pwd_confirm).performClick();
    }

    /** Waits until the activity has started another screen. */
    public static Activity waitForStart(Activity activity) {
        // peek leaves the intent queued for AppDriver.follow; the same activity is returned so
        // calls can be chained.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }
}

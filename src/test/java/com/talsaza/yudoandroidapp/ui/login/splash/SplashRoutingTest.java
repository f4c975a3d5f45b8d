/*
 * Checks where SplashActivity sends the user after its delay, given what is stored before it
 * starts: the first_use_app flag and the secure session values. Each test seeds storage, calls
 * launch and asserts on the intent it returns. launch builds the activity and checks nothing has
 * started yet. It then advances the main looper 1 s and returns the intent that was started.
 */
package com.talsaza.yudoandroidapp.ui.login.splash;

import android.app.Application;
import android.content.Intent;

import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.login.welcome.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch routing: SplashActivity waits 1 s, then opens Welcome, Login or Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * Milliseconds in a day. The 24L makes the product long, so 31 * DAY = 2,678,400,000 does not
     * overflow int's 2,147,483,647.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocalRepository local = new LocalRepository();

    /**
     * getNextStartedActivity removes the intent it returns. The first call shows nothing started
     * during setup, and the second gets what the delay started.
     */
    private Intent launch() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * expire_time is a millisecond timestamp stored as a string. Only its age changes between
     * tests.
     */
    private void storeSession(long expireTime) {
        local.putSecurityString("session_id", "s-1", app);
        local.putSecurityString("access_token", "Bearer t-1", app);
        local.putSecurityString("expire_time", String.valueOf(expireTime), app);
        local.putSecurityString("nev_id", "u-1", app);
    }

    @Test
    public void firstLaunchOpensTheTour() {
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void laterLaunchWithoutSessionOpensLogin() {
        // With first_use_app false the tour is skipped, and no session means Login.
        local.getSp("application_info").put("first_use_app", false);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default of true fails the assert when the extra is absent, so only an explicit false
        // passes.
        assertFalse(next.getBooleanExtra(LoginActivity.INTENT_DATA_FORCE_LOGIN, true));
    }

    @Test
    public void sessionExpiredOverThirtyDaysForcesLoginAndClearsTokens() {
        // 31 days past expiry, one day beyond the 30-day grace period.
        storeSession(System.currentTimeMillis() - 31 * DAY);
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Default false, so the extra must be present and true.
        assertTrue(next.getBooleanExtra(LoginActivity.INTENT_DATA_FORCE_LOGIN, false));
        assertNull(local.getSecurityString("session_id", app));
        assertNull(local.getSecurityString("access_token", app));
    }

    @Test
    public void liveSessionOpensHome() {
        // A token that expired ten days ago is still inside the 30-day grace period.
        storeSession(System.currentTimeMillis() - 10 * DAY);
        Intent next = launch();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home is built from the splash's own intent and stays open with the stored session.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
    }
}

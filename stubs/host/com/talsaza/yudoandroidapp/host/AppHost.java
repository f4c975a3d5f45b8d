package com.talsaza.yudoandroidapp.host;

import android.app.Activity;
import android.content.Intent;

import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.ui.login.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host for running the app here: Robolectric stands in for the device. Starts the app at its
 * launcher, SplashActivity, with the backend stand-in running, follows each screen it opens and prints them. Run it with
 * `mvn -q test -Dtest=AppHost` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + Backend.get().state.getClass().getSimpleName()
                + " at " + System.getProperty("yudo.api.base_url"));
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("screen: " + current.getClass().getSimpleName());
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                break;
            }
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("screen: " + current.getClass().getSimpleName());
        }
    }
}

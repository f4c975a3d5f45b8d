/*
 * Follows the first run from SplashActivity to WelcomeActivity and through the tour to
 * LoginActivity. The splash is idled 1 s, and the intent it started builds the welcome screen.
 * findPager finds the ViewPager inside cbWelcomeInfo. The test then jumps to the last page and
 * presses the button shown only there.
 */
package com.talsaza.yudoandroidapp.ui.login.welcome;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.local.LocalRepository;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.ui.login.LoginActivity;
import com.talsaza.yudoandroidapp.ui.login.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First-run tour: reached from the splash, four pages, the last one's button opens login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTourTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();


    /**
     * Depth-first search of the view tree, starting with the view itself, that returns the first
     * ViewPager found or null if none. For example, given a container that holds a layout holding
     * the pager, the recursion goes through the layout to the pager.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    @Test
    public void lastPageButtonOpensLoginAndTheTourIsNotShownAgain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent toWelcome = shadowOf(splash).getNextStartedActivity();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, toWelcome).setup().get();

        // After both screens started, first_use_app already reads false, so a later start skips
        // the tour.
        assertFalse(new LocalRepository().getSp("application_info").getBoolean("first_use_app", true));
        ViewPager pager = findPager(welcome.cbWelcomeInfo);
        assertNotNull(pager);
        assertEquals(4, pager.getAdapter().getCount());

        // Only the last page shows the button.
        View button = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.btn_item_welcome_go_login);
        assertEquals(View.INVISIBLE, button.getVisibility());
        // Index 3 is the fourth and last page, reached without animation. Idling lets the pager
        // lay out its pages.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        View lastPageButton = null;
        // Every child is scanned instead of picking one by position. The only visible button
        // belongs to the last page.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.btn_item_welcome_go_login);
            if (candidate.getVisibility() == View.VISIBLE) {
                lastPageButton = candidate;
            }
        }
        assertNotNull(lastPageButton);
        lastPageButton.performClick();

        assertEquals(LoginActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Pressing the button also finishes the tour.
        assertTrue(welcome.isFinishing());
    }
}

package com.talsaza.yudoandroidapp.ui.carstatus;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.blankj.utilcode.util.SPUtils;
import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.content.SpConstants;
import com.talsaza.yudoandroidapp.data.db.table.CarControlHistoryModel;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.CarRoutes;
import com.talsaza.yudoandroidapp.service.car.CarControlService;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app for the car control and energy tests: a signed-in user with an operate pattern and
 * a parked default car, the car control service the home screen starts, the push messages the
 * backend sends for each command, and the app's timers on a clock the test moves on.
 */
public final class CarDriver {
    public static final String VIN = "LSJA24U69JS000007";
    /** The operate pattern: top-left down the left side and along the bottom. */
    public static final String PATTERN = "03678";

    public final Application app = RuntimeEnvironment.getApplication();
    public final Backend backend = AppDriver.backend();
    public final BackendState.User user;
    public final BackendState.Car car;
    private final TestScheduler clock = new TestScheduler();
    private final OpenedScreens screens = OpenedScreens.watch();

    public CarDriver(String mobile) {
        user = AppDriver.signIn(mobile);
        user.operPassword = PATTERN;
        car = backend.state.addCar(user, VIN, "YB12345");
        CarRoutes.park(car);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    /** The home screen after launch, its profile and default car loaded, on the given tab (0 energy, 1 car). */
    public HomeActivity home(int tab) {
        Activity home = AppDriver.launch();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
            assertTrue("the car control service is started", started != null);
        } while (!CarControlService.class.getName().equals(started.getComponent().getClassName()));
        screens.add(Robolectric.buildService(CarControlService.class, started)).create().startCommand(0, 1);
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(tab).select();
        until(() -> user.nickName.equals(text(home, R.id.tv_home_menu_nickname))
                && requested("GET esb-stg02-rt-veh/vehicles/stat/battery/" + VIN));
        return (HomeActivity) home;
    }

    /** Home's car tab, then the car picture: the car status screen on its control tab, loaded. */
    public CarStatusActivity carStatus() {
        HomeActivity home = home(1);
        until(() -> home.findViewById(R.id.sdv_home_car_status).isClickable());
        home.findViewById(R.id.sdv_home_car_status).performClick();
        CarStatusActivity status = open(home, CarStatusActivity.class);
        until(() -> text(status, R.id.tv_car_control_tips).startsWith("Updated at"));
        return status;
    }

    /** The car status screen on its security tab. */
    public CarStatusActivity security() {
        CarStatusActivity status = carStatus();
        ((TabLayout) status.findViewById(R.id.tab_car_status_title)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        return status;
    }

    /** Taps the control strip's item: 0 light, 1 air, 2 windows, 3 lock, 4 settings. */
    public void controlPage(Activity status, int item) {
        RecyclerView strip = status.findViewById(R.id.rv_car_control_control_type_list);
        strip.scrollToPosition(item);
        until(() -> strip.findViewHolderForAdapterPosition(item) != null);
        strip.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.ll_item_car_control_bg).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last, which must be of the given class. */
    public <T extends Activity> T open(Activity from, Class<T> cls) {
        Activity next = AppDriver.follow(from);
        assertTrue(cls.getSimpleName() + " expected, got " + next, cls.isInstance(next));
        return cls.cast(next);
    }

    /** Taps a view and lets the app handle the tap. */
    public void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a button that leads to the gesture check, then draws the pattern on the check dialog. */
    public void tapAndDraw(Activity activity, int button, String pattern) {
        tap(activity, button);
        until(() -> patternDialog() != null);
        draw(pattern);
    }

    /** The gesture check dialog on screen, or null. */
    public static Dialog patternDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.pv_check_psw) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Draws a pattern (cell numbers, row * 3 + column) on the gesture check dialog. */
    public void draw(String pattern) {
        View view = patternDialog().findViewById(R.id.pv_check_psw);
        until(() -> view.getWidth() > 0);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < pattern.length(); i++) {
            int cell = pattern.charAt(i) - '0';
            float x = view.getWidth() * (cell % 3 * 2 + 1) / 6f;
            float y = view.getHeight() * (cell / 3 * 2 + 1) / 6f;
            touch(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == pattern.length() - 1) {
                touch(view, down, MotionEvent.ACTION_UP, x, y);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void touch(View view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the confirm button of the confirm dialog on screen; returns its title. */
    public String confirm() {
        until(() -> dialogWith(R.id.btn_dialog_common_confirm_ok) != null);
        Dialog dialog = dialogWith(R.id.btn_dialog_common_confirm_ok);
        String title = ((TextView) dialog.findViewById(R.id.tv_dialog_common_confirm_title)).getText().toString();
        dialog.findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();
        return title;
    }

    /** The dialog on screen that holds the view, or null. */
    public static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Drags down from the top of a pull-to-refresh layout and lets it go. */
    public void pull(View layout) {
        long down = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        touch(layout, down, MotionEvent.ACTION_DOWN, x, 5);
        for (int i = 1; i <= 10; i++) {
            touch(layout, down, MotionEvent.ACTION_MOVE, x, 5 + i * 80);
        }
        touch(layout, down, MotionEvent.ACTION_UP, x, 805);
        // The refresh starts when the spinner's move to its place ends; Robolectric runs view
        // animations without telling the view they ended, so the end is told here.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        try {
            Method ended = View.class.getDeclaredMethod("onAnimationEnd");
            ended.setAccessible(true);
            for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
                View child = ((ViewGroup) layout).getChildAt(i);
                if (child.getClass().getSimpleName().equals("CircleImageView")) {
                    ended.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Whether the car picture shows the drawable among its overlays. */
    public static boolean shows(SimpleDraweeView picture, int resId) {
        return holds(picture.getHierarchy().getTopLevelDrawable(), resId);
    }

    /** Whether the view's background is the drawable. */
    public static boolean showsBackground(View view, int resId) {
        return view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == resId;
    }

    private static boolean holds(Drawable drawable, int resId) {
        if (drawable instanceof ArrayDrawable) {
            for (int i = 0; i < ((ArrayDrawable) drawable).getNumberOfLayers(); i++) {
                if (holds(((ArrayDrawable) drawable).getDrawable(i), resId)) {
                    return true;
                }
            }
            return false;
        }
        if (drawable instanceof ForwardingDrawable) {
            return holds(drawable.getCurrent(), resId);
        }
        return drawable != null && shadowOf(drawable).getCreatedFromResId() == resId;
    }

    /** Hands the backend's pending push messages to the app, as the push service broadcasts them. */
    public int deliverPushes() {
        List<String> pushes = CarRoutes.takePushes();
        for (String push : pushes) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .putExtra("cn.jpush.android.EXTRA", push));
        }
        ShadowLooper.idleMainLooper();
        return pushes.size();
    }

    /** Lets time pass on the app's timers, a second at a time with answers arriving between, until the condition holds. */
    public void passUntil(BooleanSupplier condition) {
        for (int second = 0; !condition.getAsBoolean(); second++) {
            assertTrue("nothing happened in 10 minutes", second < 600);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            sleep(15);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The app timers' clock, in seconds. */
    public long seconds() {
        return clock.now(TimeUnit.SECONDS);
    }

    /** After a command: once the app waits for its result, hands over its push and waits out the service. */
    public void commandAnswered() {
        until(() -> pending() > 0);
        sleep(100);
        until(() -> deliverPushes() > 0);
        passUntil(() -> pending() == 0);
    }

    /** The commands and wake-ups the app still waits for. */
    public static int pending() {
        return SQLite.select().from(CarControlHistoryModel.class).queryList().size();
    }

    public boolean requested(String request) {
        synchronized (backend.state) {
            return backend.state.requests.contains(request);
        }
    }

    public int count(String requestPrefix) {
        synchronized (backend.state) {
            return (int) backend.state.requests.stream().filter(r -> r.startsWith(requestPrefix)).count();
        }
    }

    /** What the app keeps about the gesture check (wrong count, lockout). */
    public static SPUtils controlInfo() {
        return new SPUtils(SpConstants.s_SP_NAME_CAR_CONTROL_INFO);
    }

    /** The wrong gestures counted so far. */
    public static int wrongGestures() {
        return controlInfo().getInt("car_control_info_wrong_times", 0);
    }

    public static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }

    public static String text(Activity activity, int id) {
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        return text == null ? "" : text.toString();
    }

    /** Runs the main looper until the condition holds; fails after 30 s (the machine may be busy). */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes the screens and the service, so nothing of this test stays subscribed to the app's bus. */
    public void finish() {
        screens.closeAll();
        RxJavaPlugins.reset();
    }
}

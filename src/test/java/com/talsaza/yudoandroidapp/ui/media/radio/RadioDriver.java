package com.talsaza.yudoandroidapp.ui.media.radio;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralreno.migurun.service.AudioPlayService;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.RadioRoutes;
import com.talsaza.yudoandroidapp.service.media.MediaService;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app for the radio tests: a signed-in user, the backend stand-in (with the radio
 * catalogue), the app's services run as the app starts them, MediaPlayer told each track's length.
 */
final class RadioDriver {
    final Application app = RuntimeEnvironment.getApplication();
    final BackendState.User user;
    final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final List<Activity> activities = new ArrayList<>();

    RadioDriver(String mobile) {
        AppDriver.backend();
        user = AppDriver.signIn(mobile);
        for (RadioRoutes.Album album : RadioRoutes.ALBUMS.values()) {
            for (int n = 1; n <= album.trackCount; n++) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse(RadioRoutes.audioUrl(album.id * 1000 + n))), new ShadowMediaPlayer.MediaInfo(600000, 0));
            }
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle b) { activities.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }
        });
        ServiceController<AudioPlayService> audio = Robolectric.buildService(AudioPlayService.class).create();
        services.put(AudioPlayService.class, audio);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                audio.get().onBind(new Intent(app, AudioPlayService.class)));
    }

    /** The media centre's station tab, from Home's music tile, with the albums shown. */
    MediaActivity station() {
        Activity home = AppDriver.launch();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(2).select();
        until(() -> MultiMediaManager.getInstance().isAlreadyInit() && services.containsKey(MediaService.class));
        View firstEnter = home.findViewById(R.id.ll_home_music_first_enter_bg);
        click(firstEnter.getVisibility() == View.VISIBLE ? firstEnter : home.findViewById(R.id.ll_home_music_info_bg));
        MediaActivity media = open(home, MediaActivity.class);
        ((TabLayout) media.findViewById(R.id.tab_media_title)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        until(() -> {
            RecyclerView list = media.findViewById(R.id.rv_radio_online_radio_list);
            return list != null && list.getAdapter().getItemCount() == RadioRoutes.ALBUMS.size();
        });
        return media;
    }

    /** The screen the activity started last, which must be of the given class. */
    <T extends Activity> T open(Activity from, Class<T> cls) {
        ShadowLooper.idleMainLooper();
        runServices();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(cls.getSimpleName() + " expected, got " + intent, intent != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (and the services it starts) until the condition holds. */
    void until(BooleanSupplier condition) {
        try {
            Waits.until(() -> {
                runServices();
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            List<String> asked = com.talsaza.yudoandroidapp.host.backend.Backend.get().state.requests;
            throw new AssertionError("timed out; playing " + RadioPlayer.isPlaying() + " " + playing() + ", toast "
                    + toast() + ", last requests " + asked.subList(Math.max(0, asked.size() - 4), asked.size()));
        }
    }

    /** Until the radio plays the track of that title. */
    void untilPlaying(String title) {
        until(() -> RadioPlayer.isPlaying() && title.equals(playing()));
    }

    static String playing() {
        Track track = RadioPlayer.currentPlayTrack();
        return track == null ? null : track.getTrackTitle();
    }

    void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                ServiceController<? extends Service> controller = services.get(cls);
                if (controller == null) {
                    controller = Robolectric.buildService(cls, intent).create();
                    services.put(cls, controller);
                }
                controller.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The row at pos of a list, laid out tall enough to hold it. */
    static RecyclerView.ViewHolder row(View list, int pos) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Closes the screens and services left open, so the app's shared players start over. */
    void finish() {
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens asked for but never opened
        }
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (int i = activities.size() - 1; i >= 0; i--) {
            instrumentation.callActivityOnPause(activities.get(i));
            instrumentation.callActivityOnStop(activities.get(i));
            instrumentation.callActivityOnDestroy(activities.get(i));
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        if (MultiMediaManager.getInstance().isAlreadyInit()) {
            MultiMediaManager.getInstance().close(app);
        }
    }
}

package com.talsaza.yudoandroidapp.ui.media.music;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.MusicRoutes;
import com.talsaza.yudoandroidapp.service.media.MediaService;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.media.manager.MultiMediaManager;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.SheetDetailActivity;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.LrcView;
import com.ralreno.migurun.service.AudioPlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app for the music tests: a signed-in user, the music service stand-in, and the app's
 * services, which Robolectric only records, run here: started ones get onStartCommand, and the
 * player service is bound as the app binds it. MediaPlayer is Robolectric's shadow, told the
 * length of each catalogue song's stream.
 */
public class MusicDriver {
    public final Application app = RuntimeEnvironment.getApplication();
    final MusicRoutes music = MusicRoutes.get();
    public final BackendState.User user;
    public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final OpenedScreens screens = OpenedScreens.watch();

    public MusicDriver(String mobile) {
        AppDriver.backend();
        user = AppDriver.signIn(mobile);
        for (MusicRoutes.Song song : MusicRoutes.SONGS.values()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song.listenUrl)),
                    new ShadowMediaPlayer.MediaInfo(song.durationMs, 0));
        }
        hostPlayer();
    }

    /** A new player service, bound when the app binds it. */
    private void hostPlayer() {
        ServiceController<AudioPlayService> audio = Robolectric.buildService(AudioPlayService.class).create();
        services.put(AudioPlayService.class, audio);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioPlayService.class),
                audio.get().onBind(new Intent(app, AudioPlayService.class)));
    }

    /** Closes the app and starts it again (its stored data stays), back on the home screen. */
    HomeActivity restart() {
        finish();
        services.clear();
        hostPlayer();
        return home();
    }

    /** The home screen after launch, on its music tab, with the media player set up. */
    public HomeActivity home() {
        Activity home = AppDriver.launch();
        assertTrue(String.valueOf(home), home instanceof HomeActivity);
        TabLayout tabs = home.findViewById(R.id.tab_home);
        tabs.getTabAt(2).select();
        until(() -> MultiMediaManager.getInstance().isAlreadyInit() && services.containsKey(MediaService.class));
        return (HomeActivity) home;
    }

    /** The screen the activity started last, which must be of the given class. */
    public <T extends Activity> T open(Activity from, Class<T> cls) {
        ShadowLooper.idleMainLooper();
        runServices();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(cls.getSimpleName() + " expected, got " + intent, intent != null
                && cls.getName().equals(intent.getComponent().getClassName()));
        // On a device the intent reaches the new screen as a copy (its extras parcelled).
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(cls, copy).setup().get();
    }

    /** Runs the main looper (and the services it starts) until the condition holds. */
    public void until(BooleanSupplier condition) {
        try {
            Waits.until(() -> {
                runServices();
                return condition.getAsBoolean();
            });
        } catch (AssertionError e) {
            List<String> asked = music.requests();
            throw new AssertionError("timed out; service playing " + (services.containsKey(AudioPlayService.class)
                    && service(AudioPlayService.class).isPlaying() ? service(AudioPlayService.class).getCurrentAudioItem().getMusicName() : null)
                    + ", toast " + toast() + ", dialog " + ShadowDialog.getLatestDialog()
                    + ", last requests " + asked.subList(Math.max(0, asked.size() - 4), asked.size()));
        }
    }

    /** Delivers the recorded startService calls, creating each service once. */
    void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            start(intent);
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Service> T service(Class<T> cls) {
        return (T) services.get(cls).get();
    }

    /** Sends an intent to a service as startService does. */
    void start(Intent intent) {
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

    /** The media centre, opened from the home music tile. */
    public MediaActivity mediaCentre(HomeActivity home) {
        View firstEnter = home.findViewById(R.id.ll_home_music_first_enter_bg);
        click((firstEnter.getVisibility() == View.VISIBLE ? firstEnter : home.findViewById(R.id.ll_home_music_info_bg)));
        MediaActivity media = open(home, MediaActivity.class);
        until(() -> ((RecyclerView) media.findViewById(R.id.rv_music_online_music_sheet)).getAdapter().getItemCount() == 4);
        return media;
    }

    /** A sheet of the recommended rows (row 0..3, slot 0..2), opened by its cover. */
    SheetDetailActivity sheet(MediaActivity media, int row, int slot) {
        int[] covers = {R.id.sdv_item_music_online_sheet_first, R.id.sdv_item_music_online_sheet_second,
                R.id.sdv_item_music_online_sheet_third};
        click(row(media.findViewById(R.id.rv_music_online_music_sheet), row).itemView.findViewById(covers[slot]));
        SheetDetailActivity sheet = open(media, SheetDetailActivity.class);
        until(() -> ((RecyclerView) sheet.findViewById(R.id.rv_sheet_detail_sheet_list)).getAdapter().getItemCount() > 0);
        return sheet;
    }

    /** "Play all" of a sheet, until its first song plays. */
    void playAll(SheetDetailActivity sheet) {
        click(sheet.findViewById(R.id.iv_sheet_detail_play_all));
        String first = ((TextView) row(sheet.findViewById(R.id.rv_sheet_detail_sheet_list), 0).itemView
                .findViewById(R.id.tv_item_sheet_detail_music_name)).getText().toString();
        until(() -> MusicPlayer.isPlaying() && MusicPlayer.getCurrentMusicInfo().getMusicName().equals(first));
    }

    /** The name of the song playing, or null. */
    static String playing() {
        return MusicPlayer.isPlaying() ? MusicPlayer.getCurrentMusicInfo().getMusicName() : null;
    }

    /** The row at pos of a list, laid out tall enough to hold it. */
    public static RecyclerView.ViewHolder row(View list, int pos) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** The dialog of that class shown last. */
    static <T extends android.app.Dialog> T shown(Class<T> cls) {
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (cls.isInstance(dialogs.get(i))) {
                return cls.cast(dialogs.get(i));
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    /** A tap: the click, then the main looper runs (ButterKnife takes one click per frame). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls a list (laid out one screen high) to its end, as a person's swipe does. */
    static void scrollToEnd(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 100000);
    }

    /** The lyric line of a catalogue song at a position (ms), as MusicRoutes writes them. */
    static String lyricAt(String song, int position) {
        return position < 5000 ? song : song + " line " + position / 5000;
    }

    /** The lyric line the view draws highlighted. */
    static String highlightedLyric(LrcView lyrics) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888));
        lyrics.layout(0, 0, 1080, 1200);
        lyrics.draw(canvas);
        int highlight = lyrics.getResources().getColor(R.color.yellow_e6bf8c);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (shadowOf(canvas).getDrawnTextEvent(i).paint.getColor() == highlight) {
                return shadowOf(canvas).getDrawnTextEvent(i).text;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Closes the screens and services left open, so the app's shared players start over. */
    public void finish() {
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens asked for but never opened
        }
        screens.closeAll();
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        if (MultiMediaManager.getInstance().isAlreadyInit()) {
            MultiMediaManager.getInstance().close(app);
        }
    }
}

/*
 * These tests open a photo or a video from the album under Robolectric, check zooming, playback,
 * full screen and playback errors, and check what goes to the share board. They reuse `openAlbum`,
 * `grid`, `rows` and `item` from the album jobs test, and seed files through the backend's album
 * routes. For video, each file's URL, built by `url`, or its local path is registered with
 * `ShadowMediaPlayer` before the screen opens, so the player finds media info or an error for it.
 * Photo gestures are synthesised with touch events, and playback time is advanced by idling the
 * main looper.
 */
package com.talsaza.yudoandroidapp.ui.dcim;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.base.manager.UserManager;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.DcimRoutes;
import com.talsaza.yudoandroidapp.ui.dcim.dicmhome.DcimActivity;
import com.talsaza.yudoandroidapp.ui.dcim.photo.PhotoActivity;
import com.talsaza.yudoandroidapp.ui.dcim.video.VideoActivity;
import com.talsaza.yudoandroidapp.videoplayer.VideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.grid;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.item;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.openAlbum;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car camera's album: a photo or a video opened from it, and sharing them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DcimViewShareTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * This phone number and VIN differ from those of the album jobs test.
     */
    private static final String MOBILE = "13800000016";
    private static final String VIN = "LSJA0000000001601";

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        BackendState.User user = backend.state.addUser(MOBILE, "abc12345");
        backend.state.addCar(user, VIN, "沪A16001");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void aPhotoOpensFromTheAlbumAndDoubleTapsStepItsZoomWhileASingleTapDoesNot() {
        DcimRoutes.addFile(VIN, 0, new Date(), 0);
        DcimActivity album = openAlbum(MOBILE);
        RecyclerView photos = grid(album, 0);
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() == 2);
        item(photos, 1).performClick();
        PhotoActivity photo = (PhotoActivity) AppDriver.follow(album);
        ImageView view = photo.findViewById(R.id.pv_photo);
        Waits.until(() -> view.getDrawable() != null && view.getWidth() > 0);
        // The starting scale from the image matrix; the later checks compare against it.
        float fitted = scale(view);

        tap(view, 0);
        // Idling 400 ms lets the tap settle as a single tap before the scale is compared.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(fitted, scale(view), 0.01f);
        doubleTap(view);
        // The double taps step the scale 1.75×, then 3×, then back to the fitted scale.
        assertEquals(1.75f * fitted, scale(view), 0.01f);
        doubleTap(view);
        assertEquals(3f * fitted, scale(view), 0.01f);
        doubleTap(view);
        assertEquals(fitted, scale(view), 0.01f);
        assertFalse(photo.isFinishing());
    }

    @Test
    public void aVideoPlaysPausesGoesFullScreenAndBackAndRewindsAtItsEnd() {
        int id = DcimRoutes.addFile(VIN, 2, new Date(), 75);
        // The video is given a 75,000 ms duration, so the 80-second idle further down runs past
        // its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(id, ".mp4")), new ShadowMediaPlayer.MediaInfo(75_000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every `MediaPlayer` created is recorded, so the test can read the position and check
        // that full screen and rotation make no new player.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        ActivityController<VideoActivity> screen = openVideo(openAlbum(MOBILE), 1);
        VideoActivity video = screen.get();
        VideoPlayer player = video.findViewById(R.id.view_video_player);
        // `openVideo` with row 1 opens this test's only video.
        Waits.until(player::isPlaying);
        // The player shows the screen's title (the day of the video).
        find(player, ((TextView) video.findViewById(R.id.iv_base_title_title)).getText().toString(), View.FIND_VIEWS_WITH_TEXT);

        // Pause keeps the place; play goes on from it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View play = find(player, "播放/暂停", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        play.performClick();
        assertFalse(player.isPlaying());
        int position = players.get(0).getCurrentPosition();
        // After 2 s of playback the position is at least 2000 ms.
        assertTrue(position >= 2000);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // While paused, 5 more seconds of idling leave the position unchanged.
        assertEquals(position, players.get(0).getCurrentPosition());
        play.performClick();
        assertTrue(player.isPlaying());

        // Full screen turns the screen; the player moves to the full-screen frame and plays on.
        find(player, "全屏", View.FIND_VIEWS_WITH_TEXT).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.getRequestedOrientation());
        // Robolectric does not rotate on an orientation request, so the test switches the
        // qualifiers and delivers the configuration change itself.
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertSame(video.findViewById(R.id.full_screen), player.getParent());
        assertEquals(View.GONE, video.findViewById(R.id.rl_video_title).getVisibility());
        assertTrue(player.isPlaying());
        // Back leaves full screen instead of closing the screen.
        video.onBackPressed();
        assertFalse(video.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, video.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        assertSame(video.findViewById(R.id.video_screen), player.getParent());
        assertEquals(View.GONE, video.findViewById(R.id.full_screen).getVisibility());

        // At the end it stops back at the start.
        ShadowLooper.idleMainLooper(80, TimeUnit.SECONDS);
        assertFalse(player.isPlaying());
        assertEquals(0, players.get(0).getCurrentPosition());
        // One player across play, pause, full screen and both configuration changes.
        assertEquals(1, players.size());
    }

    @Test
    public void aPhotoFromTheAlbumAndAVideoFromItsScreenGoToTheShareBoardAsTheirLinks() {
        int photoId = DcimRoutes.addFile(VIN, 0, new Date(), 0);
        int videoId = DcimRoutes.addFile(VIN, 2, new Date(), 30);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(videoId, ".mp4")), new ShadowMediaPlayer.MediaInfo(30_000, 0));
        DcimActivity album = openAlbum(MOBILE);
        RecyclerView photos = grid(album, 0);
        // The wait also holds until the user model has been loaded, before anything is shared.
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() == 2
                && UserManager.getInstance().getUserModel() != null);
        item(photos, 1).performLongClick();
        item(photos, 1).performClick();
        // The last opened share action is kept so that the wait below can tell a new one by
        // reference.
        ShareAction earlier = ShareAction.opened();
        album.findViewById(R.id.ll_share).performClick();
        Waits.until(() -> ShareAction.opened() != earlier);
        UMImage image = (UMImage) ShareAction.opened().getMedia();
        // The photo goes to the share board as an image by its URL, with a thumbnail bitmap.
        assertEquals(url(photoId, ".jpg"), image.asUrlImage());
        assertNotNull(image.getThumbImage().getBitmap());
        // The stand-in for the share SDK has no share service: picking WeChat reports a failure.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        // The selection stays until cancelled; then the video tab opens.
        album.findViewById(R.id.tv_base_title_action).performClick();

        // Row 1 of the driving tab is the 30-second video added above.
        VideoActivity video = openVideo(album, 1).get();
        ShareAction photoShare = ShareAction.opened();
        video.findViewById(R.id.iv_base_title_action).performClick();
        Waits.until(() -> ShareAction.opened() != photoShare);
        UMWeb web = (UMWeb) ShareAction.opened().getMedia();
        // The video is shared as a web link to its URL, titled with the driving-video string and
        // carrying a thumbnail.
        assertEquals(url(videoId, ".mp4"), web.toUrl());
        assertEquals(video.getString(R.string.driveing_media), web.getTitle());
        assertEquals("user0016", web.getDescription());
        assertNotNull(web.getThumbImage().getBitmap());
    }

    @Test
    public void aPhotoThatCannotBeLoadedIsSharedByItsOwnAddressWithThePlaceholder() {
        // File ids start again in each test, while the image loader keeps what earlier tests in
        // this JVM loaded: this photo takes an id that no other test shows.
        DcimRoutes.addFile(VIN, 1, new Date(0), 1);
        DcimRoutes.addFile(VIN, 1, new Date(0), 1);
        int id = DcimRoutes.addFile(VIN, 0, new Date(), 0);
        // The file is lost on the backend, so the photo cannot be loaded and the viewer shows no
        // drawable.
        DcimRoutes.loseFile(id);
        DcimActivity album = openAlbum(MOBILE);
        RecyclerView photos = grid(album, 0);
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() == 2);
        item(photos, 1).performClick();
        PhotoActivity photo = (PhotoActivity) AppDriver.follow(album);
        ShareAction earlier = ShareAction.opened();
        photo.findViewById(R.id.iv_base_title_action).performClick();
        Waits.until(() -> ShareAction.opened() != earlier);
        UMImage image = (UMImage) ShareAction.opened().getMedia();
        // The photo is still shared by its URL, with a thumbnail bitmap even though it never
        // loaded.
        assertEquals(url(id, ".jpg"), image.asUrlImage());
        assertNotNull(image.getThumbImage().getBitmap());
        assertNull(((ImageView) photo.findViewById(R.id.pv_photo)).getDrawable());
    }

    @Test
    public void aVideoInTheDownloadFolderPlaysFromItAndOneThePlayerCannotOpenShowsTheError() throws IOException {
        Date now = new Date();
        DcimRoutes.addFile(VIN, 2, new Date(now.getTime() - 1000), 40);
        // Newest first, so row 1 is this broken video and row 2 is the 40-second one kept on the
        // device.
        int broken = DcimRoutes.addFile(VIN, 2, now, 20);
        // The kept one was downloaded: only its file in the download folder can be played.
        File folder = new File(Environment.getExternalStorageDirectory().getCanonicalFile(), "Yudo/download/video");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        // The local file is named by the video's date as yyyyMMddHHmmss plus .mp4.
        String name = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.CHINA).format(new Date(now.getTime() - 1000));
        File local = new File(folder, name + ".mp4");
        assertTrue(local.createNewFile());
        // Media info is registered for the empty local file's path only, so the video plays only
        // if the app opens it from the download folder.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getCanonicalPath()), new ShadowMediaPlayer.MediaInfo(40_000, 0));
        // Opening the broken video's URL throws an IOException in the shadow player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url(broken, ".mp4")), new IOException("unreachable"));

        DcimActivity album = openAlbum(MOBILE);
        VideoActivity video = openVideo(album, 2).get();
        VideoPlayer player = video.findViewById(R.id.view_video_player);
        Waits.until(player::isPlaying);
        video.findViewById(R.id.iv_base_title_back).performClick();
        assertTrue(video.isFinishing());

        VideoPlayer failed = openVideo(album, 1).get().findViewById(R.id.view_video_player);
        // One second is allowed for the failure to reach the player's error view.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(failed.isPlaying());
        assertEquals(View.VISIBLE, find(failed, "视频播放失败", View.FIND_VIEWS_WITH_TEXT).getVisibility());
    }

    /** Opens the driving-video tab and the video at that row (1: the newest). */
    private static ActivityController<VideoActivity> openVideo(DcimActivity album, int position) {
        // The album is on the photo tab, so the driving-video tab is selected before its grid is
        // read.
        album.findViewById(R.id.rl_driving_media).performClick();
        RecyclerView videos = grid(album, 1);
        Waits.until(() -> videos.getAdapter() != null && rows(videos).getItemCount() > position);
        item(videos, position).performClick();
        // The started intent is read from the album and the activity is built and set up by hand,
        // which gives the test a controller for configuration changes.
        Intent next = shadowOf(album).getNextStartedActivity();
        return Robolectric.buildActivity(VideoActivity.class, next).setup();
    }

    private static String url(int id, String ext) {
        // The URL is the base from the system property `yudo.api.base_url`, then the files path,
        // the id and the extension, e.g. id 3 with ".mp4" gives base + "…/files/3.mp4".
        return System.getProperty("yudo.api.base_url") + "esb-stg02-master-user/userRtFileMgr/files/" + id + ext;
    }

    /** The one view under root showing that text or description. */
    private static View find(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        // Exactly one match is required, so an ambiguous label fails the test.
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        // The X scale of the image matrix; the tests read the zoom from this one value.
        return values[Matrix.MSCALE_X];
    }

    private static void tap(View view, long delay) {
        // The tap is dated `delay` ms ahead on the uptime clock, so two taps can be spaced without
        // waiting.
        long down = SystemClock.uptimeMillis() + delay;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger lifts 50 ms after it goes down, at the centre of the view.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Two taps 100 ms apart, then the zoom animation (on the wall clock) runs out. */
    private static void doubleTap(View view) {
        tap(view, 0);
        tap(view, 100);
        // The loop runs for 400 ms of real time, moving the looper on 16 ms at a time and sleeping
        // 5 ms between steps, so that an animation timed on the wall clock can progress.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final one-second idle runs whatever the animation still has queued.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}

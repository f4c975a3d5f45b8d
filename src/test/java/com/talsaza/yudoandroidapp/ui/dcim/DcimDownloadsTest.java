/*
 * Robolectric tests for downloading car-camera media from the album and for the downloads list
 * screen. Each test seeds files for the car's VIN through DcimRoutes, opens the album with
 * DcimJobsTest's helpers, selects items and taps download. It then runs DownloadService by hand,
 * because Robolectric only records that the app asked for the service to start. Results are
 * checked in the DownloadModel table (matched by URL), in the files under Yudo/download/video and
 * in the list rows. The service controller and start counter carry across runStartedServices calls
 * within a test, so a resume or retry reaches the same running instance.
 */
package com.talsaza.yudoandroidapp.ui.dcim;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel_Table;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.DcimRoutes;
import com.talsaza.yudoandroidapp.network.downloads.DownloadService;
import com.talsaza.yudoandroidapp.ui.dcim.dicmhome.DcimActivity;
import com.talsaza.yudoandroidapp.ui.dcim.download.DownloadActivity;
import com.talsaza.yudoandroidapp.util.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.grid;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.item;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.openAlbum;
import static com.talsaza.yudoandroidapp.ui.dcim.DcimJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloads of the car camera's media and the downloads list, from the album. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DcimDownloadsTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * The user's phone number and the car's VIN; the album's files are seeded for this VIN.
     */
    private static final String MOBILE = "13800000016";
    private static final String VIN = "LSJA0000000001601";

    private Backend backend;
    /**
     * Null until the first start; replaced once the service has stopped itself.
     */
    private ServiceController<DownloadService> service;
    /**
     * Gives each startCommand a fresh, increasing start id.
     */
    private int starts;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        backend.state.addCar(backend.state.addUser(MOBILE, "abc12345"), VIN, "沪A16001");
        // Marks external storage as mounted, so code that reads the storage state finds it
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void downloadedVideosLandInTheVideoFolderWithTheirRowsAndAreNotFetchedAgain() throws Exception {
        Date now = new Date();
        // Two videos, two seconds and one second old. The older one's time also fixes its file
        // name below.
        Date olderTime = new Date(now.getTime() - 2000);
        int older = DcimRoutes.addFile(VIN, 2, olderTime, 60);
        int newer = DcimRoutes.addFile(VIN, 2, new Date(now.getTime() - 1000), 30);
        DcimActivity album = openAlbum(MOBILE);
        // Three rows for two videos: the grid counts one row beyond its files, as the short-video
        // grid counts two rows for one file.
        RecyclerView videos = drivingVideos(album, 3);
        download(album, videos, 1, 2);

        // Status 5 is the state a finished row reaches, the same one the list shows as
        // have_finish.
        Waits.until(() -> rows(5).size() == 2);
        File folder = folder("video");
        for (int id : new int[]{older, newer}) {
            DownloadModel row = row(id);
            assertTrue(row.isVideo);
            // Fully downloaded, with zero tolerance.
            assertEquals(100, row.downloadPrecent, 0);
            assertArrayEquals(DcimRoutes.bytes(id), Files.readAllBytes(new File(folder, row.name).toPath()));
        }
        // The part name ".mp4.temp" becomes the file's own name once it is whole.
        assertEquals(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(olderTime) + ".mp4", row(older).name);
        // Only the two videos are left; no ".temp" part remains.
        assertEquals(2, folder.list().length);

        // The same video again: it is already in the folder, so nothing is fetched.
        item(videos, 2).performLongClick();
        // A long press enters select mode, then the already downloaded video is picked.
        item(videos, 2).performClick();
        album.findViewById(R.id.ll_download).performClick();
        assertEquals(album.getString(R.string.the_source_is_repeat), ShadowToast.getTextOfLatestToast());
        // No service start is recorded, so nothing is fetched again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(2, rows(5).size());
    }

    @Test
    public void theDownloadsListShowsProgressStopsResumesRetriesAFailedOneAndDeletes() throws Exception {
        Date now = new Date();
        int slow = DcimRoutes.addFile(VIN, 2, new Date(now.getTime() - 2000), 60);
        int failing = DcimRoutes.addFile(VIN, 2, new Date(now.getTime() - 1000), 30);
        // The slow file keeps the download running long enough to stop; the failing file ends in
        // error.
        DcimRoutes.slow(slow, true);
        DcimRoutes.fail(failing, true);
        DcimActivity album = openAlbum(MOBILE);
        download(album, drivingVideos(album, 3), 1, 2);
        DownloadActivity downloads = openDownloads(album);
        RecyclerView list = downloads.findViewById(R.id.rv_download_list);
        // List places taken by database id order, which is the order the rows were added.
        int s = position(slow);
        int f = position(failing);

        // Progress: the running row shows its speed and the bytes it has so far.
        Waits.until(() -> text(list, s, R.id.tv_load_speed).endsWith("/s"));
        long size = DcimRoutes.bytes(slow).length;
        String sizeSoFar = text(list, s, R.id.tv_load_size);
        // The size so far is neither "0B" nor the full formatted size, so the download is part way
        // through.
        assertFalse(sizeSoFar.equals("0B") || sizeSoFar.equals(Utils.formatFileSize(size, "#.0")));

        // Stop: the part stays on disk.
        item(list, s).findViewById(R.id.ll_lpb_dicm).performClick();
        // Status 2 is the stopped state; stopping also clears the speed text.
        Waits.until(() -> row(slow).downloadStatus == 2 && text(list, s, R.id.tv_load_speed).isEmpty());
        File part = new File(folder("video"), row(slow).name);
        long partSize = part.length();
        // The part kept on disk is partial: more than zero bytes and fewer than the whole file.
        assertTrue(partSize > 0 && partSize < size);

        // Resume: only the rest is asked for.
        DcimRoutes.slow(slow, false);
        // The same control resumes the download.
        item(list, s).findViewById(R.id.ll_lpb_dicm).performClick();
        Waits.until(() -> row(slow).downloadStatus == 5);
        // The Range header starts at the part's length: a 4096-byte part asks for "bytes=4096-".
        assertEquals("bytes=" + partSize + "-", DcimRoutes.range(slow));
        File whole = new File(folder("video"), row(slow).name);
        assertArrayEquals(DcimRoutes.bytes(slow), Files.readAllBytes(whole.toPath()));
        Waits.until(() -> text(list, s, R.id.tv_load_complete).equals(downloads.getString(R.string.have_finish)));

        // The failed one offers a retry, which fetches it again.
        assertEquals(4, row(failing).downloadStatus);
        assertEquals(downloads.getString(R.string.something_is_wrong_please_click_it_to_retry), text(list, f, R.id.tv_load_complete));
        DcimRoutes.fail(failing, false);
        // Tapping the error text retries. The retry only runs once runStartedServices delivers the
        // start it queued.
        item(list, f).findViewById(R.id.tv_load_complete).performClick();
        runStartedServices();
        // The retried file reaches the finished state and its bytes match.
        Waits.until(() -> row(failing).downloadStatus == 5);
        assertArrayEquals(DcimRoutes.bytes(failing), Files.readAllBytes(new File(folder("video"), row(failing).name).toPath()));

        // Delete a finished one after the confirm: its row goes, the video stays in the folder.
        deleteRows(downloads, list, s);
        // The deleted row is gone from the table.
        assertNull(row(slow));
        // Two rows remain: the failed-then-retried download and the hint row.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(whole.isFile());
    }

    @Test
    public void deletingAnUnfinishedDownloadEndsItAndRemovesItsPart() {
        // File type 1 is listed in the short-video grid rather than the driving one.
        int slow = DcimRoutes.addFile(VIN, 1, new Date(), 15);
        DcimRoutes.slow(slow, true);
        DcimActivity album = openAlbum(MOBILE);
        album.findViewById(R.id.rl_short_media).performClick();
        RecyclerView shortVideos = grid(album, 2);
        // Two rows for one file.
        Waits.until(() -> shortVideos.getAdapter() != null && DcimJobsTest.rows(shortVideos).getItemCount() == 2);
        download(album, shortVideos, 1);
        DownloadActivity downloads = openDownloads(album);
        RecyclerView list = downloads.findViewById(R.id.rv_download_list);
        // Status 1 is the running state, reached while the slow file is still downloading.
        Waits.until(() -> row(slow).downloadStatus == 1);
        File part = new File(folder("video"), row(slow).name);
        assertTrue(part.isFile());

        deleteRows(downloads, list, 0);
        assertTrue(SQLite.select().from(DownloadModel.class).queryList().isEmpty());
        // The download library no longer holds a task for the file's URL.
        assertFalse(Aria.download(downloads).taskExists(url(slow)));
        // Deleting an unfinished download also removes its part file from disk.
        assertFalse(part.exists());
        // Only the hint row is left, and there is nothing more to select.
        assertEquals(1, list.getAdapter().getItemCount());
        // With no downloads left, the title's select action cannot be tapped.
        assertFalse(downloads.findViewById(R.id.rl_base_title_action_bg).isClickable());
    }

    private static RecyclerView drivingVideos(DcimActivity album, int count) {
        album.findViewById(R.id.rl_driving_media).performClick();
        RecyclerView grid = grid(album, 1);
        Waits.until(() -> grid.getAdapter() != null && DcimJobsTest.rows(grid).getItemCount() == count);
        return grid;
    }

    /** Selects the items (a long press on the first), taps the bottom bar's download and runs the service. */
    private void download(DcimActivity album, RecyclerView grid, int... positions) {
        // A long press on the first position enters select mode; each listed position is then
        // tapped.
        item(grid, positions[0]).performLongClick();
        for (int position : positions) {
            item(grid, position).performClick();
        }
        album.findViewById(R.id.ll_download).performClick();
        ShadowLooper.idleMainLooper();
        // The toast confirms the download was accepted before the service is run.
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // The service is only started when the test runs it.
        runStartedServices();
    }

    /** The downloads list, from the album's floating button. */
    private static DownloadActivity openDownloads(DcimActivity album) {
        album.findViewById(R.id.iv_load_manege).performClick();
        return (DownloadActivity) AppDriver.follow(album);
    }

    /** Ticks the rows in select mode, deletes and confirms. */
    private static void deleteRows(DownloadActivity downloads, RecyclerView list, int... positions) {
        // The title action enters select mode, where tapping a row ticks it.
        downloads.findViewById(R.id.rl_base_title_action_bg).performClick();
        for (int position : positions) {
            item(list, position).performClick();
        }
        downloads.findViewById(R.id.btn_load_charge).performClick();
        // Confirms the common confirm dialog that the delete opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the download service for each start the app asked for, as the system does: one instance
     * while it runs, a new one after it stopped itself; the activity manager lists it as running.
     */
    private void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Drains every recorded service start, in order, and skips any start that is not for
        // DownloadService.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (!start.getComponent().getClassName().equals(DownloadService.class.getName())) {
                continue;
            }
            // Keeps one instance while it is running; after it stops itself, a new one is created
            // as the system would create it.
            if (service == null || shadowOf(service.get()).isStoppedBySelf()) {
                service = Robolectric.buildService(DownloadService.class, start).create();
            }
            // Delivers the start with flags 0 and the next start id.
            service.withIntent(start).startCommand(0, ++starts);
        }
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, DownloadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(
                shadowOf(service.get()).isStoppedBySelf() ? Collections.emptyList() : Collections.singletonList(info));
    }

    private static String url(int id) {
        // Rows are keyed by this URL: for id 7 it ends in ".../userRtFileMgr/files/7.mp4".
        return System.getProperty("yudo.api.base_url") + "esb-stg02-master-user/userRtFileMgr/files/" + id + ".mp4";
    }

    private static DownloadModel row(int id) {
        // Returns null when there is no row, which is what the deletion checks rely on.
        return SQLite.select().from(DownloadModel.class).where(DownloadModel_Table.url.eq(url(id))).querySingle();
    }

    private static List<DownloadModel> rows(int status) {
        return SQLite.select().from(DownloadModel.class).where(DownloadModel_Table.downloadStatus.eq(status)).queryList();
    }

    /** The row's place in the downloads list, which shows the rows in the order they were added. */
    private static int position(int id) {
        // Ascending by id, which matches the list's insertion order.
        List<DownloadModel> all = SQLite.select().from(DownloadModel.class).orderBy(DownloadModel_Table.id, true).queryList();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).url.equals(url(id))) {
                return i;
            }
        }
        // Fails the test when the file was never queued.
        throw new AssertionError("no row for " + id);
    }

    private static File folder(String kind) {
        // Resolves, for example, "video" to Yudo/download/video under external storage.
        return new File(Environment.getExternalStorageDirectory(), "Yudo/download/" + kind);
    }

}

/*
 * These tests drive the album screen end to end under Robolectric against the in-process backend.
 * Each test seeds a user, a car and camera files, signs in, opens the album from Home's menu and
 * waits for the grid before it clicks. Between them they check day grouping and paging, switching
 * cars from the title, selecting and deleting photos, and downloading them. The static helpers
 * here are shared with the other album test class. Rows are always read through `item`, because a
 * row has a view holder only after it has been scrolled to and the main looper has run.
 */
package com.talsaza.yudoandroidapp.ui.dcim;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel;
import com.talsaza.yudoandroidapp.data.db.table.DownloadModel_Table;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.DcimRoutes;
import com.talsaza.yudoandroidapp.network.downloads.DownloadService;
import com.talsaza.yudoandroidapp.ui.dcim.dicmhome.DcimActivity;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.util.StringUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car camera's cloud album, from Home's menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DcimJobsTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    private static final String MOBILE = "13800000015";
    private static final String VIN = "LSJA0000000001501";
    /**
     * Second car, added only in the paging test so that the title picker has two entries.
     */
    private static final String VIN2 = "LSJA0000000001502";
    /**
     * One day in milliseconds (24 × 3600 × 1000 = 86,400,000), used to date files on earlier days.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private Backend backend;
    private BackendState.User user;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        user = backend.state.addUser(MOBILE, "abc12345");
        backend.state.addCar(user, VIN, "沪A15001");
        // The download test writes into a folder under external storage, so the mounted state is
        // set for every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Signs in, starts the app and opens the album from Home's menu. */
    static DcimActivity openAlbum(String mobile) {
        AppDriver.signIn(mobile);
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        RecyclerView menu = home.findViewById(R.id.rv_home_menu_list);
        // Item 3 is clicked next, so the menu needs at least four entries. The wait also holds
        // until the user's default car has been set.
        Waits.until(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 3
                && com.talsaza.yudoandroidapp.base.manager.UserManager.getInstance().getmDefaultCar() != null);
        item(menu, 3).performClick();
        return (DcimActivity) AppDriver.follow(home);
    }

    /** The grid of tab i (0 photos, 1 driving videos, 2 short videos). */
    static RecyclerView grid(DcimActivity album, int tab) {
        // The tab is picked by its index in the fragment manager's list, so this relies on the
        // fragments being added in tab order.
        return album.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.rv_fragment_dicm);
    }

    static RecyclerView.Adapter rows(RecyclerView grid) {
        // This unwraps the header/footer adapter, so counts here leave out the load-more footer.
        // The outer adapter's count includes it.
        return ((RecyclerAdapterWithHF) grid.getAdapter()).getAdapter();
    }

    @Test
    public void threeTabsGroupByDayThirtyAPageAndTheTitlePickerSwitchesCar() {
        // The time is set to noon so that the 31 photos spaced one minute apart, reaching back 30
        // minutes, all fall on today.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        Date now = noon.getTime();
        for (int i = 0; i < 31; i++) {
            // With i running from 0 to 30 this makes 31 photos today, one more than a page holds.
            DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - i * 60_000L), 0);
        }
        DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - DAY), 0);
        DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 5 * DAY), 0);
        // Only this 75-second file shows in the driving tab, which has two rows below. The
        // 9-second file added next does not appear there.
        DcimRoutes.addFile(VIN, 2, now, 75);
        DcimRoutes.addFile(VIN, 1, now, 9);
        backend.state.addCar(user, VIN2, "沪A15002");
        DcimRoutes.addFile(VIN2, 2, now, 30);
        DcimActivity album = openAlbum(MOBILE);
        assertEquals(Arrays.asList("Photos", "Driving videos", "Short videos"), Arrays.asList(
                text(album, R.id.tv_icloud_dicm), text(album, R.id.tv_driving_media), text(album, R.id.tv_short_media)));
        RecyclerView photos = grid(album, 0);
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() > 0);
        // Today's header and the first 30 photos; the footer loads the next page.
        assertEquals(31, rows(photos).getItemCount());
        assertEquals(album.getString(R.string.today), text(photos, 0, R.id.tv_date));
        // The last position of the outer adapter is the footer.
        int end = photos.getAdapter().getItemCount() - 1;
        photos.scrollToPosition(end);
        ShadowLooper.idleMainLooper();
        ((ViewGroup) photos.findViewHolderForAdapterPosition(end).itemView).getChildAt(0).performClick();
        Waits.until(() -> rows(photos).getItemCount() > 31);
        // The second page adds today's 31st photo (row 31), yesterday's header (32) and photo
        // (33), and the five-days-ago header (34) and photo (35), giving 36 rows.
        assertEquals(36, rows(photos).getItemCount());
        assertEquals(album.getString(R.string.yesterday), text(photos, 32, R.id.tv_date));
        assertEquals(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(now.getTime() - 5 * DAY)),
                text(photos, 34, R.id.tv_date));

        album.findViewById(R.id.rl_driving_media).performClick();
        RecyclerView driving = grid(album, 1);
        Waits.until(() -> driving.getAdapter() != null && rows(driving).getItemCount() == 2);
        // Row 0 is the day header and row 1 is the 75-second video: 75 s is 1 min 15 s, shown as
        // 01:15.
        assertEquals("01:15", text(driving, 1, R.id.tv_video_time));

        // Two cars: the title picker lists both and reloads the tab for the one picked.
        album.findViewById(R.id.ll_dcim_title).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView cars = picker.getContentView().findViewById(R.id.rv_dcim_pop_window);
        // The popup list is never laid out by a window, so it is measured and laid out by hand;
        // otherwise it has no view holders to read or click.
        cars.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cars.layout(0, 0, 600, 600);
        assertEquals(2, cars.getAdapter().getItemCount());
        // This picks whichever row does not show the current car, whatever order the picker lists
        // the two cars in.
        int other = text(cars, 0, R.id.tv_item_dcim_pop_window).equals(StringUtil.transVin(VIN)) ? 1 : 0;
        cars.findViewHolderForAdapterPosition(other).itemView.performClick();
        // The reload is seen when the tab shows the second car's 30-second video.
        Waits.until(() -> rows(driving).getItemCount() == 2 && "00:30".equals(text(driving, 1, R.id.tv_video_time)));
        assertEquals(StringUtil.transVin(VIN2), ((TextView) album.findViewById(R.id.tv_base_title_title)).getText().toString());
    }

    @Test
    public void aLongPressOrTheSelectButtonSelectsAndTheBottomBarDeletesAfterConfirm() {
        Date now = new Date();
        // `addFile` returns the file's id, which lets the test check on the backend which files
        // were deleted.
        int first = DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 3000), 0);
        int second = DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 2000), 0);
        int third = DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 1000), 0);
        DcimActivity album = openAlbum(MOBILE);
        RecyclerView photos = grid(album, 0);
        // 4 rows: a header plus three photos.
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() == 4);
        TextView select = album.findViewById(R.id.tv_base_title_action);
        View bar = album.findViewById(R.id.ll_select_action);

        // The select button enters select mode and cancels it.
        select.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        select.performClick();
        assertEquals(View.GONE, bar.getVisibility());

        // A long press enters select mode with that photo ticked; a tap ticks another.
        item(photos, 1).performLongClick();
        item(photos, 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(album.getString(R.string.cancel), select.getText().toString());
        item(photos, 3).performClick();
        assertEquals(View.VISIBLE, item(photos, 3).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, item(photos, 2).findViewById(R.id.iv_select).getVisibility());

        album.findViewById(R.id.ll_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Both files still exist after Delete is pressed and before the dialog is confirmed.
        assertTrue(DcimRoutes.exists(third) && DcimRoutes.exists(first));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        Waits.until(() -> !DcimRoutes.exists(third));
        assertTrue(!DcimRoutes.exists(first) && DcimRoutes.exists(second));
        // 2 rows remain: the header and `second`.
        Waits.until(() -> rows(photos).getItemCount() == 2);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void downloadedPhotosLandInTheDownloadFolderWithTheirRowsAndAreNotFetchedAgain() throws Exception {
        Date now = new Date();
        DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 2000), 0);
        DcimRoutes.addFile(VIN, 0, new Date(now.getTime() - 1000), 0);
        DcimActivity album = openAlbum(MOBILE);
        RecyclerView photos = grid(album, 0);
        Waits.until(() -> photos.getAdapter() != null && rows(photos).getItemCount() == 3);
        item(photos, 1).performLongClick();
        item(photos, 1).performClick();
        item(photos, 2).performClick();
        album.findViewById(R.id.ll_download).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        Intent start;
        // Each call takes the next queued service intent, so the loop skips any other services
        // started earlier until it reaches the download service.
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(DownloadService.class.getName()));
        // The service is created and started by hand so that its download runs inside the test.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        File folder = new File(Environment.getExternalStorageDirectory().getCanonicalFile(), "Yudo/download/image");
        // The test waits until both selected photos have a download row whose status is 5.
        Waits.until(() -> SQLite.select().from(DownloadModel.class)
                .where(DownloadModel_Table.downloadStatus.eq(5)).queryList().size() == 2);
        String[] names = folder.list();
        // `File.list` gives no fixed order, so the names are sorted before the first is checked.
        java.util.Arrays.sort(names);
        assertEquals(2, names.length);
        assertTrue(names[0].endsWith(".jpg") && new File(folder, names[0]).length() > 100);

        // The same photo again: it is already in the folder, so nothing is fetched.
        item(photos, 1).performLongClick();
        item(photos, 1).performClick();
        album.findViewById(R.id.ll_download).performClick();
        ShadowLooper.idleMainLooper();
        // No service intent was queued, so the already-downloaded photo was not fetched again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Still two rows: the second download added none.
        assertEquals(2, SQLite.select().from(DownloadModel.class).queryList().size());
    }

    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // Scrolling and then running the main looper binds the row; without that the view holder
        // can be null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }
}

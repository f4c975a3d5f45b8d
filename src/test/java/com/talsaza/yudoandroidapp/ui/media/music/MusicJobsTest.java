/*
 * Robolectric tests that drive the app's music features from the home screen through MusicDriver,
 * then check both what the screens show and what the music routes recorded (collected sheets, user
 * sheets and the request log in driver.music). A typical step clicks a view, fetches the activity
 * that click started with driver.open, and waits with driver.until, which keeps delivering started
 * services while it polls. Tests that change the static catalogues MusicRoutes.SONGS or
 * MusicRoutes.SHEETS copy them first and restore them in a finally block, so later tests see the
 * original data. The private helpers at the end count logged requests by path suffix and test that
 * the HTTP client has no calls still running.
 */
package com.talsaza.yudoandroidapp.ui.media.music;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.flexbox.FlexboxLayout;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.service.AudioPlayService;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.backend.MusicRoutes;
import com.talsaza.yudoandroidapp.ui.home.HomeActivity;
import com.talsaza.yudoandroidapp.ui.media.common.screen.MediaScreenActivity;
import com.talsaza.yudoandroidapp.ui.media.music.more.MoreSheetInfoActivity;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playing.MusicPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.musiclist.MusicFavouriteActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.favourite.sheetlist.MusicFavouriteSheetActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.history.MusicHistoryActivity;
import com.talsaza.yudoandroidapp.ui.media.music.playlist.recent.MusicRecentActivity;
import com.talsaza.yudoandroidapp.ui.media.music.search.SearchMusicActivity;
import com.talsaza.yudoandroidapp.ui.media.music.sheetdetail.SheetDetailActivity;
import com.talsaza.yudoandroidapp.widget.dialog.LabelInputDialog;
import com.talsaza.yudoandroidapp.widget.dialog.MusicFavouriteListDialog;
import com.talsaza.yudoandroidapp.widget.view.music.lrc.LrcView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.click;
import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.playing;
import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.row;
import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.shown;
import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.text;
import static com.talsaza.yudoandroidapp.ui.media.music.MusicDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The music jobs, each from the app's start (Home's music tile) against the music service stand-in,
 * then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicJobsTest {
    /**
     * A new driver per test: it holds the application, the music routes, the signed-in user and
     * the map of service controllers that finish later destroys.
     */
    private MusicDriver driver;

    @Before
    public void setUp() {
        // The constructor signs this mobile number in, gives ShadowMediaPlayer the duration of
        // every catalogue song's stream and hosts a fresh AudioPlayService for binding.
        driver = new MusicDriver("13800000001");
    }

    @After
    public void tearDown() {
        // finish drains activities that were asked for but never opened, closes the screens,
        // destroys every service it holds and closes MultiMediaManager if it was set up, so the
        // shared players do not carry state into the next test.
        driver.finish();
    }

    @Test
    public void mediaCentreHasMusicAndStationTabsAndTheQuickBarShowsTheLastSong() {
        // home selects tab 2 and waits until MultiMediaManager is initialised and MediaService has
        // been started.
        HomeActivity home = driver.home();
        // mediaCentre clicks whichever home music view is visible (the first-enter tile or the
        // song info) and waits for all four recommended rows.
        MediaActivity media = driver.mediaCentre(home);
        TabLayout tabs = media.findViewById(R.id.tab_media_title);
        assertEquals(2, tabs.getTabCount());
        assertEquals(media.getString(R.string.media_tx_title_station), tabs.getTabAt(1).getText().toString());
        // Before anything has played, the quick control bar is GONE; the second half of the test
        // checks it turns VISIBLE.
        assertEquals(View.GONE, media.findViewById(R.id.ll_quick_control_fg_container).getVisibility());

        // Row 0, slot 1 is the second cover of the first row; playAll returns only once the
        // sheet's first listed song is the one playing.
        driver.playAll(driver.sheet(media, 0, 1));
        // Opening the media centre again from the same home builds a new MediaActivity, which must
        // pick up the song now loaded in the player.
        MediaActivity again = driver.mediaCentre(home);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_quick_control_fg_container).getVisibility());
        assertEquals("齐天", text(again, R.id.tv_media_control_music_name));
        assertEquals("华晨宇", text(again, R.id.tv_media_control_music_singer));
    }

    @Test
    public void recommendedSheetsShowTheBannerAndFourRowsWithCoversAndMoreListsTheGroup() {
        MediaActivity media = driver.mediaCentre(driver.home());
        RecyclerView rows = media.findViewById(R.id.rv_music_online_music_sheet);
        String[] titles = new String[4];
        for (int i = 0; i < 4; i++) {
            // row lays the list out 20000 px tall, so a holder exists for each of the four rows
            // even though a phone screen would not show them all.
            View row = row(rows, i).itemView;
            titles[i] = text(row, R.id.tv_item_music_online_sheet_title);
            // The third slot being visible in every row means each row received at least three
            // sheets.
            assertEquals(View.VISIBLE, row.findViewById(R.id.ll_item_music_online_sheet_third).getVisibility());
        }
        assertEquals(Arrays.asList("为您推荐", "新碟首发", "热门歌单", "热门专辑"), Arrays.asList(titles));
        View dayRec = row(rows, 0).itemView;
        assertEquals("午后时光", text(dayRec, R.id.tv_item_music_sheet_name_first));
        assertEquals("深夜电台", text(dayRec, R.id.tv_item_music_sheet_name_third));
        // findPager looks through the banner's children for its ViewPager; clicking the pager's
        // first child opens a sheet detail screen.
        click(findPager(media.findViewById(R.id.cb_banner_online)).getChildAt(0));
        SheetDetailActivity bannerSheet = driver.open(media, SheetDetailActivity.class);
        // The assertion accepts either banner sheet name, so it does not depend on which banner
        // page is child 0.
        assertTrue(Arrays.asList("夏日精选", "华语金曲").contains(text(bannerSheet, R.id.tv_sheet_detail_sheet_name)));

        // The "more" link of the first row opens a list titled with that row's title; its fourth
        // entry is checked by name.
        click(dayRec.findViewById(R.id.tv_item_music_online_sheet_more));
        MoreSheetInfoActivity more = driver.open(media, MoreSheetInfoActivity.class);
        assertEquals("为您推荐", text(more, R.id.tv_base_title_title));
        RecyclerView list = more.findViewById(R.id.rv_more_sheet_info);
        assertEquals("周末出行", text(row(list, 3).itemView, R.id.tv_item_more_sheet_list_sheet_name));
    }

    @Test
    public void sheetDetailListsItsSongsPlaysAllAndFavouritesTheSheet() {
        MediaActivity media = driver.mediaCentre(driver.home());
        SheetDetailActivity sheet = driver.sheet(media, 0, 0);
        assertEquals("午后时光", text(sheet, R.id.tv_sheet_detail_sheet_name));
        assertEquals("轻松", text(sheet, R.id.tv_sheet_detail_sheet_tag));
        RecyclerView songs = sheet.findViewById(R.id.rv_sheet_detail_sheet_list);
        // Row 0, slot 0 opens a sheet whose detail list holds exactly two songs.
        assertEquals(2, songs.getAdapter().getItemCount());

        driver.playAll(sheet);
        assertEquals("平凡之路", playing());

        // The favourite button toggles: the first tap must bring the success toast and leave
        // exactly this sheet's id in the user's collected set.
        click(sheet.findViewById(R.id.iv_sheet_detail_favourite));
        driver.until(() -> sheet.getString(R.string.music_play_tx_favourite_successful).equals(MusicDriver.toast()));
        assertEquals(Collections.singleton("900003"), driver.music.collected.get(driver.user.nevUserId));
        click(sheet.findViewById(R.id.iv_sheet_detail_favourite));
        driver.until(() -> sheet.getString(R.string.music_playing_tx_favourite_cancel_success).equals(MusicDriver.toast()));
        // Cancelling empties the set but keeps the user's entry in the map, since
        // get(...).isEmpty() would throw on a removed entry.
        assertTrue(driver.music.collected.get(driver.user.nevUserId).isEmpty());
    }

    @Test
    public void searchShowsHotTagsPagesResultsAndPlaysAddsNextAndFavouritesARow() {
        MediaActivity media = driver.mediaCentre(driver.home());
        click(media.findViewById(R.id.ll_music_online_search_bg));
        SearchMusicActivity search = driver.open(media, SearchMusicActivity.class);
        FlexboxLayout tags = search.findViewById(R.id.flex_box_search_music_hot_tag_bg);
        assertEquals(6, tags.getChildCount());
        // searchCount counts the listbykey requests logged so far, so the check after the blank
        // input sees whether a new search went out.
        int searches = searchCount();
        ((EditText) search.findViewById(R.id.et_search_music_search_keyword)).setText("  ");
        // The always-true condition makes until return at its first check, after runServices has
        // run once, giving the text change a chance to send a request.
        driver.until(() -> true);
        // Text of only spaces must not start a search: the count of listbykey requests stays the
        // same.
        assertEquals(searches, searchCount());

        assertTrue(tags.isShown());
        // Tapping a hot tag searches for it: the first page brings at least 20 results, and the
        // result list replaces the tag box on screen.
        click(tags.getChildAt(1));
        RecyclerView results = search.findViewById(R.id.rv_search_music_result_list);
        driver.until(() -> results.getAdapter().getItemCount() >= 20);
        assertTrue(results.isShown());
        assertFalse(tags.isShown());
        // scrollToEnd lays the list out 800 px high and scrolls 100000 px, far past its end, which
        // asks for the next page; at least 23 items must then be in the adapter.
        MusicDriver.scrollToEnd(results);
        driver.until(() -> results.getAdapter().getItemCount() >= 23);
        assertEquals("周杰伦", text(row(results, 22).itemView, R.id.tv_item_search_music_list_music_singer));

        // A tap on a result row plays that song; the wait allows the stream to be prepared.
        click(row(results, 0).itemView.findViewById(R.id.ll_item_search_music_list_bg));
        driver.until(() -> "周杰伦精选 1".equals(playing()));
        click(row(results, 2).itemView.findViewById(R.id.iv_item_search_music_list_music_setting));
        // "Add next" from the row's settings inserts that song at index 1 of the listening list,
        // right after the song playing, and the check needs no wait.
        click(row(results, 2).itemView.findViewById(R.id.ll_item_music_search_add_next));
        assertEquals("周杰伦精选 3", MusicPlayer.getCurrentListeningList().get(1).getMusicName());

        click(row(results, 2).itemView.findViewById(R.id.ll_item_music_search_favourite_bg));
        // The favourite dialog lists the user's sheets; the wait for a count of 1 means the user's
        // sheet list has been loaded before a row is tapped.
        RecyclerView sheets = shown(MusicFavouriteListDialog.class).findViewById(R.id.rv_dialog_music_favourite_sheet_list);
        driver.until(() -> sheets.getAdapter().getItemCount() == 1);
        click(row(sheets, 0).itemView.findViewById(R.id.ll_item_dialog_music_favourite_sheet_bg));
        // liked is looked up once before the wait, so the wait depends on the route adding the
        // song to this same UserSheet object.
        MusicRoutes.UserSheet liked = driver.music.userSheet(driver.user.nevUserId, MusicPlayer.DEFAULT_FAV_NAME);
        driver.until(() -> liked.songs.contains("600200003"));
        // Clearing the search text brings the hot tags back and hides the results.
        click(search.findViewById(R.id.iv_search_music_clear));
        assertTrue(tags.isShown());
        assertFalse(results.isShown());
    }

    @Test
    public void playerPlaysPausesSkipsSeeksChangesModeFollowsLyricsAndHeartsTheSong() {
        SheetDetailActivity sheet = driver.sheet(driver.mediaCentre(driver.home()), 0, 1);
        driver.playAll(sheet);
        click(sheet.findViewById(R.id.rl_media_control_bg));
        // The quick control bar on the sheet screen opens the full player, which shows the song
        // playing.
        MusicPlayActivity player = driver.open(sheet, MusicPlayActivity.class);
        assertEquals("齐天", text(player, R.id.tv_music_play_music_name));

        // Play and pause act at once: the state is asserted right after each click, with no wait.
        click(player.findViewById(R.id.iv_music_play_play_or_pause));
        assertFalse(MusicPlayer.isPlaying());
        click(player.findViewById(R.id.iv_music_play_play_or_pause));
        assertTrue(MusicPlayer.isPlaying());
        // Next and previous are asynchronous, so the test waits for both the player state and the
        // title on screen.
        click(player.findViewById(R.id.iv_music_play_play_next));
        driver.until(() -> "周杰伦精选 2".equals(playing()) && "周杰伦精选 2".equals(text(player, R.id.tv_music_play_music_name)));
        click(player.findViewById(R.id.iv_music_play_play_pre));
        driver.until(() -> "齐天".equals(playing()));

        SeekBar seekBar = player.findViewById(R.id.seek_bar_music_play_progress);
        // Setting progress from code does not call onStopTrackingTouch, so the test calls the
        // listener itself to make the app seek.
        seekBar.setProgress(12_000);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The lower bound checks the seek reached 12000 ms; the upper bound leaves room for
        // playback that continues while waiting.
        driver.until(() -> MusicPlayer.currentPosition() >= 12_000 && MusicPlayer.currentPosition() < 20_000);
        LrcView lyrics = player.findViewById(R.id.lrc_view_music_play_lrc);
        driver.until(() -> MusicDriver.lyricAt("齐天", MusicPlayer.currentPosition()).equals(MusicDriver.highlightedLyric(lyrics)));

        // One click on the mode button must give PLAY_MODE_CYCLE, and two more must give
        // PLAY_MODE_NORMAL.
        click(player.findViewById(R.id.iv_music_play_play_mode));
        assertEquals(MusicPlayer.PLAY_MODE_CYCLE, MusicPlayer.getCurrentPlayMode());
        click(player.findViewById(R.id.iv_music_play_play_mode));
        click(player.findViewById(R.id.iv_music_play_play_mode));
        assertEquals(MusicPlayer.PLAY_MODE_NORMAL, MusicPlayer.getCurrentPlayMode());

        click(player.findViewById(R.id.iv_music_play_favorite));
        MusicRoutes.UserSheet liked = driver.music.userSheet(driver.user.nevUserId, MusicPlayer.DEFAULT_FAV_NAME);
        driver.until(() -> MusicPlayer.mostLikeContainsMusic(MusicPlayer.getCurrentMusicInfo()));
        // Hearting the song adds its id to the user's default favourite sheet on the server, and
        // that sheet then holds this one id only.
        assertEquals(Collections.singletonList("600100004"), liked.songs);
    }

    @Test
    public void mySheetsAreRenamedAndDeletedTheirSongsPlayedQueuedAndDeletedAndFavouredSheetsCancelled() {
        String openId = driver.user.nevUserId;
        // These seeds go into the music routes before the app first loads, so the screens must
        // show them: two user sheets, the first with three songs, and one collected sheet.
        MusicRoutes.UserSheet commute = driver.music.addUserSheet(openId, "通勤", "600100001", "600100002", "600100003");
        driver.music.addUserSheet(openId, "旧歌");
        driver.music.collected.put(openId, new java.util.LinkedHashSet<>(Collections.singleton("900010")));
        MediaActivity media = driver.mediaCentre(driver.home());
        click(media.findViewById(R.id.ll_music_online_favourite));
        MusicFavouriteSheetActivity sheets = driver.open(media, MusicFavouriteSheetActivity.class);
        RecyclerView mine = sheets.findViewById(R.id.rv_my_music_favourite_sheet_list);
        // Both seeded user sheets must be listed before rows are touched.
        driver.until(() -> mine.getAdapter().getItemCount() == 2);

        click(row(mine, 1).itemView.findViewById(R.id.iv_item_music_favourite_sheet_setting));
        click(row(mine, 1).itemView.findViewById(R.id.ll_item_music_favourite_sheet_rename_bg));
        // shown returns the last shown LabelInputDialog, the rename input opened by the click
        // above.
        LabelInputDialog input = shown(LabelInputDialog.class);
        ((EditText) input.findViewById(R.id.et_input_lable)).setText("老歌");
        click(input.findViewById(R.id.tv_input_lable_add));
        driver.until(() -> "老歌".equals(text(row(mine, 1).itemView, R.id.tv_item_music_favourite_sheet_name)));
        // The rename must reach the server: the user's second sheet there carries the new name.
        assertEquals("老歌", driver.music.userSheets.get(openId).get(1).name);
        // Deleting the renamed sheet leaves one sheet on screen and one on the server.
        click(row(mine, 1).itemView.findViewById(R.id.ll_item_music_favourite_sheet_delete_bg));
        driver.until(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals(1, driver.music.userSheets.get(openId).size());

        click(row(mine, 0).itemView.findViewById(R.id.rl_item_music_favourite_sheet_bg));
        // Tapping the remaining sheet opens its song list, which must load all three seeded songs.
        MusicFavouriteActivity songs = driver.open(sheets, MusicFavouriteActivity.class);
        RecyclerView list = songs.findViewById(R.id.rv_music_favourite_play_list);
        driver.until(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(songs.findViewById(R.id.ll_music_favourite_multi_select).isShown());
        // Outside multi-select, a tap on a row plays that song and the quick control bar is shown.
        click(row(list, 0).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        driver.until(() -> "平凡之路".equals(playing()));
        assertTrue(songs.findViewById(R.id.ll_quick_control_fg_container).isShown());
        // The title action turns on multi-select, which shows its bar and hides the quick control
        // bar.
        click(songs.findViewById(R.id.rl_base_title_action_bg));
        assertTrue(songs.findViewById(R.id.ll_music_favourite_multi_select).isShown());
        assertFalse(songs.findViewById(R.id.ll_quick_control_fg_container).isShown());
        click(row(list, 2).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        // "Next play" with row 2 selected puts that song at index 1 of the listening list.
        click(songs.findViewById(R.id.ll_music_favourite_multi_select_next_play));
        assertEquals("白羊", MusicPlayer.getCurrentListeningList().get(1).getMusicName());
        click(songs.findViewById(R.id.rl_base_title_action_bg));
        click(row(list, 1).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        click(row(list, 2).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        // Deleting rows 1 and 2 must leave one row and remove their ids from the server's copy of
        // the sheet, keeping the first id only.
        click(songs.findViewById(R.id.ll_music_favourite_multi_select_delete));
        driver.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("600100001"), commute.songs);

        // Finishing the song list returns to the sheets screen, where the collected sheets are
        // listed in a second list.
        songs.finish();
        RecyclerView favoured = sheets.findViewById(R.id.rv_migu_favourite_sheet_list);
        // Row 0 may be missing, or a holder without the name view, while the list loads, so both
        // are checked before reading the name.
        driver.until(() -> row(favoured, 0) != null && row(favoured, 0).itemView.findViewById(R.id.tv_item_music_sheet_standard_sheet_name) != null);
        assertEquals("热歌榜", text(row(favoured, 0).itemView, R.id.tv_item_music_sheet_standard_sheet_name));
        click(row(favoured, 0).itemView.findViewById(R.id.btn_item_music_sheet_standard_sheet_delete));
        // After the delete button, row 0 must be gone or no longer a sheet row, and the user's
        // collected set on the server must be empty.
        driver.until(() -> row(favoured, 0) == null || row(favoured, 0).itemView.findViewById(R.id.tv_item_music_sheet_standard_sheet_name) == null);
        assertTrue(driver.music.collected.get(openId).isEmpty());
    }

    /** Coming back to the favourites reloads the sheets shown; a whole page back still offers the next. */
    @Test
    public void favouredSheetsReloadedOnReturnStillLoadTheirNextPage() {
        // SHEETS is static and shared with later tests, so a copy is kept for the finally block.
        List<MusicRoutes.Sheet> catalogue = new ArrayList<>(MusicRoutes.SHEETS);
        Set<String> favoured = new LinkedHashSet<>();
        for (int i = 1; i <= 25; i++) {
            // The 25 added sheets get ids 910001 to 910025, and each name carries parts before and
            // after underscores; the list shows only the middle part, so "hotsheet_收藏 25_热门"
            // appears as "收藏 25".
            MusicRoutes.Sheet sheet = new MusicRoutes.Sheet(String.valueOf(910000 + i), "hotsheet_收藏 " + i + "_热门",
                    Collections.singletonList("600100001"));
            MusicRoutes.SHEETS.add(sheet);
            favoured.add(sheet.id);
        }
        // All 25 are collected by the user, more than the 20 that the first page brings.
        driver.music.collected.put(driver.user.nevUserId, favoured);
        try {
            MediaActivity media = driver.mediaCentre(driver.home());
            click(media.findViewById(R.id.ll_music_online_favourite));
            MusicFavouriteSheetActivity sheets = driver.open(media, MusicFavouriteSheetActivity.class);
            RecyclerView list = sheets.findViewById(R.id.rv_migu_favourite_sheet_list);
            driver.until(() -> list.getAdapter().getItemCount() >= 20);

            // The user leaves the screen and comes back: it reloads the 20 sheets it shows.
            int queries = asked("sheet/collection/query");
            // Pausing and resuming through Instrumentation runs the activity's own onPause and
            // onResume, which reload the list.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(sheets);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(sheets);
            // The wait needs one more collection query and no HTTP call still running, so the
            // reload has been fully taken in before scrolling.
            driver.until(() -> answered("sheet/collection/query", queries + 1));
            // If the reload left the paging wrong, the scroll would not bring the last five
            // sheets; the 25th row must be the last sheet added.
            MusicDriver.scrollToEnd(list);
            driver.until(() -> list.getAdapter().getItemCount() >= 25);
            assertEquals("收藏 25", text(row(list, 24).itemView, R.id.tv_item_music_sheet_standard_sheet_name));
        } finally {
            // The catalogue is restored even if an assertion failed.
            MusicRoutes.SHEETS.clear();
            MusicRoutes.SHEETS.addAll(catalogue);
        }
    }

    @Test
    public void historyAndQueuePlayDeleteAddNextAndFavouriteIntoANewSheet() {
        MediaActivity media = driver.mediaCentre(driver.home());
        SheetDetailActivity sheet = driver.sheet(media, 0, 1);
        driver.playAll(sheet);
        // next(true) moves to the second song of the sheet, so the history then holds two songs.
        MusicPlayer.next(true);
        driver.until(() -> "周杰伦精选 2".equals(playing()));

        click(media.findViewById(R.id.ll_music_online_history));
        MusicHistoryActivity history = driver.open(media, MusicHistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.rv_music_history_play_list);
        // History lists the latest song first: two rows, with the song just played at row 0.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("周杰伦精选 2", text(row(rows, 0).itemView, R.id.tv_item_music_play_list_music_name));
        // Tapping the older row plays it again.
        click(row(rows, 1).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        driver.until(() -> "齐天".equals(playing()));

        // Multi-select with row 1 chosen, then "favourite", opens the sheet dialog; its "new" item
        // asks for a sheet name.
        click(history.findViewById(R.id.rl_base_title_action_bg));
        click(row(rows, 1).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        click(history.findViewById(R.id.ll_music_history_multi_select_favourite));
        click(shown(MusicFavouriteListDialog.class).findViewById(R.id.ll_dialog_music_favourite_new));
        LabelInputDialog input = shown(LabelInputDialog.class);
        ((EditText) input.findViewById(R.id.et_input_lable)).setText("路上");
        click(input.findViewById(R.id.tv_input_lable_add));
        // The new sheet must appear on the server holding exactly the one chosen song id.
        driver.until(() -> driver.music.userSheet(driver.user.nevUserId, "路上") != null);
        assertEquals(Collections.singletonList("600100004"), driver.music.userSheet(driver.user.nevUserId, "路上").songs);

        click(history.findViewById(R.id.rl_base_title_action_bg));
        click(row(rows, 0).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        click(row(rows, 1).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        click(history.findViewById(R.id.ll_music_history_multi_select_delete));
        // The count is asserted right after the delete click, so the history list must update
        // without waiting for a reply.
        assertEquals(1, rows.getAdapter().getItemCount());

        click(sheet.findViewById(R.id.rl_media_control_bg));
        MusicPlayActivity player = driver.open(sheet, MusicPlayActivity.class);
        // The player's settings button opens the play queue, whose title must have been laid out
        // with a width.
        click(player.findViewById(R.id.iv_music_play_play_setting));
        MusicRecentActivity queue = driver.open(player, MusicRecentActivity.class);
        assertTrue(queue.findViewById(R.id.tv_base_title_title).getWidth() > 0);
        RecyclerView items = queue.findViewById(R.id.rv_music_recent_play_list);
        // The queue holds the sheet's three songs, and row 0 shows the playing indicator.
        assertEquals(3, items.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(items, 0).itemView.findViewById(R.id.mv_item_music_play_list_playing).getVisibility());
        click(row(items, 2).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        driver.until(() -> "周杰伦精选 3".equals(playing()));
        // Deleting a queue row removes it from the listening list straight away: three songs
        // become two.
        click(row(items, 0).itemView.findViewById(R.id.btn_item_music_play_list_delete));
        assertEquals(2, MusicPlayer.getCurrentListeningList().size());
        click(queue.findViewById(R.id.rl_base_title_action_bg));
        click(row(items, 0).itemView.findViewById(R.id.rl_item_sheet_detail_bg));
        // Selecting row 0 in multi-select and choosing "next play" gives the order asserted below.
        click(queue.findViewById(R.id.ll_music_recent_multi_select_next_play));
        assertEquals(Arrays.asList("周杰伦精选 3", "周杰伦精选 2"), names(MusicPlayer.getCurrentListeningList()));
    }

    @Test
    public void homeMusicTabShowsTheSongPlayingWithPreviousPlayAndNext() {
        HomeActivity home = driver.home();
        // Before any song, home shows the first-enter tile and hides the play/pause button;
        // playing reverses both.
        assertTrue(home.findViewById(R.id.ll_home_music_first_enter_bg).isShown());
        assertFalse(home.findViewById(R.id.iv_home_music_play_pause).isShown());
        driver.playAll(driver.sheet(driver.mediaCentre(home), 0, 1));
        assertFalse(home.findViewById(R.id.ll_home_music_first_enter_bg).isShown());
        assertTrue(home.findViewById(R.id.iv_home_music_play_pause).isShown());
        assertEquals("齐天", text(home, R.id.tv_home_music_media_title));
        assertEquals("华晨宇", text(home, R.id.tv_home_music_media_owner));
        // The home play/pause toggles at once, while next and previous are waited for through the
        // title on screen.
        click(home.findViewById(R.id.iv_home_music_play_pause));
        assertFalse(MusicPlayer.isPlaying());
        click(home.findViewById(R.id.iv_home_music_play_pause));
        assertTrue(MusicPlayer.isPlaying());
        click(home.findViewById(R.id.iv_home_music_media_next));
        driver.until(() -> "周杰伦精选 2".equals(text(home, R.id.tv_home_music_media_title)));
        click(home.findViewById(R.id.iv_home_music_media_pre));
        driver.until(() -> "齐天".equals(text(home, R.id.tv_home_music_media_title)));
    }

    @Test
    public void notificationButtonsControlPlaybackUnpluggingPausesAndScreenOffShowsTheLockScreenPlayer() {
        HomeActivity home = driver.home();
        driver.playAll(driver.sheet(driver.mediaCentre(home), 0, 1));
        NotificationManager manager = (NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 0x65 is the id the test looks the player notification up by; the wait lets the service
        // post it.
        driver.until(() -> shadowOf(manager).getNotification(0x65) != null);
        Notification notification = shadowOf(manager).getNotification(0x65);
        assertEquals("齐天", notification.extras.getString(Notification.EXTRA_TITLE));
        // driver.start delivers the intent saved in an action's PendingIntent as startService
        // would: action 1 toggles play/pause, action 2 skips ahead and action 0 goes back, as
        // these checks show.
        driver.start(shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        assertFalse(MusicPlayer.isPlaying());
        driver.start(shadowOf(notification.actions[1].actionIntent).getSavedIntent());
        assertTrue(MusicPlayer.isPlaying());
        driver.start(shadowOf(notification.actions[2].actionIntent).getSavedIntent());
        driver.until(() -> "周杰伦精选 2".equals(playing()));
        driver.start(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        driver.until(() -> "齐天".equals(playing()));

        // The becoming-noisy broadcast, sent when audio output is unplugged, must pause playback;
        // resume then restarts it for the screen-off part.
        driver.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        driver.until(() -> !MusicPlayer.isPlaying());
        MusicPlayer.resume();
        // Turning the screen off makes the app start the lock-screen player, which open takes from
        // the activities started by home.
        driver.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        MediaScreenActivity lock = driver.open(home, MediaScreenActivity.class);
        assertEquals("齐天", text(lock, R.id.tv_media_lock_screen_media_name));
        click(lock.findViewById(R.id.iv_media_lock_screen_media_next));
        driver.until(() -> "周杰伦精选 2".equals(playing()));

        // A slide to the right carries the song's panel with the finger and closes the screen.
        View screen = lock.findViewById(R.id.rl_media_lock_screen_bg);
        // before and after hold the x and y on screen of the song name, to see whether the panel
        // follows the finger.
        int[] before = new int[2];
        int[] after = new int[2];
        lock.findViewById(R.id.tv_media_lock_screen_media_name).getLocationOnScreen(before);
        // With a width W, the finger goes down at x 10 and moves to 0.3W and 0.7W at 100 ms steps,
        // all at y 200.
        float[] xs = {10, screen.getWidth() * 0.3f, screen.getWidth() * 0.7f};
        for (int i = 0; i < xs.length; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, i * 100, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 200, 0));
        }
        lock.findViewById(R.id.tv_media_lock_screen_media_name).getLocationOnScreen(after);
        // The name must have moved more than W/3 to the right while the finger is still down.
        assertTrue(after[0] > before[0] + screen.getWidth() / 3);
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, xs[2], 200, 0));
        // After the finger lifts, one second of looper time lets the close run, and the screen
        // must then be finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(lock.isFinishing());
    }

    // The rules the jobs rest on: reachability, search results, play modes, restoring a session.

    @Test
    public void nothingPlaysWhenTheMusicServerIsUnreachable() {
        SheetDetailActivity sheet = driver.sheet(driver.mediaCentre(driver.home()), 0, 1);
        // The previous value of the property is kept so the finally block can put it back.
        String host = System.getProperty("yudo.music.ping_host");
        // The .invalid top-level domain is reserved and never resolves, so the app's reachability
        // check on this host fails.
        System.setProperty("yudo.music.ping_host", "music.invalid");
        try {
            click(sheet.findViewById(R.id.iv_sheet_detail_play_all));
            driver.until(() -> "网络异常".equals(toast()));
        } finally {
            System.setProperty("yudo.music.ping_host", host);
        }
        // After the failed check, no song is playing.
        assertNull(playing());
    }

    @Test
    public void searchKeepsLicensedSongsOnlyAndSaysWhenNothingMatches() {
        MediaActivity media = driver.mediaCentre(driver.home());
        click(media.findViewById(R.id.ll_music_online_search_bg));
        SearchMusicActivity search = driver.open(media, SearchMusicActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_music_search_keyword);
        RecyclerView results = search.findViewById(R.id.rv_search_music_result_list);
        keyword.setText("华晨宇");
        // The wait needs more than one item, since the load-more footer alone counts as one.
        driver.until(() -> results.getAdapter().getItemCount() > 1);
        assertEquals("齐天", text(row(results, 0).itemView, R.id.tv_item_search_music_list_music_name));
        // The singer search keeps just one song row, followed by the footer.
        assertEquals("the song and the load-more footer", 2, results.getAdapter().getItemCount());

        keyword.setText("没有这首歌");
        // A keyword with no match brings the no-result toast.
        driver.until(() -> search.getString(R.string.poi_map_error_no_result).equals(toast()));
    }

    /** Text typed away and back while its first search is unanswered shows that search's page once. */
    @Test
    public void searchTypedAwayAndBackBeforeItsReplyShowsOnePageOnce() {
        MediaActivity media = driver.mediaCentre(driver.home());
        click(media.findViewById(R.id.ll_music_online_search_bg));
        SearchMusicActivity search = driver.open(media, SearchMusicActivity.class);
        EditText keyword = search.findViewById(R.id.et_search_music_search_keyword);
        RecyclerView results = search.findViewById(R.id.rv_search_music_result_list);
        // searchCount here is the baseline for the three searches the edits below must send.
        int searches = searchCount();
        // The main looper does not run between the edits, so no reply has been taken when the text is back.
        keyword.setText("周杰伦");
        keyword.setText("周杰");
        keyword.setText("周杰伦");
        // Three edits must send three listbykey requests, and every reply must have been handled,
        // as answered checks.
        driver.until(() -> answered("listbykey", searches + 3));
        // The replies for the first and third edit share the same text, yet only one page of 20
        // plus the footer is shown.
        assertEquals("one page of 20 songs and the load-more footer", 21, results.getAdapter().getItemCount());
    }

    @Test
    public void playModesDecideWhatFollowsASongThatEnds() {
        driver.playAll(driver.sheet(driver.mediaCentre(driver.home()), 0, 1));
        // finishSong runs the looper past the song's end; in the starting mode the player moves to
        // the next song.
        finishSong();
        driver.until(() -> "周杰伦精选 2".equals(playing()));

        // In PLAY_MODE_CYCLE a song that ends starts over: the same title plays again, from under
        // one second.
        MusicPlayer.changeCurrentPlayMode();
        assertEquals(MusicPlayer.PLAY_MODE_CYCLE, MusicPlayer.getCurrentPlayMode());
        finishSong();
        driver.until(() -> "周杰伦精选 2".equals(playing()) && MusicPlayer.currentPosition() < 1000);
        // next(true) still skips in this mode, and from the third song of the three it wraps to
        // the first.
        MusicPlayer.next(true);
        driver.until(() -> "周杰伦精选 3".equals(playing()));
        MusicPlayer.next(true);
        driver.until(() -> "齐天".equals(playing()));
    }

    @Test
    public void aReturningUserGetsHisLastSongBackPausedAndHisFavouriteSheet() {
        String openId = driver.user.nevUserId;
        // A default favourite sheet holding the song id seeded here is on the server before the
        // user plays anything.
        driver.music.addUserSheet(openId, MusicPlayer.DEFAULT_FAV_NAME, "600100004");
        driver.playAll(driver.sheet(driver.mediaCentre(driver.home()), 0, 1));

        // restart closes the screens and services, keeps the app's stored data and relaunches home
        // with a new player service.
        HomeActivity home = driver.restart();
        // The restored song is read from the new AudioPlayService, then checked on the home screen
        // and in MusicPlayer, not playing.
        driver.until(() -> "齐天".equals(driver.service(AudioPlayService.class).getCurrentAudioItem().getMusicName()));
        assertEquals("齐天", text(home, R.id.tv_home_music_media_title));
        assertFalse(MusicPlayer.isPlaying());
        assertEquals("齐天", MusicPlayer.getCurrentMusicInfo().getMusicName());
        // The favourite sheet is loaded again from the server, so the restored song counts as
        // hearted.
        driver.until(() -> MusicPlayer.mostLikeContainsMusic(MusicPlayer.getCurrentMusicInfo()));

        MediaActivity media = driver.mediaCentre(home);
        click(media.findViewById(R.id.rl_media_control_bg));
        MusicPlayActivity player = driver.open(media, MusicPlayActivity.class);
        click(player.findViewById(R.id.iv_music_play_favorite));
        // Un-hearting empties the server's default sheet but does not delete it: it stays the
        // user's only sheet.
        driver.until(() -> !MusicPlayer.mostLikeContainsMusic(MusicPlayer.getCurrentMusicInfo()));
        assertTrue(driver.music.userSheet(openId, MusicPlayer.DEFAULT_FAV_NAME).songs.isEmpty());
        assertEquals(Collections.singletonList(MusicPlayer.DEFAULT_FAV_NAME), sheetNames(openId));
    }

    /** The music tab gets ready on restart even when a song of the user's history left the catalogue. */
    @Test
    public void aReturningUserGetsHisLastSongBackWhenAnEarlierSongOfHisHistoryLeftTheCatalogue() {
        driver.playAll(driver.sheet(driver.mediaCentre(driver.home()), 0, 1));
        MusicPlayer.next(true);
        // Two songs are now in the history, the earlier one with id 600100004.
        driver.until(() -> "周杰伦精选 2".equals(playing()));

        Map<String, MusicRoutes.Song> catalogue = new LinkedHashMap<>(MusicRoutes.SONGS);
        // The earlier song leaves the catalogue before the restart; the whole map was copied above
        // and is restored in finally.
        MusicRoutes.SONGS.remove("600100004");
        try {
            HomeActivity home = driver.restart();
            // The music tab must still restore the latest song, paused.
            driver.until(() -> "周杰伦精选 2".equals(text(home, R.id.tv_home_music_media_title)));
            assertFalse(MusicPlayer.isPlaying());
            assertEquals("周杰伦精选 2", MusicPlayer.getCurrentMusicInfo().getMusicName());
        } finally {
            MusicRoutes.SONGS.clear();
            MusicRoutes.SONGS.putAll(catalogue);
        }
    }

    /** Lets the song playing run to its end. */
    private static void finishSong() {
        // The looper is run for the time left plus 10 ms; for example a 200000 ms song at position
        // 150000 is run 50010 ms.
        ShadowLooper.idleMainLooper(MusicPlayer.duration() - MusicPlayer.currentPosition() + 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Names of the user's sheets on the server, in the routes' order.
     */
    private java.util.List<String> sheetNames(String openId) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.talsaza.yudoandroidapp.host.backend.MusicRoutes.UserSheet sheet : driver.music.userSheets.get(openId)) {
            names.add(sheet.name);
        }
        return names;
    }

    /**
     * Song names of a listening list, in list order.
     */
    private static List<String> names(List<MusicInfo> songs) {
        List<String> names = new ArrayList<>();
        for (MusicInfo song : songs) {
            names.add(song.getMusicName());
        }
        return names;
    }

    /**
     * Counts logged requests whose path ends with the given suffix, such as
     * sheet/collection/query.
     */
    private int asked(String path) {
        int n = 0;
        for (String request : driver.music.requests()) {
            n += request.endsWith(path) ? 1 : 0;
        }
        return n;
    }

    /** The music service was asked the path n times and the app's client has taken every answer. */
    private boolean answered(String path, int n) {
        // A request count alone could be reached before the reply is handled, so the dispatcher
        // must also have no call running.
        return asked(path) >= n && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /**
     * Same count as asked with the listbykey suffix.
     */
    private int searchCount() {
        int n = 0;
        for (String request : driver.music.requests()) {
            n += request.endsWith("listbykey") ? 1 : 0;
        }
        return n;
    }

    /**
     * Depth-first search for the first ViewPager at or under the view; returns null when there is
     * none.
     */
    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager pager = findPager(((android.view.ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}

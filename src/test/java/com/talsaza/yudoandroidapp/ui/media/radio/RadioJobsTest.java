/*
 * Drives the app's radio features end to end under Robolectric, one test per job. Each test builds
 * a RadioDriver for one mobile number, reaches the station tab through driver.station(), clicks
 * views and takes each new activity with driver.open, then waits with driver.until or untilPlaying
 * for replies and playback. Test and app share two pieces of state: the driver's user extra JSON,
 * where favourites sit as the radioAlbums and radioTracks arrays, and the Backend's request log,
 * which the helpers at the end count by path. The items and head helpers turn data indexes into
 * adapter positions for lists whose adapter is a RecyclerAdapterWithHF.
 */
package com.talsaza.yudoandroidapp.ui.media.radio;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.flexbox.FlexboxLayout;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.ui.media.radio.more.MoreRadioSheetActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.favourite.RadioFavouriteActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.history.RadioHistoryPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.search.RadioSearchActivity;
import com.talsaza.yudoandroidapp.widget.dialog.CommonConfirmDialog;
import org.robolectric.shadows.ShadowDialog;
import com.talsaza.yudoandroidapp.ui.media.radio.playing.RadioPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.playlist.recent.RadioRecentPlayActivity;
import com.talsaza.yudoandroidapp.ui.media.radio.radiosheeet.RadioAlbumDetailActivity;

import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.ui.media.music.online.MediaActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talsaza.yudoandroidapp.ui.media.radio.RadioDriver.click;
import static com.talsaza.yudoandroidapp.ui.media.radio.RadioDriver.row;
import static com.talsaza.yudoandroidapp.ui.media.radio.RadioDriver.text;
import static com.talsaza.yudoandroidapp.ui.media.radio.RadioDriver.playing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The radio jobs, each from the app's start (Home's music tile, station tab) against the radio
 * catalogue of the backend stand-in, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {
    /**
     * Built again in setUp before every test and finished in tearDown after it.
     */
    private RadioDriver driver;

    @Before
    public void setUp() {
        // RadioDriver's constructor registers a 600000 ms length with ShadowMediaPlayer for the
        // URL of every track of every album in RadioRoutes.ALBUMS, with ids album.id * 1000 + n,
        // so album 1002's first track is 1002001.
        driver = new RadioDriver("13800000031");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void stationTabListsAlbumsWithAnnouncerCountsAndPlaysAnAlbum() {
        // station() selects tab 1 and waits until the album list has one row per album in
        // RadioRoutes.ALBUMS, so rows 0 to 3 used below are already bound.
        MediaActivity media = driver.station();
        RecyclerView list = media.findViewById(R.id.rv_radio_online_radio_list);
        View first = row(list, 0).itemView;
        assertEquals("郭德纲相声集", text(first, R.id.tv_item_radio_online_list_radio_name));
        assertEquals("郭德纲", text(first, R.id.tv_item_radio_online_list_radio_owner));
        // The three rows check the play count label at three sizes; the counts themselves come
        // from the backend's catalogue.
        assertEquals("2亿", text(first, R.id.tv_item_radio_online_list_radio_play_count));
        assertEquals("60", text(first, R.id.tv_item_radio_online_list_radio_info_count));
        assertEquals("1万", text(row(list, 1).itemView, R.id.tv_item_radio_online_list_radio_play_count));
        assertEquals("9999", text(row(list, 2).itemView, R.id.tv_item_radio_online_list_radio_play_count));

        // Play-all on row 1 starts that album's first track; untilPlaying waits until RadioPlayer
        // reports playing and the current track's title matches.
        click(row(list, 1).itemView.findViewById(R.id.iv_item_radio_online_list_radio_play_all));
        driver.untilPlaying("早间新闻 第1期");
    }

    @Test
    public void moreByTagShowsOneTabPerTagWithItsAlbums() {
        MediaActivity media = driver.station();
        click(media.findViewById(R.id.tv_radio_online_main_more));
        // The click starts MoreRadioSheetActivity from media; driver.open is given the starting
        // activity and the expected class and returns the new activity.
        MoreRadioSheetActivity more = driver.open(media, MoreRadioSheetActivity.class);
        TabLayout tabs = more.findViewById(R.id.tab_more_radio_sheet_category_type);
        // The tabs are built from a reply, so the test waits for all three before reading their
        // titles.
        driver.until(() -> tabs.getTabCount() == 3);
        assertEquals("相声评书", tabs.getTabAt(0).getText().toString());
        assertEquals("情感生活", tabs.getTabAt(2).getText().toString());
        driver.until(() -> items(tagList(more, 0)) == 2);
        // Data row 1 sits after the header rows, so its adapter position is 1 plus head().
        assertEquals("单口相声精选", text(row(tagList(more, 0), 1 + head(tagList(more, 0))).itemView, R.id.tv_item_radio_online_list_radio_name));
        // With ViewPager's default offscreen limit, page 2 may not exist yet, so its tab is
        // selected before tagList(more, 2) is read.
        tabs.getTabAt(2).select();
        driver.until(() -> items(tagList(more, 2)) == 1);
        assertEquals("夜色电台", text(row(tagList(more, 2), head(tagList(more, 2))).itemView, R.id.tv_item_radio_online_list_radio_name));
    }

    /** The album list of the tag's page. */
    private static RecyclerView tagList(MoreRadioSheetActivity more, int position) {
        ViewPager pager = more.findViewById(R.id.vpg_more_radio_sheet_info);
        // This is the tag FragmentPagerAdapter gives its pages, built from the pager id and the
        // position; if that page has not been created, page is null and the next line throws.
        android.support.v4.app.Fragment page = more.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page.getView().findViewById(R.id.rv_more_radio_sheet_list);
    }

    @Test
    public void albumDetailShowsIntroAndPagedTracksPlaysAllAndFavouritesTheAlbum() {
        MediaActivity media = driver.station();
        // Tapping the row background, not the play-all icon, opens the album's detail page.
        click(row(media.findViewById(R.id.rv_radio_online_radio_list), 0).itemView.findViewById(R.id.rl_item_radio_online_list_bg));
        RadioAlbumDetailActivity detail = driver.open(media, RadioAlbumDetailActivity.class);
        assertEquals("郭德纲相声集：郭德纲主播", text(detail.getWindow().getDecorView(), R.id.tv_radio_album_intro));
        RecyclerView tracks = detail.findViewById(R.id.rv_radio_album_detail_list);
        // Waiting for at least 50 and then asserting exactly 50 shows that only the first page
        // loaded before any scrolling.
        driver.until(() -> items(tracks) >= 50);
        assertEquals(50, items(tracks));
        // The list is measured and laid out at 1080 by 800 so that it has a size and scrollBy can
        // reach its end, which makes the app load the next page and brings the total to 60.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 800);
        tracks.scrollBy(0, 100000);
        driver.until(() -> items(tracks) == 60);
        // Data index 59 is the sixtieth track, the last one of the second page.
        assertEquals("郭德纲相声集 第60期", text(row(tracks, 59 + head(tracks)).itemView, R.id.tv_item_radio_standard_info_track_name));

        click(detail.findViewById(R.id.iv_radio_album_play_all));
        driver.untilPlaying("郭德纲相声集 第1期");
        // Favouriting writes the album into user extra radioAlbums with its radioId and radioName,
        // which the asserts below read back.
        click(detail.findViewById(R.id.iv_radio_album_favourite));
        driver.until(() -> RadioPlayer.isAlbumInFavourite("1001"));
        JsonArray saved = driver.user.extra.getAsJsonArray("radioAlbums");
        assertEquals(1, saved.size());
        assertEquals("1001", saved.get(0).getAsJsonObject().get("radioId").getAsString());
        assertEquals("郭德纲相声集", saved.get(0).getAsJsonObject().get("radioName").getAsString());
    }

    /** The rows of a list with header and footer (RecyclerAdapterWithHF), less those. */
    private static int items(RecyclerView list) {
        // getItemCount counts header and footer rows too; for example 52 with one header and one
        // footer gives 50 data rows.
        RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) list.getAdapter();
        return adapter.getItemCount() - adapter.getHeadSize() - adapter.getFootSize();
    }

    /**
     * The offset added to a data index to get its adapter position.
     */
    private static int head(RecyclerView list) {
        return ((RecyclerAdapterWithHF) list.getAdapter()).getHeadSize();
    }

    @Test
    public void radioPlayerPlaysPausesSkipsSeeksChangesModeFavouritesAndShowsTheList() {
        MediaActivity media = driver.station();
        click(row(media.findViewById(R.id.rv_radio_online_radio_list), 1).itemView.findViewById(R.id.iv_item_radio_online_list_radio_play_all));
        driver.untilPlaying("早间新闻 第1期");
        // The control bar at the bottom of the media centre opens the player page for the track
        // now playing.
        click(media.findViewById(R.id.rl_media_control_bg));
        RadioPlayActivity player = driver.open(media, RadioPlayActivity.class);
        assertEquals("早间新闻 第1期", text(player.getWindow().getDecorView(), R.id.tv_radio_play_track_name));
        assertEquals("央广新闻", text(player.getWindow().getDecorView(), R.id.tv_radio_play_radio_owner));

        // Two taps on the same button pause and then resume, checked through RadioPlayer rather
        // than through the icon.
        click(player.findViewById(R.id.iv_radio_play_play_or_pause));
        driver.until(() -> !RadioPlayer.isPlaying());
        click(player.findViewById(R.id.iv_radio_play_play_or_pause));
        driver.untilPlaying("早间新闻 第1期");
        click(player.findViewById(R.id.iv_radio_play_play_next));
        driver.untilPlaying("早间新闻 第2期");
        // The player's title label is refreshed apart from RadioPlayer, so the test waits for the
        // label as well.
        driver.until(() -> "早间新闻 第2期".equals(text(player.getWindow().getDecorView(), R.id.tv_radio_play_track_name)));
        click(player.findViewById(R.id.iv_radio_play_play_pre));
        driver.untilPlaying("早间新闻 第1期");

        SeekBar seek = player.findViewById(R.id.seek_bar_radio_play_progress);
        // setProgress alone does not seek; the listener's onStopTrackingTouch is called as the end
        // of a drag would call it, and the position is then at least the 30000 set here.
        seek.setProgress(30000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertTrue(RadioPlayer.currentPlayPosition() >= 30000);

        // Only the step from mode 1 to mode 2 on one tap is checked.
        assertEquals(1, RadioPlayer.getCurrentPlayMode());
        click(player.findViewById(R.id.iv_radio_play_play_mode));
        assertEquals(2, RadioPlayer.getCurrentPlayMode());

        click(player.findViewById(R.id.iv_radio_play_favorite));
        // 1002001 is album 1002's track 1 under RadioDriver's id scheme (1002 * 1000 + 1), the
        // track now playing.
        driver.until(() -> RadioPlayer.isTrackInFavourite("1002001"));
        assertEquals("1002001", driver.user.extra.getAsJsonArray("radioTracks").get(0).getAsJsonObject()
                .get("contentId").getAsString());

        // The settings button opens the list of the current album's tracks, where row 2 is the
        // third track.
        click(player.findViewById(R.id.iv_radio_play_play_setting));
        RadioRecentPlayActivity recent = driver.open(player, RadioRecentPlayActivity.class);
        RecyclerView list = recent.findViewById(R.id.rv_music_recent_play_list);
        assertEquals(3, list.getAdapter().getItemCount());
        click(row(list, 2).itemView.findViewById(R.id.rl_item_radio_standard_track_bg));
        driver.untilPlaying("早间新闻 第3期");
        assertFalse(playing() == null);
    }

    @Test
    public void searchShowsHotWordsThenAlbumsAndTracksForTheKeyword() {
        MediaActivity media = driver.station();
        click(media.findViewById(R.id.ll_radio_online_search_bg));
        RadioSearchActivity search = driver.open(media, RadioSearchActivity.class);
        FlexboxLayout hot = search.findViewById(R.id.flex_box_radio_search_hot_tag_bg);
        // The hot words come from a reply; six tag views are expected in the flexbox.
        driver.until(() -> hot.getChildCount() == 6);
        assertEquals("相声", ((android.widget.TextView) hot.getChildAt(0)).getText().toString());
        assertTrue(hot.isShown());
        // Tapping the first hot word searches for it, and the result lists take the place of the
        // hot word panel.
        click(hot.getChildAt(0));
        RecyclerView albums = search.findViewById(R.id.rv_radio_search_sheet_result_list);
        RecyclerView tracks = search.findViewById(R.id.rv_radio_search_track_result_list);
        // Both searches must be answered: two albums and the first page of 50 tracks.
        driver.until(() -> items(albums) == 2 && items(tracks) == 50);
        assertEquals("单口相声精选", text(row(albums, 1 + head(albums)).itemView, R.id.tv_item_radio_online_list_radio_name));
        assertEquals("郭德纲相声集 第1期", text(row(tracks, head(tracks)).itemView, R.id.tv_item_radio_standard_info_track_name));
        assertFalse(hot.isShown());
        assertTrue(albums.isShown());
        // Clearing the keyword hides the results and shows the hot words again.
        click(search.findViewById(R.id.iv_radio_search_clear));
        assertTrue(hot.isShown());
        assertFalse(albums.isShown());
    }

    @Test
    public void searchKeyListsEachAlbumAndTrackOnceAndLoadMoreAddsTheNextPage() {
        MediaActivity media = driver.station();
        click(media.findViewById(R.id.ll_radio_online_search_bg));
        RadioSearchActivity search = driver.open(media, RadioSearchActivity.class);
        android.widget.EditText keyword = search.findViewById(R.id.et_radio_search_keyword);
        keyword.setText("相声");
        // Sends the keyboard's search action, as the search key would.
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView albums = search.findViewById(R.id.rv_radio_search_sheet_result_list);
        RecyclerView tracks = search.findViewById(R.id.rv_radio_search_track_result_list);
        driver.until(() -> items(tracks) == 50);
        // Position head + 50 is the row after the 50 data rows, the footer; clicking its first
        // child asks for the next page.
        click(((android.view.ViewGroup) row(tracks, head(tracks) + 50).itemView).getChildAt(0));
        // The second page adds 12 tracks, 62 in all, each listed once.
        driver.until(() -> items(tracks) >= 62);
        assertEquals(62, items(tracks));
        assertEquals("单口相声精选 第2期", text(row(tracks, head(tracks) + 61).itemView, R.id.tv_item_radio_standard_info_track_name));
        // Loading more tracks leaves the album list at its two albums.
        assertEquals(2, items(albums));
    }

    /** Text typed away and back while its first search is unanswered shows that search's page once on each tab. */
    @Test
    public void searchTypedAwayAndBackBeforeItsReplyShowsOnePageOnce() {
        MediaActivity media = driver.station();
        click(media.findViewById(R.id.ll_radio_online_search_bg));
        RadioSearchActivity search = driver.open(media, RadioSearchActivity.class);
        android.widget.EditText keyword = search.findViewById(R.id.et_radio_search_keyword);
        RecyclerView albums = search.findViewById(R.id.rv_radio_search_sheet_result_list);
        RecyclerView tracks = search.findViewById(R.id.rv_radio_search_track_result_list);
        // The counts before typing, so the waits below add to them rather than assume the log was
        // empty.
        int albumSearches = asked("search/albums");
        int trackSearches = asked("search/tracks");
        // The main looper does not run between the edits, so no reply has been taken when the text is back.
        keyword.setText("相声");
        keyword.setText("相");
        keyword.setText("相声");
        // answered also needs the Ximalaya client to have no call running, so every reply has been
        // taken, not only sent.
        driver.until(() -> answered("search/albums", albumSearches + 3) && answered("search/tracks", trackSearches + 3));
        // Three searches were answered, two of them for the final text, yet each list holds one
        // page.
        assertEquals("one page of the 2 albums", 2, items(albums));
        assertEquals("单口相声精选", text(row(albums, 1 + head(albums)).itemView, R.id.tv_item_radio_online_list_radio_name));
        assertEquals("one page of 50 tracks", 50, items(tracks));
        assertEquals("郭德纲相声集 第50期", text(row(tracks, 49 + head(tracks)).itemView, R.id.tv_item_radio_standard_info_track_name));
    }

    @Test
    public void favouritesListAlbumsAndTracksWhichOpenPlayAndDelete() {
        // Favourites are seeded in user extra before the station opens, in the same fields the app
        // writes: radioId, radioName, radioOwner and contentCount.
        JsonArray albums = new JsonArray();
        JsonObject album = new JsonObject();
        album.addProperty("radioId", "1003");
        album.addProperty("radioName", "夜色电台");
        album.addProperty("radioOwner", "小夜");
        album.addProperty("contentCount", 3);
        albums.add(album);
        driver.user.extra.add("radioAlbums", albums);
        JsonArray tracks = new JsonArray();
        JsonObject track = new JsonObject();
        // 1002002 is album 1002's track 2, and radioName holds the album id 1002, not a title.
        track.addProperty("contentId", "1002002");
        track.addProperty("contentName", "早间新闻 第2期");
        track.addProperty("contentOwner", "央广新闻");
        track.addProperty("duration", 600);
        track.addProperty("radioName", "1002");
        tracks.add(track);
        driver.user.extra.add("radioTracks", tracks);

        MediaActivity media = driver.station();
        click(media.findViewById(R.id.ll_radio_online_main_favourite_bg));
        RadioFavouriteActivity favourites = driver.open(media, RadioFavouriteActivity.class);
        RecyclerView albumList = favourites.findViewById(R.id.rv_radio_album_favourite_list);
        driver.until(() -> albumList.getAdapter().getItemCount() == 1);
        View albumRow = row(albumList, 0).itemView;
        assertEquals("夜色电台", text(albumRow, R.id.tv_item_radio_album_favourite_radio_name));
        click(albumRow.findViewById(R.id.rl_item_radio_favourite_album_bg));
        // The album page may open only after a reply, so the test waits for a started activity
        // before taking it.
        driver.until(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        RadioAlbumDetailActivity detail = driver.open(favourites, RadioAlbumDetailActivity.class);
        assertEquals("小夜", text(detail.getWindow().getDecorView(), R.id.tv_radio_album_owner));
        // albumRow still belongs to the favourites page under the album detail, so its play-all
        // can be tapped.
        click(albumRow.findViewById(R.id.iv_radio_album_favourite_play_all));
        driver.untilPlaying("夜色电台 第1期");

        RecyclerView trackList = favourites.findViewById(R.id.rv_radio_track_favourite_list);
        driver.until(() -> trackList.getAdapter().getItemCount() == 1);
        click(row(trackList, 0).itemView.findViewById(R.id.rl_item_radio_standard_track_bg));
        driver.untilPlaying("早间新闻 第2期");

        // Both deletes must reach user extra first, then both lists must empty.
        click(row(albumList, 0).itemView.findViewById(R.id.btn_radio_album_favourite_delete));
        click(row(trackList, 0).itemView.findViewById(R.id.btn_track_favourite_delete));
        driver.until(() -> driver.user.extra.getAsJsonArray("radioAlbums").size() == 0
                && driver.user.extra.getAsJsonArray("radioTracks").size() == 0);
        driver.until(() -> albumList.getAdapter().getItemCount() == 0 && trackList.getAdapter().getItemCount() == 0);
    }

    @Test
    public void comingBackToFavouritesWhenTheirReloadFailsShowsBothListsAgainNotTheLoadingView() {
        // Gson's fromJson parses leniently, so the unquoted names and single quotes here are read.
        driver.user.extra.add("radioAlbums", Backend.GSON.fromJson(
                "[{radioId:'1003',radioName:'夜色电台',radioOwner:'小夜',contentCount:3}]", JsonArray.class));
        driver.user.extra.add("radioTracks", Backend.GSON.fromJson("[{contentId:'1002002',contentName:'早间新闻 第2期',"
                + "contentOwner:'央广新闻',duration:600,radioName:'1002'}]", JsonArray.class));
        MediaActivity media = driver.station();
        click(media.findViewById(R.id.ll_radio_online_main_favourite_bg));
        RadioFavouriteActivity favourites = driver.open(media, RadioFavouriteActivity.class);
        RecyclerView albumList = favourites.findViewById(R.id.rv_radio_album_favourite_list);
        RecyclerView trackList = favourites.findViewById(R.id.rv_radio_track_favourite_list);
        // Each list's parent holds its own loading view with the same id, so each is found from
        // its own list.
        View albumLoading = ((View) albumList.getParent()).findViewById(R.id.ll_radio_favourite_changing_bg);
        View trackLoading = ((View) trackList.getParent()).findViewById(R.id.ll_radio_favourite_changing_bg);
        driver.until(() -> albumList.getAdapter().getItemCount() == 1 && trackList.getAdapter().getItemCount() == 1
                && albumLoading.getVisibility() != View.VISIBLE && trackLoading.getVisibility() != View.VISIBLE);

        click(row(albumList, 0).itemView.findViewById(R.id.rl_item_radio_favourite_album_bg));
        driver.until(() -> shadowOf(favourites).peekNextStartedActivity() != null);
        RadioAlbumDetailActivity detail = driver.open(favourites, RadioAlbumDetailActivity.class);
        // The backend can no longer read the favourites it keeps: both list queries answer HTTP 500.
        driver.user.extra.addProperty("radioAlbums", "unreadable");
        driver.user.extra.addProperty("radioTracks", "unreadable");
        click(detail.findViewById(R.id.iv_radio_album_detail_exit));
        // The exit button finishes the detail page.
        assertTrue(detail.isFinishing());
        // onResume is driven directly so that the favourites page runs its reload, which now fails
        // on both lists.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(favourites);

        // After the failed reload both lists are visible again, still holding the rows loaded
        // before.
        driver.until(() -> albumList.getVisibility() == View.VISIBLE && trackList.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, albumLoading.getVisibility());
        assertEquals(View.INVISIBLE, trackLoading.getVisibility());
        assertEquals("夜色电台", text(row(albumList, 0).itemView, R.id.tv_item_radio_album_favourite_radio_name));
        assertEquals("早间新闻 第2期", text(row(trackList, 0).itemView, R.id.tv_item_track_favourite_track_name));
    }

    @Test
    public void historyPlaysAPastTrackAndClearsAll() {
        MediaActivity media = driver.station();
        click(row(media.findViewById(R.id.rv_radio_online_radio_list), 2).itemView.findViewById(R.id.iv_item_radio_online_list_radio_play_all));
        driver.untilPlaying("夜色电台 第1期");
        // Skips through RadioPlayer directly so that history holds two tracks.
        RadioPlayer.next();
        driver.untilPlaying("夜色电台 第2期");

        click(media.findViewById(R.id.ll_radio_online_main_history_bg));
        RadioHistoryPlayActivity history = driver.open(media, RadioHistoryPlayActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_radio_history_play_list);
        // Row 1 is the track played first, the first episode.
        driver.until(() -> list.getAdapter().getItemCount() == 2);
        View past = row(list, 1).itemView;
        assertEquals("夜色电台 第1期", text(past, R.id.tv_item_radio_standard_info_track_name));
        click(past.findViewById(R.id.rl_item_radio_standard_track_bg));
        driver.untilPlaying("夜色电台 第1期");

        // The title bar action asks for confirmation in a CommonConfirmDialog; only its OK button
        // clears the history.
        click(history.findViewById(R.id.rl_base_title_action_bg));
        CommonConfirmDialog confirm = (CommonConfirmDialog) ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.btn_dialog_common_confirm_ok));
        driver.until(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void albumPagingStopsAtAShortPageAndASecondTapOnTheStarDeletesTheFavourite() {
        MediaActivity media = driver.station();
        // Row 3's album has two tracks, fewer than a full page.
        click(row(media.findViewById(R.id.rv_radio_online_radio_list), 3).itemView.findViewById(R.id.rl_item_radio_online_list_bg));
        RadioAlbumDetailActivity detail = driver.open(media, RadioAlbumDetailActivity.class);
        RecyclerView tracks = detail.findViewById(R.id.rv_radio_album_detail_list);
        driver.until(() -> items(tracks) == 2);
        // Browse requests are counted before scrolling, so the check below compares against this
        // count.
        int browsed = java.util.Collections.frequency(requestPaths(), "GET ximalaya/albums/browse");
        // A 100 pixel high list lets scrollBy reach its end and trigger load-more if the app
        // allowed it.
        tracks.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 1080, 100);
        tracks.scrollBy(0, 100000);
        // Advances the main looper's clock by one second and runs what falls due, giving any
        // load-more time to be sent.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // An unchanged count shows that the short page stopped paging.
        assertEquals(browsed, java.util.Collections.frequency(requestPaths(), "GET ximalaya/albums/browse"));

        click(detail.findViewById(R.id.iv_radio_album_favourite));
        driver.until(() -> RadioPlayer.isAlbumInFavourite("1004"));
        // A second tap on the star removes the album, and radioAlbums ends empty.
        click(detail.findViewById(R.id.iv_radio_album_favourite));
        driver.until(() -> !RadioPlayer.isAlbumInFavourite("1004"));
        assertEquals(0, driver.user.extra.getAsJsonArray("radioAlbums").size());
    }

    private static java.util.List<String> requestPaths() {
        // A copy of the request log, so the stream in asked reads a fixed list.
        return new java.util.ArrayList<>(com.talsaza.yudoandroidapp.host.backend.Backend.get().state.requests);
    }

    private static int asked(String path) {
        // Requests are recorded as method and path, such as "GET ximalaya/albums/browse", so the
        // path is matched by its ending.
        return (int) requestPaths().stream().filter(request -> request.endsWith(path)).count();
    }

    /** The radio service was asked the path n times and the app's Ximalaya client has taken every answer. */
    private static boolean answered(String path, int n) {
        // The client is read from CommonRequest's private mClient field by reflection;
        // runningCallsCount is 0 when no call is in flight.
        okhttp3.OkHttpClient client = org.robolectric.util.ReflectionHelpers.getField(
                com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest.getInstanse(), "mClient");
        return asked(path) >= n && client.dispatcher().runningCallsCount() == 0;
    }
}

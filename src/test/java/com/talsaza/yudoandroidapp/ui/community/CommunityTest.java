/*
 * Robolectric tests that drive the community screens from Home's community tab and check both the
 * views and the test backend. Each test first seeds circles, posts, likes, sign-ups, follows or
 * messages through CommunityRoutes and backend.state. It then opens one of the two entrances and
 * taps views. Because the app's requests and replies arrive asynchronously, each check either
 * polls with Waits.until or looks rows up again by their text. Clicks are confirmed by reading the
 * same backend objects (Post.likes, Post.favourites, Circle.followers, Post.applies) and the
 * backend's request log.
 */
package com.talsaza.yudoandroidapp.ui.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.JsonObject;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.talsaza.yudoandroidapp.R;
import com.talsaza.yudoandroidapp.host.AppDriver;
import com.talsaza.yudoandroidapp.host.OpenedScreens;
import com.talsaza.yudoandroidapp.host.Waits;
import com.talsaza.yudoandroidapp.host.backend.Backend;
import com.talsaza.yudoandroidapp.host.backend.BackendState;
import com.talsaza.yudoandroidapp.host.backend.CommunityRoutes;
import com.talsaza.yudoandroidapp.host.backend.CommunityRoutes.Circle;
import com.talsaza.yudoandroidapp.host.backend.CommunityRoutes.Post;
import com.talsaza.yudoandroidapp.ui.community.posts.PostsDetailActivity;
import com.talsaza.yudoandroidapp.widget.dialog.SignupDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The digital community, from Home's community tab: feed, circles, posts, sign-ups, mine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CommunityTest {
    @Rule
    public final OpenedScreens screens = new OpenedScreens();

    /**
     * The phone number is used both to create the user in setUp and to sign in in openCommunity,
     * so the two must stay equal.
     */
    private static final String MOBILE = "13800000014";

    /**
     * The fields below are rebuilt before every test, so no test sees another test's backend
     * objects.
     */
    private Backend backend;
    /**
     * Its nevUserId is the key the backend stores in likes, favourites, followers and applies, so
     * every ownership check compares against it.
     */
    private BackendState.User user;
    /**
     * Two circles, so tests can show that a circle's detail lists only its own posts and that the
     * feed mixes posts from both circles.
     */
    private Circle cars;
    private Circle trips;

    @Before
    public void setUp() {
        backend = AppDriver.backend();
        // The password only has to satisfy the backend; sign-in goes through AppDriver.signIn with
        // the number alone.
        user = backend.state.addUser(MOBILE, "abc12345");
        cars = CommunityRoutes.addCircle("Car club", "All about YuDo cars");
        trips = CommunityRoutes.addCircle("Road trips", "Trips and meetings");
    }

    /** Home, its community tab, then one of its two entrances. */
    private Activity openCommunity(int entrance) {
        // Signing in before launch means Home opens as this user, whose id appears in the request
        // paths that are checked later.
        AppDriver.signIn(MOBILE);
        Activity home = AppDriver.launch();
        // The community tab is at index 3. The click goes to the custom view's parent, which is
        // the tab view itself, so the tab is selected as a finger would select it.
        TabLayout tabs = home.findViewById(R.id.tab_home);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();
        // Runs the work posted by the tab switch, so the entrance view exists when it is looked
        // up.
        ShadowLooper.idleMainLooper();
        // The entrance is R.id.ll_home_community_official or R.id.ll_home_community_mine.
        home.findViewById(entrance).performClick();
        // Returns the activity that the entrance's click started.
        return AppDriver.follow(home);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The row of the list whose text view shows the text; null if none. */
    private static View row(RecyclerView list, int textId, String text) {
        // Walks every adapter position, because the wanted row may be anywhere. Positions whose
        // row is null, or that have no such text view (for example a header), are skipped. The
        // first match wins, so with duplicate titles the earliest row is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppDriver.row(list, i);
            TextView view = row == null ? null : row.findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static View feedRow(Activity activity, int listId, String title) {
        // Feed rows are matched by the post title view.
        return row(list(activity, listId), R.id.tv_item_content_title, title);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int icon(View view, int id) {
        // Gives the resource id the drawable was built from, so icon states are compared with
        // R.mipmap constants rather than with pixels.
        return shadowOf(((android.widget.ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void posts(Circle circle, int count) {
        // Titles run from 1 to count: posts(cars, 12) adds "Car club post 1" up to "Car club post
        // 12". The feed shows the highest number first.
        for (int i = 1; i <= count; i++) {
            CommunityRoutes.addPost(circle, circle.name + " post " + i, "About " + i);
        }
    }

    private PostsDetailActivity openPost(Activity feed, String title) {
        // Waits for the feed's asynchronous load, then looks the row up again rather than keeping
        // a view that may be rebound.
        Waits.until(() -> feedRow(feed, R.id.rv_fragment_official_circle, title) != null);
        feedRow(feed, R.id.rv_fragment_official_circle, title).performClick();
        // The detail screen is built from a parcelled copy of the intent, not through
        // AppDriver.follow.
        return (PostsDetailActivity) followParcelled(feed);
    }

    /** The started screen, its intent passed through a Parcel as the system passes it (the post is a copy). */
    private static Activity followParcelled(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        // The extras are unparcelled afresh, so any object they carry is a new instance rather
        // than the one the feed holds.
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy is already built, so the parcel can go back to the pool.
        parcel.recycle();
        // setup() takes the activity through create, start and resume, so its views are laid out.
        return Robolectric.buildActivity(PostsDetailActivity.class, copy).setup().get();
    }

    @Test
    public void feedShowsCirclesAndTenPostsAPageWithPullToRefreshAndLoadMore() {
        // Twelve posts against a page of ten leave two for the second page.
        posts(cars, 12);
        Activity circle = openCommunity(R.id.ll_home_community_official);
        RecyclerView feed = list(circle, R.id.rv_fragment_official_circle);
        // The inner adapter of RecyclerAdapterWithHF counts neither the wrapper's header nor its
        // footer; the outer adapter also counts the footer.
        RecyclerView.Adapter posts = ((RecyclerAdapterWithHF) feed.getAdapter()).getAdapter();
        // One row for the circle strip, then the posts.
        Waits.until(() -> posts.getItemCount() > 1);
        // 11 is the circle-strip row plus the first page of ten, posts 12 down to 3.
        assertEquals(11, posts.getItemCount());
        // A post's card, its like, sign-up and share controls with it, fits a phone's screen.
        assertTrue(feedRow(circle, R.id.rv_fragment_official_circle, "Car club post 12").getHeight() < feed.getHeight());
        // The circle strip lists the other circle too, although it has no posts yet.
        assertNotNull(row(list(circle, R.id.rv_fragment_official_header), R.id.tv_official_fragment_header_name, "Road trips"));

        // The ten posts fit the screen: the footer at the end loads the next page when tapped.
        int end = feed.getAdapter().getItemCount() - 1;
        // Scrolls so that the last position, the footer, gets a bound view holder.
        feed.scrollToPosition(end);
        // Lets the scroll's layout pass run before the view holder is read.
        ShadowLooper.idleMainLooper();
        ((ViewGroup) feed.findViewHolderForAdapterPosition(end).itemView).getChildAt(0).performClick();
        // Post 1 is only on page two, so its row proves the next page loaded.
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, "Car club post 1") != null);
        // 13 is the earlier 11 plus the two posts of page two.
        assertEquals(13, posts.getItemCount());

        // Added after the first load, so only the refresh can bring it in.
        CommunityRoutes.addPost(trips, "New meeting", "Sunday");
        ((PtrFrameLayout) circle.findViewById(R.id.ptr_official_circle_list)).autoRefresh();
        // Polls until the auto-refresh's reload shows the new post.
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, "New meeting") != null);
        // Posts from both circles share the feed, each labelled with its own circle's name.
        assertEquals("Road trips", text(feedRow(circle, R.id.rv_fragment_official_circle, "New meeting"),
                R.id.tv_item_content_official_circle_name));
        // The path carries page 2 and page size 10 after the user's id, which ties the load-more
        // to the second ten.
        assertTrue(backend.state.requests.contains("GET esb-stg02-master-user/v2/cpsp/soc/" + user.nevUserId + "/socList/2/10"));
    }

    @Test
    public void circleDetailShowsItsHeaderAndPostsAndFollowsAndUnfollows() {
        // A car post is seeded too, so the detail must leave it out.
        posts(cars, 1);
        posts(trips, 2);
        // Entered through the circle name on a Road trips post, so the detail is that circle's.
        Activity detail = openCircleDetail("Road trips post 2");
        Waits.until(() -> feedRow(detail, R.id.rv_official_circle_detail, "Road trips post 1") != null);
        assertNull(feedRow(detail, R.id.rv_official_circle_detail, "Car club post 1"));
        // The header row is the one showing the circle's name.
        View header = row(list(detail, R.id.rv_official_circle_detail), R.id.tv_circle_name, "Road trips");
        assertEquals("Trips and meetings", text(header, R.id.tv_circle_introduce));

        // The first tap follows. The wait needs both the backend's follower set and the label to
        // change, because the label is updated after the reply.
        header.findViewById(R.id.tv_circle_watch).performClick();
        Waits.until(() -> trips.followers.contains(user.nevUserId)
                && detail.getString(R.string.had_watch).equals(text(header, R.id.tv_circle_watch)));
        // A second tap on the same label unfollows.
        header.findViewById(R.id.tv_circle_watch).performClick();
        Waits.until(() -> !trips.followers.contains(user.nevUserId));
    }

    /** The official feed, then the circle detail through the circle name on the given post. */
    private Activity openCircleDetail(String post) {
        Activity circle = openCommunity(R.id.ll_home_community_official);
        // The post's row appears only after the feed loads, so the wait comes before the lookup.
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, post) != null);
        feedRow(circle, R.id.rv_fragment_official_circle, post)
                .findViewById(R.id.tv_item_content_official_circle_name).performClick();
        return AppDriver.follow(circle);
    }

    /** After the circle detail loads its next page of posts, following the circle still works. */
    @Test
    public void circleDetailFollowsAfterLoadingTheNextPage() {
        // Twelve posts, so the detail has a second page of two.
        posts(trips, 12);
        Activity detail = openCircleDetail("Road trips post 12");
        RecyclerView feed = list(detail, R.id.rv_official_circle_detail);
        // Post 3 is the last of the first page (posts 12 down to 3).
        Waits.until(() -> feedRow(detail, R.id.rv_official_circle_detail, "Road trips post 3") != null);

        // The footer is the last adapter position; it is scrolled into view and laid out before
        // its load-more child is clicked.
        int end = feed.getAdapter().getItemCount() - 1;
        feed.scrollToPosition(end);
        ShadowLooper.idleMainLooper();
        ((ViewGroup) feed.findViewHolderForAdapterPosition(end).itemView).getChildAt(0).performClick();
        // Post 1 only arrives with page two.
        Waits.until(() -> feedRow(detail, R.id.rv_official_circle_detail, "Road trips post 1") != null);

        // The header is looked up again after the reload, since the old row view may have been
        // rebound.
        View header = row(feed, R.id.tv_circle_name, "Road trips");
        header.findViewById(R.id.tv_circle_watch).performClick();
        // The header row is looked up on every poll for the same reason.
        Waits.until(() -> trips.followers.contains(user.nevUserId) && detail.getString(R.string.had_watch)
                .equals(text(row(feed, R.id.tv_circle_name, "Road trips"), R.id.tv_circle_watch)));
    }

    @Test
    public void postDetailShowsThePageTheLikeCountAndTheCollectStateAndLikesAndCollects() throws Exception {
        // The post starts with one like from someone else and is already collected by this user,
        // so the page must open with "(1)" and the collected icon.
        Post post = CommunityRoutes.addPost(cars, "Winter tyres", "Change them in November");
        post.likes.add("someone");
        post.favourites.add(user.nevUserId);
        Activity circle = openCommunity(R.id.ll_home_community_official);
        PostsDetailActivity detail = openPost(circle, "Winter tyres");

        // The WebView's last requested URL is the post's page address.
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_posts_detail)).getLastLoadedUrl();
        assertEquals(System.getProperty("yudo.community.post_url") + post.id, url);
        // The page is fetched over HTTP with OkHttp to check what is served at that URL, not only
        // the URL itself.
        String page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build())
                .execute().body().string();
        assertTrue(page.contains("<h1>Winter tyres</h1>"));
        assertEquals("(1)", text(detail.getWindow().getDecorView(), R.id.tv_posts_detail_praise_count));
        View bar = detail.getWindow().getDecorView();
        // The collect state arrives after the screen opens, so the test waits for the icon rather
        // than asserting it at once.
        Waits.until(() -> icon(bar, R.id.iv_posts_detail_collect) == R.mipmap.detail_have_collect);

        // Liking raises the count from (1) to (2); a second tap unlikes and it goes back to (1).
        detail.findViewById(R.id.ll_posts_detail_praise).performClick();
        Waits.until(() -> post.likes.contains(user.nevUserId));
        Waits.until(() -> "(2)".equals(text(bar, R.id.tv_posts_detail_praise_count)));
        detail.findViewById(R.id.ll_posts_detail_praise).performClick();
        Waits.until(() -> "(1)".equals(text(bar, R.id.tv_posts_detail_praise_count)));
        assertFalse(post.likes.contains(user.nevUserId));

        // The post starts collected, so the first tap removes it from favourites and shows the
        // uncollected icon.
        detail.findViewById(R.id.ll_posts_detail_collect).performClick();
        Waits.until(() -> icon(bar, R.id.iv_posts_detail_collect) == R.mipmap.detail_collect);
        assertFalse(post.favourites.contains(user.nevUserId));
        // A second tap collects it again.
        detail.findViewById(R.id.ll_posts_detail_collect).performClick();
        Waits.until(() -> post.favourites.contains(user.nevUserId));
    }

    @Test
    public void likeAndUnlikeFromTheFeed() {
        // A fresh post has no likes, so the count goes 0, then 1, then 0.
        Post post = CommunityRoutes.addPost(cars, "Charging tips", "Slow is kind");
        Activity circle = openCommunity(R.id.ll_home_community_official);
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, "Charging tips") != null);
        feedRow(circle, R.id.rv_fragment_official_circle, "Charging tips")
                .findViewById(R.id.ll_item_content_official_praise).performClick();
        // The row is looked up again on each poll because updating the count may rebind it.
        Waits.until(() -> "1".equals(text(feedRow(circle, R.id.rv_fragment_official_circle, "Charging tips"),
                R.id.tv_item_content_official_praise_num)));
        assertTrue(post.likes.contains(user.nevUserId));
        feedRow(circle, R.id.rv_fragment_official_circle, "Charging tips")
                .findViewById(R.id.ll_item_content_official_praise).performClick();
        Waits.until(() -> "0".equals(text(feedRow(circle, R.id.rv_fragment_official_circle, "Charging tips"),
                R.id.tv_item_content_official_praise_num)));
        assertFalse(post.likes.contains(user.nevUserId));
    }

    @Test
    public void signUpWithNamePhoneAndSmsCodeRefusingAWrongCodeAnExpiredPostAndASecondSignUp() {
        Post meeting = CommunityRoutes.addPost(trips, "Spring meeting", "Join us");
        Post old = CommunityRoutes.addPost(trips, "Old meeting", "Over");
        // topicStatus 3 is the state the feed treats as expired, going by the toast below.
        old.topicStatus = 3;
        Activity circle = openCommunity(R.id.ll_home_community_official);
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, "Old meeting") != null);
        feedRow(circle, R.id.rv_fragment_official_circle, "Old meeting")
                .findViewById(R.id.ll_item_content_official_signup).performClick();
        // The expired post gives a toast and opens no sign-up dialog.
        assertEquals("该帖子已过期", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignupDialog);

        // No wait is needed: this post loads in the same page as "Old meeting", which was already
        // waited for.
        feedRow(circle, R.id.rv_fragment_official_circle, "Spring meeting")
                .findViewById(R.id.ll_item_content_official_signup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_signup_name)).setText("Li Lei");
        ((EditText) dialog.findViewById(R.id.et_contact_num)).setText("13900000001");
        // Asks the backend to send a code to the contact number typed in the dialog.
        dialog.findViewById(R.id.tv_signup_ver_code_time).performClick();
        Waits.until(() -> backend.state.lastCode("13900000001") != null);
        // The entered code is always wrong: "0000" unless the real code is "0000", in which case
        // "1111".
        String code = backend.state.lastCode("13900000001");
        ((EditText) dialog.findViewById(R.id.et_signup_ver_code)).setText(code.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.btn_signup_confirm).performClick();
        Waits.until(() -> circle.getString(R.string.ver_code_is_error).equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the post with no sign-ups.
        assertTrue(meeting.applies.isEmpty());

        // Clears the toasts, so the wait below cannot match a toast from before.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_signup_ver_code_time).performClick();
        // The dialog holds the new code's serial number once it says the code is sent.
        Waits.until(() -> "验证码已发送，请验证".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_signup_ver_code)).setText(backend.state.lastCode("13900000001"));
        // Confirms with the newest code sent to the number.
        dialog.findViewById(R.id.btn_signup_confirm).performClick();
        // The dialog closes only once the sign-up succeeds.
        Waits.until(() -> !dialog.isShowing());
        assertEquals(circle.getString(R.string.signup_success), ShadowToast.getTextOfLatestToast());
        // Sign-ups are keyed by the user's id and keep the name typed in the dialog.
        assertEquals("Li Lei", meeting.applies.get(user.nevUserId).get("appliedUserName").getAsString());

        // A second sign-up on the same post is refused with a toast.
        feedRow(circle, R.id.rv_fragment_official_circle, "Spring meeting")
                .findViewById(R.id.ll_item_content_official_signup).performClick();
        assertEquals(circle.getString(R.string.had_signup), ShadowToast.getTextOfLatestToast());
    }

    /** A finger's tap: down then up in the middle of the view, so an unclickable view does nothing. */
    private static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // Sends down at time 0 and up at time 50 ms at the centre of the view, through normal
        // touch dispatch rather than performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling posted by the up event.
        ShadowLooper.idleMainLooper();
    }

    private int sendCodeRequests() {
        // The request log is read while holding the backend.state monitor, the same lock as any
        // code that synchronizes on it.
        synchronized (backend.state) {
            // Counts exact matches, one per send-code POST.
            return (int) backend.state.requests.stream()
                    .filter(r -> r.equals("POST esb-stg02-master-user/veriCode/sendVeriCode")).count();
        }
    }

    /** Tapping the get-code label again during the countdown sends no second code. */
    @Test
    public void getCodeTappedAgainDuringTheCountdownSendsNoSecondCode() {
        // An earlier case's countdowns sleep on the computation threads for 59 s (a two-core
        // machine has two); this one gets a thread of its own.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.newThread());
        try {
            getCodeTappedAgainDuringTheCountdown();
        } finally {
            // Runs in finally, so the scheduler handler cannot carry over into later tests even if
            // this case fails.
            RxJavaPlugins.reset();
        }
    }

    private void getCodeTappedAgainDuringTheCountdown() {
        CommunityRoutes.addPost(trips, "Spring meeting", "Join us");
        Activity circle = openCommunity(R.id.ll_home_community_official);
        Waits.until(() -> feedRow(circle, R.id.rv_fragment_official_circle, "Spring meeting") != null);
        feedRow(circle, R.id.rv_fragment_official_circle, "Spring meeting")
                .findViewById(R.id.ll_item_content_official_signup).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_signup_name)).setText("Li Lei");
        ((EditText) dialog.findViewById(R.id.et_contact_num)).setText("13900000002");
        TextView getCode = dialog.findViewById(R.id.tv_signup_ver_code_time);
        // A real tap, so a get-code label that is not clickable during the countdown ignores it.
        tap(getCode);
        // Once the code exists and the label no longer shows the get-code text, the countdown is
        // running.
        Waits.until(() -> backend.state.lastCode("13900000002") != null
                && !circle.getString(R.string.register_tx_get_ver_code).equals(getCode.getText().toString()));
        // The first tap sends exactly one request.
        assertEquals(1, sendCodeRequests());

        // The countdown's current label, used to see a second pass without a fixed sleep.
        String counting = getCode.getText().toString();
        tap(getCode);
        // A second of the countdown passes, time enough for a second request to arrive.
        Waits.until(() -> !counting.equals(getCode.getText().toString()));
        // Still one send-code request after the second tap.
        assertEquals(1, sendCodeRequests());
    }

    @Test
    public void shareAPostOpensTheBoardWithItsLinkTitleAndImage() {
        Post post = CommunityRoutes.addPost(cars, "Share me", "Worth it");
        Activity circle = openCommunity(R.id.ll_home_community_official);
        PostsDetailActivity detail = openPost(circle, "Share me");
        detail.findViewById(R.id.ll_posts_detail_share).performClick();
        // The share board's thumbnail loads after the board opens, so the test waits for both.
        Waits.until(() -> ShareAction.opened() != null && ShareAction.opened().getMedia().getThumbImage() != null);
        UMWeb web = (UMWeb) ShareAction.opened().getMedia();
        // The shared link is the same post URL the detail page loads.
        assertEquals(System.getProperty("yudo.community.post_url") + post.id, web.toUrl());
        assertEquals("Share me", web.getTitle());
        assertEquals("Worth it", web.getDescription());
        assertEquals(8, web.getThumbImage().getBitmap().getWidth());
    }

    /** The list among those with the id that shows a row with the text. */
    private static View mineRow(Activity activity, int listId, String title) {
        // The view pager holds pages whose lists share the id, so each created child page is
        // searched. The first row with the title wins, and null is returned if none shows it.
        ViewGroup pager = activity.findViewById(R.id.vp_mine_circle_home);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(listId);
            View row = list == null ? null : row(list, R.id.tv_mine_circle_title, title);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void mineShowsUnreadCountCollectionsSignUpsFollowedCirclesAndMessages() {
        Post kept = CommunityRoutes.addPost(cars, "Kept post", "Read later");
        // A collected post, for the collections list.
        kept.favourites.add(user.nevUserId);
        Post approved = CommunityRoutes.addPost(trips, "Approved trip", "Go");
        JsonObject signup = new JsonObject();
        // applyStatus 1 marks an active sign-up; the two sign-ups differ only in approvalStatus
        // ("1" against "-1").
        signup.addProperty("applyStatus", 1);
        signup.addProperty("approvalStatus", "1");
        approved.applies.put(user.nevUserId, signup);
        Post pending = CommunityRoutes.addPost(trips, "Pending trip", "Maybe");
        // A deep copy, so changing approvalStatus on waiting leaves the approved sign-up
        // unchanged.
        JsonObject waiting = signup.deepCopy();
        waiting.addProperty("approvalStatus", "-1");
        pending.applies.put(user.nevUserId, waiting);
        trips.followers.add(user.nevUserId);
        // Two unread messages and one read one, which gives an unread count of "2".
        CommunityRoutes.Msg first = CommunityRoutes.addMessage(user, "Your sign-up was approved", false);
        CommunityRoutes.Msg second = CommunityRoutes.addMessage(user, "New post in Road trips", false);
        CommunityRoutes.addMessage(user, "Welcome", true);

        Activity mine = openCommunity(R.id.ll_home_community_mine);
        Waits.until(() -> "2".equals(((TextView) mine.findViewById(R.id.tv_mine_circle_home_msg_count)).getText().toString()));

        Waits.until(() -> mineRow(mine, R.id.rv_mine_circle_page, "Kept post") != null);
        // The action on a collected row removes it from favourites.
        mineRow(mine, R.id.rv_mine_circle_page, "Kept post").findViewById(R.id.tv_mine_action).performClick();
        Waits.until(() -> !kept.favourites.contains(user.nevUserId));

        Waits.until(() -> mineRow(mine, R.id.rv_mine_circle_page, "Pending trip") != null);
        // The approved sign-up shows had_approved and the pending one shows have_not_check.
        assertEquals(mine.getString(R.string.had_approved),
                text(mineRow(mine, R.id.rv_mine_circle_page, "Approved trip"), R.id.tv_signup_status));
        View row = mineRow(mine, R.id.rv_mine_circle_page, "Pending trip");
        assertEquals(mine.getString(R.string.have_not_check), text(row, R.id.tv_signup_status));
        // Cancelling a pending sign-up goes through a confirm dialog.
        row.findViewById(R.id.tv_mine_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_common_confirm_ok).performClick();
        // The wait reads the same JsonObject stored in pending.applies, so a change the backend
        // makes there shows up here.
        Waits.until(() -> waiting.get("applyStatus").getAsInt() == 0);
        Waits.until(() -> mine.getString(R.string.have_cancel).equals(
                text(mineRow(mine, R.id.rv_mine_circle_page, "Pending trip"), R.id.tv_mine_action)));

        // Only the followed circle is listed: Road trips, not Car club.
        mine.findViewById(R.id.rl_mine_circle_home_watch).performClick();
        Activity watch = AppDriver.follow(mine);
        Waits.until(() -> row(list(watch, R.id.rv_mine_watch), R.id.tv_circle_name, "Road trips") != null);
        assertNull(row(list(watch, R.id.rv_mine_watch), R.id.tv_circle_name, "Car club"));

        mine.findViewById(R.id.rl_mine_circle_home_message).performClick();
        Activity messages = AppDriver.follow(mine);
        ListView rows = messages.findViewById(R.id.smv_mine_message);
        // Footers are subtracted, so only the three message rows are counted.
        Waits.until(() -> rows.getCount() - rows.getFooterViewsCount() == 3);
        assertEquals("Your sign-up was approved", text(rows.getChildAt(0), R.id.tv_mine_message_title));
        // Opening the first message marks it read; the second stays unread.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Waits.until(() -> first.isRead == 1);
        assertEquals(0, second.isRead);

        // Swipe the second row to the left, then its delete button.
        View swiped = rows.getChildAt(1);
        // A vertical centre inside the second row, so the swipe lands on it.
        float y = swiped.getTop() + swiped.getHeight() / 2f;
        // Drags from 10 px inside the right edge to x = 10 over 150 ms, far enough to reveal the
        // row's delete button.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rows.getWidth() - 10, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, rows.getWidth() / 2f, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper();
        ((ViewGroup) ((ViewGroup) swiped).getChildAt(1)).getChildAt(0).performClick();
        // The backend drops the message and the list shrinks from three rows to two.
        Waits.until(() -> !CommunityRoutes.messages.contains(second));
        Waits.until(() -> rows.getCount() - rows.getFooterViewsCount() == 2);
    }
}

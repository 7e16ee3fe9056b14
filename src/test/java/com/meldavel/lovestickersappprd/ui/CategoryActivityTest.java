/*
 * Drives CategoryActivity under Robolectric against ApiServer on a local MockWebServer, checking
 * rows, paging, refresh, errors, ads and leaving. Each test starts a fresh server and points
 * ApiClient.BASE_URL at it; helpers write config settings, launch with id and title extras, then
 * wait by idling the main looper, where answers are posted. Request paths are read back in arrival
 * order.
 */
package com.meldavel.lovestickersappprd.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.meldavel.lovestickersappprd.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import api.ApiClient;
import model.CategoryItem;
import model.StickerItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

// A short screen, so that a first page of rows can be scrolled.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h200dp")
public class CategoryActivityTest {

    private MockWebServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // getClient reads BASE_URL each time it builds a Retrofit, so clients built after this
        // line use the new server.
        ApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Takes keys and values alternately, so the count must be even; commit writes at once, so the
     * next launched activity reads the new values, and keys not named keep their earlier ones.
     */
    private static void config(String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        editor.commit();
    }

    /**
     * ApiClient's executor posts answers to the main looper, which here runs posted tasks only as
     * the test idles it: each round idles 20 ms of looper time and sleeps 10 ms, up to 300 rounds
     * (about 3 s), then the assertion fails if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Queues a single 500 answer and points new clients at this server; the caller shuts it down.
     */
    private static MockWebServer pointAtAServerAnswering500() {
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        ApiClient.BASE_URL = failing.url("/").toString();
        return failing;
    }

    /**
     * Builds the activity with the id and title extras but runs no lifecycle step, so a test can
     * stop after create.
     */
    private static ActivityController<CategoryActivity> start(int id) {
        return Robolectric.buildActivity(CategoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                        .putExtra("id", id)
                        .putExtra("title", "Category " + id));
    }

    private static CategoryActivity launch(int id) throws InterruptedException {
        // setup runs create through resume and makes it visible; the wait lasts until the first
        // page call ends and the spinner stops.
        CategoryActivity activity = start(id).setup().get();
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipe_refresh_layout_list);
        await(() -> !swipeRefresh.isRefreshing());
        return activity;
    }

    private static void scrollToEnd(CategoryActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        View loadMore = activity.findViewById(R.id.relative_layout_load_more);
        // 10000 px is far past the short screen, so the list reaches its end; the load-more view
        // must show at once and hide when the page call ends.
        list.scrollBy(0, 10000);
        assertEquals(View.VISIBLE, loadMore.getVisibility());
        await(() -> loadMore.getVisibility() == View.GONE);
    }

    // The layout hands a pull to its listener at the end of the spinner's animation, which runs only
    // as the window draws, so the test calls the listener that the activity set.
    private static void pullToRefresh(CategoryActivity activity) throws InterruptedException {
        SwipeRefreshLayout swipeRefresh = activity.findViewById(R.id.swipe_refresh_layout_list);
        // The listener is read from the layout's field by name through reflection, so the test
        // depends on that internal name.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeRefresh, "mListener").onRefresh();
        await(() -> !swipeRefresh.isRefreshing());
    }

    private static List<String> titles(CategoryActivity activity) {
        List<String> titles = new ArrayList<>();
        for (CategoryItem item : activity.categories) {
            // Type 0 rows give their title (f); every other type shows as "ad" and its number,
            // such as "ad 6".
            titles.add(item.getViewType() == 0 ? item.f : "ad " + item.getViewType());
        }
        return titles;
    }

    private String nextPath() throws InterruptedException {
        // takeRequest waits for the next recorded request, so tests call this once per earlier
        // request to skip it.
        return server.takeRequest().getPath();
    }

    @Test
    public void opensCategoryWithItsTitleAndFirstPage() throws Exception {
        CategoryActivity activity = launch(1);

        assertEquals("Category 1", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // ApiServer answers five rows a page, newest first.
        assertEquals("/categories?page=0&order=created&category=1", nextPath());
        assertEquals(List.of("Rings", "Letters", "Couples", "Hugs", "Kisses"), titles(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        LinearLayout row = (LinearLayout) list.getChildAt(0);
        assertEquals("Rings", ((TextView) row.getChildAt(0)).getText().toString());
        // Rings is pack 17, whose two stickers give the count 2.
        assertEquals("2", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void emptyCategoryShowsTheEmptyImage() throws Exception {
        // The test expects category 3 to come back with no rows, which hides the list and shows
        // the empty image.
        CategoryActivity activity = launch(3);

        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_view_empty_list).getVisibility());
    }

    @Test
    public void errorsShowTheErrorLayoutAndRetryReloadsPageZero() throws Exception {
        MockWebServer failing = pointAtAServerAnswering500();
        CategoryActivity activity = launch(1);
        View error = activity.findViewById(R.id.linear_layout_layout_error);
        View list = activity.findViewById(R.id.recycler_view_list);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // A failed call: the server is gone.
        failing.shutdown();
        // A call that cannot connect ends in the error layout too, list still hidden.
        activity.findViewById(R.id.button_try_again).performClick();
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        ApiClient.BASE_URL = server.url("/").toString();
        activity.findViewById(R.id.button_try_again).performClick();
        await(() -> error.getVisibility() == View.GONE && list.getVisibility() == View.VISIBLE
                && activity.categories.size() == 5);
        // This is the first request the main server recorded, since the failing server took the
        // earlier ones.
        assertEquals("/categories?page=0&order=created&category=1", nextPath());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        CategoryActivity activity = launch(1);
        scrollToEnd(activity);

        // Category 1 has seven packs, so page 1 adds the last two after the first five.
        assertEquals(List.of("Rings", "Letters", "Couples", "Hugs", "Kisses", "Hearts", "Roses"),
                titles(activity));
        nextPath();
        assertEquals("/categories?page=1&order=created&category=1", nextPath());
    }

    @Test
    public void pullToRefreshReplacesTheRowsFromPageZero() throws Exception {
        CategoryActivity activity = launch(1);
        scrollToEnd(activity);
        pullToRefresh(activity);

        // Refresh replaces the seven rows with page 0's five instead of adding to them.
        assertEquals(List.of("Rings", "Letters", "Couples", "Hugs", "Kisses"), titles(activity));
        // Skips the launch's page 0 and the scroll's page 1; the third request is the refresh.
        nextPath();
        nextPath();
        assertEquals("/categories?page=0&order=created&category=1", nextPath());
    }

    @Test
    public void aFailedNextPageToastsAndTheNextScrollAsksAgain() throws Exception {
        CategoryActivity activity = launch(1);
        MockWebServer failing = pointAtAServerAnswering500();
        scrollToEnd(activity);

        // handleResponse shows the 500 answer's code and reason; the failed page leaves the five
        // rows as they were.
        assertEquals("500 Server Error", ShadowToast.getTextOfLatestToast());
        assertEquals(5, activity.categories.size());
        // A failed call: the server is gone.
        failing.shutdown();
        ((RecyclerView) activity.findViewById(R.id.recycler_view_list)).scrollBy(0, -10);
        // Scrolling up 10 px first lets the list reach its end again, so a new page call is made;
        // it cannot connect and the rows stay five.
        scrollToEnd(activity);
        assertEquals(5, activity.categories.size());

        ApiClient.BASE_URL = server.url("/").toString();
        ((RecyclerView) activity.findViewById(R.id.recycler_view_list)).scrollBy(0, -10);
        scrollToEnd(activity);
        // With the main server back, page 1 loads: 5 + 2 = 7 rows.
        assertEquals(7, activity.categories.size());
        // The failed calls went to the other server, so the main one holds only the launch's page
        // 0 before this page 1.
        nextPath();
        assertEquals("/categories?page=1&order=created&category=1", nextPath());
    }

    @Test
    public void eachRowKeepsItsOwnStickers() throws Exception {
        CategoryActivity activity = launch(1);
        scrollToEnd(activity);

        List<String> files = new ArrayList<>();
        for (CategoryItem item : activity.categories) {
            List<String> names = new ArrayList<>();
            for (StickerItem sticker : item.stickers) {
                names.add(sticker.fileName);
            }
            files.add(item.categoryResponse.getId() + " " + names);
        }
        // A sticker list shared between rows would show the same files on several of them.
        assertEquals(List.of("17 [ring.webp, vow.webp]", "16 [letter.webp]",
                "15 [couple.webp, date.webp]", "14 [hug.webp]", "13 [kiss.webp, lips.webp, smack.webp]",
                "12 [heart.webp]", "11 [rose.webp, bud.webp]"), files);
    }

    @Test
    public void nativeAdRowsFollowEveryNthPackAcrossPages() throws Exception {
        // With ADMOB and 3 lines, an ad row of type 6 follows every third pack counting across
        // pages, so Hearts, first on page 1, still comes before the second ad.
        config("ADMIN_NATIVE_TYPE", "ADMOB", "ADMIN_NATIVE_LINES", "3");
        CategoryActivity activity = launch(1);
        scrollToEnd(activity);
        assertEquals(List.of("Rings", "Letters", "Couples", "ad 6", "Hugs", "Kisses", "Hearts", "ad 6",
                "Roses"), titles(activity));
        // Ads do not shift packs: index 0 is pack 17 and index 8, after two ads, is pack 11.
        assertEquals(17, activity.categories.get(0).categoryResponse.getId().intValue());
        assertEquals(11, activity.categories.get(8).categoryResponse.getId().intValue());

        config("ADMIN_NATIVE_TYPE", "MAX");
        // ADMIN_NATIVE_LINES is still 3; MAX makes ad rows type 7, and only page 0 is loaded: five
        // packs plus one ad.
        assertEquals(List.of("Rings", "Letters", "Couples", "ad 7", "Hugs", "Kisses"), titles(launch(1)));

        config("SUBSCRIBED", "TRUE");
        assertEquals(5, launch(1).categories.size());

        // SUBSCRIBED is reset since settings persist between launches, leaving ADMIN_NATIVE_TYPE
        // FALSE alone to turn the ads off.
        config("SUBSCRIBED", "FALSE", "ADMIN_NATIVE_TYPE", "FALSE");
        assertEquals(5, launch(1).categories.size());
    }

    @Test
    public void bannersFollowTheConfig() throws Exception {
        config("ADMIN_BANNER_TYPE", "ADMOB", "ADMIN_BANNER_ADMOB_ID", "unit-1");
        // An AdMob banner is added as the first child, tagged with the unit id.
        LinearLayout ads = launch(1).findViewById(R.id.linear_layout_ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals("unit-1", ads.getChildAt(0).getTag());
        assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());

        config("ADMIN_BANNER_TYPE", "MAX");
        // Created only, so the banner's load has not been reported yet.
        ads = start(1).create().get().findViewById(R.id.linear_layout_ads);
        View banner = ads.getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        assertEquals(View.GONE, banner.getVisibility());
        // The stub reports the load through a posted task, which await runs by idling the looper;
        // the banner shows once loaded.
        await(() -> banner.getVisibility() == View.VISIBLE);

        config("SUBSCRIBED", "TRUE");
        assertEquals(0, ((LinearLayout) launch(1).findViewById(R.id.linear_layout_ads)).getChildCount());
    }

    @Test
    public void backAndToolbarHomeLeaveWithTheSlide() throws Exception {
        CategoryActivity activity = launch(1);
        // Back finishes with the slide_enter and slide_exit pair; the toolbar's home item below is
        // checked for its exit slide only.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        activity = launch(1);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}

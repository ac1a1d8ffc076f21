/*
 * Drives the app's main screen under Robolectric against StoreServer and checks the recommend,
 * latest and game-intro pages: what their grids and banner show, how pulling past the end appends
 * a page, what taps start, and which reports and downloads follow. Each test gets its page through
 * page(), which builds the activity and runs the queued requests with RequestRunner, so the
 * fragments hold server data before any assertion. Tests change static WallpaperConfig switches
 * before calling page(); the fields captured at construction let tearDown put them back.
 * nextStarted and lastReport read what the preceding tap queued, so they must come after it.
 */
package com.xw.wallpaper.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.PageType;
import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.lwp.happysunday.HappySundayPreviewActivity;
import com.bririlor.stubs.StoreServer;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.prisanex.setting.WallpaperConfig;
import com.xw.applist.AppImageAdapter;
import com.xw.datadroid.RequestRunner;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.PreferenceUtils;
import com.xw.wallpaper.free.E3dGalleryActivity;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The store pages inside the main screen, against the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StorePagesTest {
    /**
     * Prefix of every image link the tests compare against; each check appends a file name to it.
     */
    private static final String IMAGES = "http://www.store.example/images/";
    /**
     * Read when JUnit builds the instance for a test, before that test changes them, so tearDown
     * can restore these static settings afterwards.
     */
    private final int pageType = WallpaperConfig.recommendPageType, limit = WallpaperConfig.pageLimit;
    private final boolean promote = WallpaperConfig.storePromptAtPageLimit, guide = WallpaperConfig.guideEnabled;
    /**
     * Set by page() or by a test itself; nextStarted and downloaded read through it, so an
     * activity must be built first.
     */
    private HappySundayActivity activity;

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // The loaded-page count is static and grows with every page load, so it is zeroed before
        // each test as well as after it.
        WallpaperConfig.loadedPages = 0;
    }

    @After
    public void tearDown() {
        StoreServer.stop();
        WallpaperConfig.recommendPageType = pageType;
        WallpaperConfig.pageLimit = limit;
        WallpaperConfig.storePromptAtPageLimit = promote;
        WallpaperConfig.guideEnabled = guide;
        WallpaperConfig.loadedPages = 0;
        // Cleared because this static field keeps what a page load put there, and the cap test
        // checks it for non-null.
        E3dWallpaperBaseActivity.appStoreItem = null;
    }

    /** Opens the main screen, runs its requests and gives its page of the type. */
    private <T> T page(Class<T> type) throws Exception {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the loop below looks for them.
        activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
        // Runs the requests the pages queued while starting, so the adapters hold the server's
        // items when the tests read them.
        RequestRunner.run();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test, naming the type, when no attached fragment is an instance of it.
        throw new AssertionError("no page " + type);
    }

    /** Drags the page up past its end and waits for the load-more task it starts. */
    private static void pullUp(PullToRefreshScrollView view) throws Exception {
        // Scrolls to the bottom: the child's height less the frame's, e.g. 2000 - 800 scrolls to
        // 1200, so the drag below pulls past the end.
        view.getRefreshableView().scrollTo(0, view.getRefreshableView().getChildAt(0).getHeight() - view.getHeight());
        // A down at 300, moves to 280, 260, 240, 220 and 0, and an up at 0: the finger travels 300
        // px upward in all.
        float[] ys = {300, 280, 260, 240, 220, 0, 0};
        for (int i = 0; i < ys.length; i++) {
            long now = SystemClock.uptimeMillis();
            // Index 0 is the down, the last index the up, and every index between is a move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < ys.length - 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent event = MotionEvent.obtain(now, now, action, 100, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Fails here when the drag did not start a load-more.
        assertTrue(view.isRefreshing());
        // Waits up to 1000 rounds of 10 ms (about 10 s), idling the main looper each round so a
        // result posted from a worker thread reaches the page; it stops early once refreshing ends
        // and does not fail on timeout, leaving that to the count checks that follow.
        for (int i = 0; i < 1000 && view.isRefreshing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextStarted() {
        // Pops the oldest started intent not yet read; null once all are read, which ends the
        // drain loop in the recommend test.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AddUserOperationInfoRequest lastReport() throws Exception {
        // Sends any report the preceding tap queued before reading what StoreServer recorded.
        RequestRunner.run();
        List<AddUserOperationInfoRequest> stats = StoreServer.stats();
        // The newest report; an empty list throws here.
        return stats.get(stats.size() - 1);
    }

    private Intent assertOpensPreview(AppInfoItem item) {
        Intent intent = nextStarted();
        assertEquals(HappySundayPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The item travels in the bundle extra "BUNDLE" under "APP_INFO" and is matched by package
        // name.
        AppInfoItem shown = intent.getBundleExtra("BUNDLE").getParcelable("APP_INFO");
        assertEquals(item.packageName, shown.packageName);
        return intent;
    }

    private String downloaded(String idKey) {
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Looks up the download id kept under idKey (-1 when absent) and returns the URI of the
        // DownloadManager request enqueued with that id.
        return shadowOf(shadowOf(dm).getRequest(PreferenceUtils.getLong(activity, idKey, -1L))).getUri().toString();
    }

    @Test
    public void recommendPageShowsGridAndBannerLoadsMoreAndOpensTaps() throws Exception {
        RecommendFragment page = page(RecommendFragment.class);
        assertEquals(4, page.adapter.getCount());
        AppInfoItem first = (AppInfoItem) page.adapter.getItem(0);
        assertEquals("Deep Blue", first.name);
        assertEquals(IMAGES + "deepblue.jpg", first.imageUrl);

        // The banner: two promotions, a dot each; it turns by itself and the dots follow.
        assertEquals(2, page.promoteCount);
        assertEquals(2, page.points.size());
        int shown = page.topPager.getCurrentItem();
        // Advances the looper clock 2.1 s; the next line requires exactly one automatic turn in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(shown + 1, page.topPager.getCurrentItem());
        // Dots map to pager positions modulo the two promotions: from 0 the pager moves to 1 and
        // lights dot 1, from 1 it moves to 2 and lights dot 0.
        ImageView dot = (ImageView) page.points.get((shown + 1) % 2);
        assertEquals(page.resourceHelper.getDrawableId("cicle_point_sel"), shadowOf(dot.getBackground()).getCreatedFromResId());
        // A tap opens a "browse" promotion's page; a "download" one only reports.
        for (int i = 0; i < page.topPager.getChildCount(); i++) {
            // Taps every banner page so both kinds of promotion are exercised.
            page.topPager.getChildAt(i).performClick();
        }
        // Drains every intent the taps started; each must be the browse promotion's page, since a
        // download promotion starts none.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertEquals("http://www.store.example/spring", started.getDataString());
        }
        assertEquals(PageType.PROMOTE_PAGE.getValue(), lastReport().entryL1);

        pullUp(page.refreshLayout);
        // The second page adds two items, so the first of them sits at index 4.
        assertEquals(6, page.adapter.getCount());
        AppInfoItem appended = (AppInfoItem) page.adapter.getItem(4);
        assertEquals(IMAGES + "koipond.jpg", appended.imageUrl);

        // A first-page item with an APK link opens its preview: the image and its zip downloading.
        page.gridView.performItemClick(null, 0, 0);
        Intent preview = assertOpensPreview(first);
        AddUserOperationInfoRequest report = lastReport();
        // The click report carries the tapped item's resource id, its page as first-level entry
        // and the click action.
        assertEquals(102, report.resId);
        assertEquals(PageType.RECOMMEND_PAGE.getValue(), report.entryL1);
        assertEquals(ActionType.CLICK.getValue(), report.opStatus);
        // Launching the preview with the captured intent shows the image and starts the zip
        // download, whose id the test reads under the package name plus "ZipDLID".
        HappySundayPreviewActivity opened = Robolectric.buildActivity(HappySundayPreviewActivity.class, preview).setup().get();
        assertNotNull(((ImageView) opened.findViewById(page.resourceHelper.getViewId("imagePreView"))).getDrawable());
        assertEquals("http://www.store.example/zip/com.bririlor.lwp.deepblue", downloaded("com.bririlor.lwp.deepblueZipDLID"));
    }

    @Test
    public void anUnknownRecommendPageTypeShowsTheRecommendGrid() throws Exception {
        // 3 is neither the game-intro value 2 nor a type picked elsewhere here; the grid page with
        // its four first-page items still comes up.
        WallpaperConfig.recommendPageType = 3;
        assertEquals(4, page(RecommendFragment.class).adapter.getCount());
    }

    @Test
    public void aVerticalSwipeStartingOnTheBannerScrollsThePage() throws Exception {
        RecommendFragment page = page(RecommendFragment.class);
        int[] banner = new int[2], frame = new int[2];
        page.topPager.getLocationInWindow(banner);
        page.refreshLayout.getLocationInWindow(frame);
        // Centre of the banner in the refresh layout's coordinates: window positions subtracted,
        // plus half the size; e.g. banner at y 300, frame at y 100 and height 400 give y 400.
        float x = banner[0] - frame[0] + page.topPager.getWidth() / 2f;
        float y = banner[1] - frame[1] + page.topPager.getHeight() / 2f;
        // 22 events: a down at i 0, moves for 1 to 20, an up at 21, each 4 px higher, so 84 px
        // upward in all, starting on the banner.
        for (int i = 0; i <= 21; i++) {
            long now = SystemClock.uptimeMillis();
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 21 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y - 4 * i, 0);
            page.refreshLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        // The scroll view moved, so the vertical drag was not kept by the banner pager.
        assertTrue(page.scrollView.getScrollY() > 0);
    }

    @Test
    public void latestPageShowsGridLoadsMoreAndOpensTaps() throws Exception {
        LatestPageFragment page = page(LatestPageFragment.class);
        assertEquals(4, page.gridAdapter.getCount());
        AppInfoItem first = (AppInfoItem) page.gridAdapter.getItem(0);
        assertEquals("Rainy Window", first.name);

        pullUp(page.refreshLayout);
        // The second page adds three items, the last of them at index 6.
        assertEquals(7, page.gridAdapter.getCount());
        assertEquals(IMAGES + "happysunday.jpg", ((AppInfoItem) page.gridAdapter.getItem(6)).imageUrl);

        page.gridView.performItemClick(null, 0, 0);
        assertOpensPreview(first);

        // Download on drag-loaded items: a market link opens the store, an APK link is downloaded.
        AppImageAdapter grid = new AppImageAdapter(activity, PageType.LATEST_PAGE.getValue(),
                E3dWallpaperBaseActivity.downloadHelper, page.gridView, page.appInfoList, 0, 0);
        // A fresh adapter over the page's list with progress bars shown, so each cell's bar can
        // take a click.
        grid.setShowProgress(true);
        int bar = page.resourceHelper.getViewId("progressBarStrip");
        // Binds the first six cells and clicks the bar only in cells 4 and 5, the drag-loaded
        // ones: one has a market link and opens the store, the other has an APK link and is
        // downloaded.
        for (int i = 0; i < 6; i++) {
            View cell = grid.getView(i, null, page.gridView);
            if (i >= 4) {
                cell.findViewById(bar).performClick();
            }
        }
        assertEquals("market://details?id=com.bririlor.lwp.starrynight", nextStarted().getDataString());
        assertEquals("http://www.store.example/apk/com.bririlor.lwp.deepblue.apk", downloaded("com.bririlor.lwp.deepblueApkDLID"));
    }

    @Test
    public void aLoadMoreThatFailsIsAskedForAgainOnTheNextPull() throws Exception {
        LatestPageFragment page = page(LatestPageFragment.class);
        // With the server stopped the load-more fails and the count stays at the first page's
        // four.
        StoreServer.stop();
        pullUp(page.refreshLayout);
        assertEquals(4, page.gridAdapter.getCount());
        StoreServer.start();
        // The failed page is requested again rather than skipped: the same three items and last
        // image arrive.
        pullUp(page.refreshLayout);
        assertEquals(7, page.gridAdapter.getCount());
        assertEquals(IMAGES + "happysunday.jpg", ((AppInfoItem) page.gridAdapter.getItem(6)).imageUrl);
    }

    @Test
    public void morePagesStopAtTheCapThenThePromotionDialogShows() throws Exception {
        // A limit of one extra page with the prompt off: the first pull adds three, the second
        // none, and no download dialog shows.
        WallpaperConfig.pageLimit = 1;
        WallpaperConfig.storePromptAtPageLimit = false;
        LatestPageFragment page = page(LatestPageFragment.class);
        pullUp(page.refreshLayout);
        pullUp(page.refreshLayout);
        assertEquals(7, page.gridAdapter.getCount());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DownloadDialog);

        WallpaperConfig.storePromptAtPageLimit = true;
        WallpaperConfig.guideEnabled = true;
        // The latest page's pulls already raised the static count, so it is zeroed before the
        // recommend page loads.
        WallpaperConfig.loadedPages = 0;
        RecommendFragment recommend = page(RecommendFragment.class);
        assertNotNull(E3dWallpaperBaseActivity.appStoreItem);
        pullUp(recommend.refreshLayout);
        pullUp(recommend.refreshLayout);
        // 4 + 2: the second pull adds nothing, and the download dialog is the latest one shown.
        assertEquals(6, recommend.adapter.getCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
    }

    @Test
    public void gameIntroPageShowsDetailsWallpapersAndScreenshots() throws Exception {
        // 2 makes the main screen show the game-intro page.
        WallpaperConfig.recommendPageType = 2;
        GameIntroFragment page = page(GameIntroFragment.class);
        assertTrue(page.descText.getText().toString().contains("Koi that follow your finger"));
        assertEquals(6, page.wallpaperAdapter.getCount());
        assertEquals(3, page.imageAdapter.getCount());
        assertEquals("Download", page.downloadButton.getText().toString());

        // The tabs switch between the wallpapers and the screenshots.
        page.imageRadio.performClick();
        assertEquals(View.VISIBLE, page.imageList.getVisibility());
        assertEquals(View.GONE, page.wallpaperList.getVisibility());
        // Tapping screenshot 1 opens the gallery at index 1 with the screenshot URLs in order.
        page.imageList.performItemClick(null, 1, 1);
        Intent gallery = nextStarted();
        assertEquals(E3dGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(1, gallery.getIntExtra("index", -1));
        assertEquals(IMAGES + "koipond_2.jpg", gallery.getStringArrayListExtra("images").get(1));

        page.wallpaperList.performItemClick(null, 0, 0);
        assertOpensPreview((AppInfoItem) page.wallpaperAdapter.getItem(0));

        // Back on the second pager page returns to the first.
        page.pager.setCurrentItem(1);
        page.getView().findViewById(page.resourceHelper.getViewId("back")).performClick();
        assertEquals(0, page.pager.getCurrentItem());
    }

    @Test
    public void aGameIntroPageTheSystemRecreatesLoadsAndShowsItsProgress() throws Exception {
        activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
        // Created the way the system recreates a fragment, by class name with no arguments, then
        // attached to the content view.
        GameIntroFragment page = (GameIntroFragment) Fragment.instantiate(activity, GameIntroFragment.class.getName());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        // Commits now so the fragment has its view before the requests run.
        activity.getSupportFragmentManager().executePendingTransactions();
        RequestRunner.run();
        assertEquals(6, page.wallpaperAdapter.getCount());
        // A null argument still shows the progress dialog.
        page.showProgress(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.pager.setCurrentItem(1);
        page.getView().findViewById(page.resourceHelper.getViewId("back")).performClick();
        assertEquals(0, page.pager.getCurrentItem());
    }
}

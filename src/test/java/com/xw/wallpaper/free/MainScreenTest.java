/*
 * Opens HappySundayActivity while StoreServer runs, with the server started before each test and
 * stopped after it. RequestRunner executes the queued requests before any check. The tests cover
 * the pager, titles, views and drawer list shown at start. They check that a changed drawer-app
 * digest raises the red spot until the drawer opens and that a reopen keeps it cleared. They also
 * check the first-run-of-the-day flag and the capped recommend-tip counter. The controller field
 * holds the latest screen so teardown can pause and stop it.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.stubs.StoreServer;
import com.prisanex.setting.WallpaperConfig;
import com.xw.datadroid.RequestRunner;
import com.xw.util.ResourceHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen opens with its preview page, titles, store pages and the drawer's app list. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    ActivityController<HappySundayActivity> controller;

    /**
     * The preferences the screen keeps its wallpaper config in. Tests seed them before open and
     * read them after.
     */
    static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences_wallpaper_config", Context.MODE_PRIVATE);
    }

    /**
     * Sets the screen up, then runs pending requests so server answers are applied before any
     * check. It replaces the controller kept for teardown.
     */
    E3dWallpaperBaseActivity open() throws Exception {
        controller = Robolectric.buildActivity(HappySundayActivity.class).setup();
        RequestRunner.run();
        return controller.get();
    }

    View find(E3dWallpaperBaseActivity activity, String id) {
        return activity.findViewById(ResourceHelper.getInstance(activity).getViewId(id));
    }

    @Before
    public void startServer() throws Exception {
        StoreServer.start();
    }

    @After
    public void stopServer() {
        // null when a test fails before open. Only the latest screen is stopped here, so tests
        // that reopen stop the earlier screen themselves first.
        if (controller != null) {
            controller.pause().stop();
        }
        StoreServer.stop();
    }

    @Test
    public void opensWithPreviewTitlesPagesAndTheDrawerAppList() throws Exception {
        E3dWallpaperBaseActivity activity = open();
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(3, activity.titleStrip.titleView.getChildCount());
        assertEquals("Preview", activity.pagerAdapter.getPageTitle(0));
        assertNotNull(activity.glSurfaceView);
        // The renderer starts from a packaged scene whose path ends in .zip. At start the share
        // view is GONE, while setting, logo and tip are visible.
        assertTrue(activity.renderer.mSettingItem.path.endsWith(".zip"));
        assertEquals(View.VISIBLE, find(activity, "setting").getVisibility());
        assertEquals(View.GONE, find(activity, "share").getVisibility());
        assertEquals(View.VISIBLE, find(activity, "imageLogo").getVisibility());
        assertEquals(View.VISIBLE, find(activity, "rlTip").getVisibility());
        ListView menu = (ListView) find(activity, "menu_list");
        assertEquals(3, menu.getAdapter().getCount());
    }

    @Test
    public void aChangedAppListShowsTheRedSpotUntilTheDrawerOpens() throws Exception {
        // The stored digest is seeded as "old" and the spot as off. Opening must write a different
        // digest and show the spot.
        config().edit().putString("drawer_app_digest", "old").putBoolean("drawer_ctlbtn_spot", false).commit();
        E3dWallpaperBaseActivity activity = open();
        assertTrue(activity.drawerSpotShown);
        String digest = config().getString("drawer_app_digest", "old");
        assertFalse("old".equals(digest));
        // Robolectric does not run the drawer's slide, so the drawer's listener hears it opened here.
        activity.drawerLayout.openDrawer(activity.drawerContainer);
        new DrawerSpotListener(activity).onDrawerOpened(activity.drawerContainer);
        // Opening the drawer stores the spot as off, so the reopen below must not show it even
        // though the digest was changed.
        assertFalse(config().getBoolean("drawer_ctlbtn_spot", true));
        controller.pause().stop();
        activity = open();
        assertFalse(activity.drawerSpotShown);
    }

    @Test
    public void firstRunOfTheDayAndTheRecommendTipCounter() throws Exception {
        // A stored last-run date of 0 makes this open the first of the day. The date it saves
        // makes the second open below not the first.
        config().edit().putInt("wp_last_run_date", 0).commit();
        E3dWallpaperBaseActivity activity = open();
        assertTrue(activity.isFirstRunToday());
        // With the limit at 2, page 1 is entered three times but the counter stops at 2. The limit
        // is put back to 0 in finally whether the asserts pass or not.
        WallpaperConfig.recommendTipLimit = 2;
        try {
            activity.viewPager.setCurrentItem(1);
            activity.viewPager.setCurrentItem(0);
            activity.viewPager.setCurrentItem(1);
            activity.viewPager.setCurrentItem(0);
            activity.viewPager.setCurrentItem(1);
            assertEquals(1, activity.currentPage);
            assertEquals(2, config().getInt("recommend_page_tip_count", 0));
        } finally {
            WallpaperConfig.recommendTipLimit = 0;
        }
        controller.pause().stop();
        activity = open();
        assertFalse(activity.isFirstRunToday());
    }
}

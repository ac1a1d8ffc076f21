/*
 * open() starts StoreServer, sets up HappySundayActivity and runs the requests it queues at start.
 * It then registers a picker activity for ACTION_CHANGE_LIVE_WALLPAPER, so the apply intent
 * resolves in the package manager. The first test clicks the apply view and follows the picker
 * intent and the reports it sends. The second turns on the store prompt and checks that a dialog
 * takes the picker's place.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.lwp.happysunday.HappySundayWallpaper;
import com.bririlor.stubs.StoreServer;
import com.prisanex.setting.WallpaperConfig;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.RequestRunner;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.recommend.DownloadDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Apply reports the action and opens the system live-wallpaper picker on this wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
    E3dWallpaperBaseActivity activity;

    @Before
    public void open() throws Exception {
        StoreServer.start();
        activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
        RequestRunner.run();
        // A picker component is registered with a matching intent filter, so the apply intent has
        // an activity to resolve to.
        ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "LiveWallpaperChange");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(picker,
                new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER));
    }

    @After
    public void close() {
        // The prompt test sets these statics, so they are reset here to keep later tests on the
        // plain apply path.
        WallpaperConfig.storePromptEnabled = false;
        E3dWallpaperBaseActivity.appStoreItem = null;
        StoreServer.stop();
    }

    void clickApply() {
        activity.findViewById(ResourceHelper.getInstance(activity).getViewId("apply")).performClick();
    }

    @Test
    public void applyReportsAndOpensThePickerOnThisWallpaper() throws Exception {
        clickApply();
        // The picker is started for a result, and its component extra names this app's wallpaper
        // service in this package.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        ComponentName wallpaper = picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(HappySundayWallpaper.class.getName(), wallpaper.getClassName());
        assertEquals("com.bririlor.lwp.happysunday", wallpaper.getPackageName());
        // Apply finishes the activity once the picker has been started.
        assertTrue(activity.isFinishing());
        // Runs the queued reports; a single apply sends both an APPLY_WALLPAPER and a
        // SET_AS_WALLPAPER action.
        RequestRunner.run();
        assertTrue(StoreServer.stats().stream().anyMatch(s -> s.opStatus == ActionType.APPLY_WALLPAPER.getValue()));
        assertTrue(StoreServer.stats().stream().anyMatch(s -> s.opStatus == ActionType.SET_AS_WALLPAPER.getValue()));
    }

    @Test
    public void theStorePromptComesFirstWhereEnabled() throws Exception {
        // The prompt needs a store item, which is fetched from the server through the app's own
        // request.
        E3dWallpaperBaseActivity.appStoreItem = RequestRunner.execute(RequestFactory.createAppStoreRequest()).getParcelable("appStoreDetail");
        WallpaperConfig.storePromptEnabled = true;
        clickApply();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DownloadDialog && prompt.isShowing());
        // While the prompt is shown, no picker is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}

/*
 * Opens the main screen while StoreServer runs and checks what the startup and UI config answers
 * change. Teardown resets the static config flags and appStoreItem that the tests set, so they do
 * not carry into later tests. One test checks the saved startup values, the more-ad link, and the
 * update dialog offering 0.5.0 queuing one apk download. One checks that back shows the store-app
 * prompt without leaving. One checks that an answer hiding the recommend page leaves two pages, is
 * kept across opens, and is undone by a fresh config request.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.stubs.StoreServer;
import com.prisanex.setting.UISettings;
import com.prisanex.setting.WallpaperConfig;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.RequestRunner;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.recommend.DownloadDialog;
import com.xw.wallpaper.recommend.LatestPageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Startup data and the UI config, from the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupDataTest {

    /**
     * Static so the same open works for every test. Queued requests run before the screen is
     * returned.
     */
    static E3dWallpaperBaseActivity open() throws Exception {
        E3dWallpaperBaseActivity activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
        RequestRunner.run();
        return activity;
    }

    @Before
    public void startServer() throws Exception {
        StoreServer.start();
    }

    @After
    public void stopServer() {
        WallpaperConfig.guideEnabled = false;
        WallpaperConfig.exitPromptEnabled = false;
        E3dWallpaperBaseActivity.appStoreItem = null;
        StoreServer.stop();
    }

    @Test
    public void startupDataIsKeptAndANewerVersionIsOfferedAndDownloaded() throws Exception {
        WallpaperConfig.guideEnabled = true;
        E3dWallpaperBaseActivity activity = open();
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(PreferenceUtils.getString(app, "shareUrl", "").endsWith("pid=com.bririlor.lwp.happysunday"));
        assertEquals("http://www.store.example/more", PreferenceUtils.getString(app, "moreAdUrl", ""));
        // The store package comes from the startup answer, both in the static appStoreItem and in
        // the appStorePkgName preference.
        assertEquals("com.bririlor.appstore.myshare", E3dWallpaperBaseActivity.appStoreItem.packageName);
        assertEquals("com.bririlor.appstore.myshare", PreferenceUtils.getString(app, "appStorePkgName", ""));

        ResourceHelper res = ResourceHelper.getInstance(activity);
        View moreAd = activity.findViewById(res.getViewId("imageViewAdsPromotion"));
        assertEquals(View.VISIBLE, moreAd.getVisibility());
        moreAd.performClick();
        assertEquals("http://www.store.example/more", shadowOf(activity).getNextStartedActivity().getDataString());

        // The update dialog is already showing after open. OK must queue exactly one
        // DownloadManager request, for the app's own apk.
        assertTrue(activity.updateDialog.isShowing());
        TextView info = (TextView) activity.updateDialog.findViewById(res.getViewId("dialog_info"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("0.5.0"));
        activity.updateDialog.findViewById(res.getViewId("dialog_btn_ok")).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("com.bririlor.lwp.happysunday.apk"));
    }

    @Test
    public void theExitPromptShowsTheStoreAppBeforeLeaving() throws Exception {
        // The store item is fetched synchronously before open, so the exit prompt has something to
        // show.
        E3dWallpaperBaseActivity.appStoreItem = RequestRunner.execute(RequestFactory.createAppStoreRequest()).getParcelable("appStoreDetail");
        E3dWallpaperBaseActivity activity = open();
        // The flag is set after open, so it is read only when back is pressed.
        WallpaperConfig.exitPromptEnabled = true;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DownloadDialog && prompt.isShowing());
        // the back key's release leaves the screen to the prompt
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    /**
     * Collects the classes of fragments that are added and not detached. Null entries are skipped
     * because the support FragmentManager's list can hold them.
     */
    static Set<Class<?>> shownPages(E3dWallpaperBaseActivity activity) {
        Set<Class<?>> pages = new HashSet<Class<?>>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page != null && page.isAdded() && !page.isDetached()) {
                pages.add(page.getClass());
            }
        }
        return pages;
    }

    @Test
    public void theUiConfigAnswerSetsAndKeepsWhichPagesShow() throws Exception {
        E3dWallpaperBaseActivity activity = open();
        activity.viewPager.setCurrentItem(2);
        UISettings answer = new UISettings();
        answer.showRecommendPage = false;
        Bundle result = new Bundle();
        result.putParcelable("appUIConfig", answer);
        // the answer reaching the open main screen, as in an app that sets resetOnStart
        activity.onRequestFinished(RequestFactory.createConfigRequest(), result);
        activity.viewPager.setCurrentItem(1);
        assertEquals(2, activity.titleStrip.titleView.getChildCount());
        // Only the preview and latest pages remain attached after the answer.
        assertEquals(new HashSet<Class<?>>(Arrays.asList(PreviewFragment.class, LatestPageFragment.class)), shownPages(activity));

        activity = open();
        // A reopen starts with two pages because the hiding answer was kept. A fresh config
        // request from the server brings the third page back, both on this screen and on the next
        // open.
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        activity.addRequest(RequestFactory.createConfigRequest());
        RequestRunner.run();
        activity.viewPager.setCurrentItem(2);
        assertEquals(3, shownPages(activity).size());
        assertEquals(3, open().viewPager.getAdapter().getCount());
    }
}

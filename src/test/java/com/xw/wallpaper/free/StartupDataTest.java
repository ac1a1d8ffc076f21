package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.stubs.StoreServer;
import com.prisanex.setting.WallpaperConfig;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.RequestRunner;
import com.xw.util.PreferenceUtils;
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

/** J15 startup data and J22 the UI config, from the store server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartupDataTest {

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
        assertEquals("com.bririlor.appstore.myshare", E3dWallpaperBaseActivity.appStoreItem.packageName);
        assertEquals("com.bririlor.appstore.myshare", PreferenceUtils.getString(app, "appStorePkgName", ""));

        assertTrue(activity.updateDialog.isShowing());
        ResourceHelper res = ResourceHelper.getInstance(activity);
        TextView info = (TextView) activity.updateDialog.findViewById(res.getViewId("dialog_info"));
        assertTrue(info.getText().toString(), info.getText().toString().contains("0.5.0"));
        activity.updateDialog.findViewById(res.getViewId("dialog_btn_ok")).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("com.bririlor.lwp.happysunday.apk"));
    }

    @Test
    public void theExitPromptShowsTheStoreAppBeforeLeaving() throws Exception {
        E3dWallpaperBaseActivity.appStoreItem = RequestRunner.execute(RequestFactory.createGuideRequest()).getParcelable("appStoreDetail");
        E3dWallpaperBaseActivity activity = open();
        WallpaperConfig.exitPromptEnabled = true;
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof DownloadDialog && prompt.isShowing());
    }

    @Test
    public void theUiConfigAnswerSetsAndKeepsWhichPagesShow() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_wallpaper_config", Context.MODE_PRIVATE).edit()
                .putBoolean("wp_config_is_set", true).putBoolean("wp_show_drawer_page", true)
                .putBoolean("wp_show_recommend_page", true).putBoolean("wp_show_latest_page", false).commit();
        E3dWallpaperBaseActivity activity = open();
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        activity.addRequest(RequestFactory.createConfigRequest());
        RequestRunner.run();
        assertTrue(WallpaperConfig.showLatestPage);
        assertEquals(3, open().viewPager.getAdapter().getCount());
    }
}

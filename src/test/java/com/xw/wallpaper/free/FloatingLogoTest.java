/*
 * Extends LiveWallpaperRun for its firstFrame, engine and onRenderThread helpers. The first test
 * hides and shows the engine so the wallpaper restarts the floating-logo service, then builds that
 * service from the recorded start intent while StoreServer runs. It drags the logo to check that
 * it snaps to the right edge, and taps it to check that the app opens, one logo click reaches the
 * server and a store download id is saved. Hiding the wallpaper at the end must stop that same
 * service. The second test installs the store package and its apk beforehand, and checks that
 * checkApk then starts no activity and queues no download.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.lwp.happysunday.HappySundayEtService;
import com.bririlor.lwp.happysunday.LiveWallpaperRun;
import com.bririlor.stubs.StoreServer;
import com.xw.datadroid.RequestRunner;
import com.xw.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

/** The live wallpaper runs the floating logo; a drag snaps it to an edge, a tap opens the app, records the click and fetches the store app. */
@RunWith(RobolectricTestRunner.class)
public class FloatingLogoTest extends LiveWallpaperRun {

    /**
     * Sends one synthetic touch whose down time and event time are both now. The event goes back
     * to MotionEvent's pool after dispatch, so it must not be kept.
     */
    void touch(ElephantService service, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        service.floatView.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theLogoFollowsTheWallpaperAndATapOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        firstFrame();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        onRenderThread(() -> { });
        // Drops one stopped-service record, so the check at the end sees the stop caused by the
        // final hide.
        shadowOf(app).getNextStoppedService();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(HappySundayEtService.class.getName(), start.getComponent().getClassName());

        // StoreServer runs before the service is created and is stopped in finally, so a failed
        // assertion does not leave it running for later tests.
        StoreServer.start();
        ServiceController<HappySundayEtService> controller = Robolectric.buildService(HappySundayEtService.class, start).create();
        try {
            ElephantService service = controller.get();
            assertTrue(service.floatView.isAttachedToWindow());
            // Drags from (10,10) to (400,300) and releases. layoutParams.x must then be
            // visibleFrame.right minus the logo's measured width, so the logo sits flush with the
            // right edge.
            touch(service, MotionEvent.ACTION_DOWN, 10, 10);
            touch(service, MotionEvent.ACTION_MOVE, 400, 300);
            touch(service, MotionEvent.ACTION_UP, 400, 300);
            assertEquals(service.visibleFrame.right - service.floatView.getMeasuredWidth(), service.layoutParams.x);

            // Down at (10,10) and up at (11,11) move one pixel on each axis, which the asserts
            // below show is handled as a tap, not a drag.
            touch(service, MotionEvent.ACTION_DOWN, 10, 10);
            touch(service, MotionEvent.ACTION_UP, 11, 11);
            assertEquals(HappySundayActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // Runs the requests the tap queued so the click count reaches the server.
            RequestRunner.run();
            assertEquals(1, StoreServer.logoClicks());
            String store = service.getString(service.resourceHelper.getStringId("appstore_pkg"));
            // The id is stored under the store package name plus "ApkDLID". The default -1 means
            // no entry, so a value of 0 or more proves a download was queued.
            assertTrue(PreferenceUtils.getLong(service, store + "ApkDLID", -1L) >= 0);
        } finally {
            controller.destroy();
            StoreServer.stop();
        }
        // After the service is destroyed, hiding the wallpaper must stop the same component the
        // earlier show started.
        engine.onVisibilityChanged(false);
        onRenderThread(() -> { });
        assertEquals(start.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
    }

    @Test
    public void theStoreAppInstalledFromTheLogosLinkIsFoundAndNotFetchedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store package is both installed (versionCode 12) and given as the archive info of an
        // apk under com.xiangwen/ in external storage, so both checks find the same version.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.bririlor.appstore.myshare";
        store.versionCode = 12;
        shadowOf(app.getPackageManager()).installPackage(store);
        File apk = new File(Environment.getExternalStorageDirectory(), "com.xiangwen/" + store.packageName + ".apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), store);
        ServiceController<HappySundayEtService> controller = Robolectric.buildService(HappySundayEtService.class).create();
        try {
            ((ElephantService) controller.get()).checkApk();
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        } finally {
            controller.destroy();
        }
    }
}

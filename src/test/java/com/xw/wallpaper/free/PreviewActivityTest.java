/*
 * Opens HappySundayPreviewActivity the way a tapped store item does, with item fields in
 * preferences and an AppInfoItem in the BUNDLE extra, and completes its downloads through finish.
 * The first test follows the zip download into 3Dstore/ until the GL view replaces the preview
 * image. The renderer's surface callback, run on the GL thread, must then make the engine create a
 * Zip scene for that file. The second test follows the apk. The tip starts the download, the
 * finished file goes to the installer, and the tip installs that same file again. Once a launcher
 * activity for the package exists, a reopened preview's tip starts it.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririlor.lwp.happysunday.EngineLog;
import com.bririlor.lwp.happysunday.HappySundayPreviewActivity;
import com.bririlor.lwp.happysunday.R;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * A store item's preview screen. Robolectric's DownloadManager does not download: the test
 * writes the file and marks the download done. Robolectric has no EGL, so the GL view's thread runs
 * queued work but never gets a surface: the test runs the renderer's surface callback on that thread,
 * as the thread does once it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    /**
     * The store item's package. The preference values, download-id keys, file names and launcher
     * component are all built from it.
     */
    private static final String PKG = "com.bririlor.lwp.koipond";
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * The last opened screen. open replaces it, so close always tears down the latest one.
     */
    private ActivityController<HappySundayPreviewActivity> controller;

    /** Opens the preview as a store item's tap does: the item in the preferences and the extras. */
    private HappySundayPreviewActivity open(boolean isPreview) {
        AppInfoItem item = new AppInfoItem();
        item.resId = 106;
        item.packageName = PKG;
        PreferenceUtils.put(app, "packageName", PKG);
        PreferenceUtils.put(app, "wallpaperName", "Koi Pond");
        PreferenceUtils.put(app, "previewUrl", "http://www.store.example/images/koipond.jpg");
        PreferenceUtils.put(app, "previewshareUrl", "http://www.store.example/apk/" + PKG + ".apk");
        PreferenceUtils.put(app, "previewZipUrl", "http://www.store.example/zip/" + PKG + ".zip");
        // true makes open queue the zip download at once, and false leaves the tip offering
        // install, as the two tests show.
        PreferenceUtils.put(app, "isPreview", isPreview);
        Bundle bundle = new Bundle();
        bundle.putParcelable("APP_INFO", item);
        Intent intent = new Intent(app, HappySundayPreviewActivity.class).putExtra("BUNDLE", bundle);
        // setup runs create through resume, so any download the screen starts on open is already
        // queued when this returns.
        controller = Robolectric.buildActivity(HappySundayPreviewActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private String tip(LWPPreviewActivity activity) {
        return ((TextView) activity.findViewById(R.id.textTip)).getText().toString();
    }

    /** Writes the file DownloadManager would have written, marks it done and broadcasts the completion. */
    private File finish(String idKey) throws Exception {
        // The screen stores each DownloadManager id in preferences under the key, which is how the
        // helper finds the queued request.
        long id = PreferenceUtils.getLong(app, idKey, -1L);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        File file = new File(request.getDestination().getPath());
        shadowOf(dm).getRequest(id).setTitle(file.getName()); // Android's default title; Robolectric has none
        file.getParentFile().mkdirs();
        // The empty file stands in at the request's own destination path. createNewFile returning
        // true proves nothing was there before.
        assertTrue(file.createNewFile());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the main looper so the completion broadcast has been handled before the helper
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }

    @Test
    public void theDownloadedZipIsPreviewedLiveByTheEngine() throws Exception {
        final LWPPreviewActivity activity = open(true);
        assertEquals("Koi Pond", ((TextView) activity.findViewById(R.id.textTitle)).getText().toString());
        assertNotNull(activity.previewImage.getDrawable());
        assertEquals(app.getString(R.string.ingeneratingpreview), tip(activity));
        long id = PreferenceUtils.getLong(app, PKG + "ZipDLID", -1L);
        // The zip request's uri must be the previewZipUrl seeded in open.
        assertEquals("http://www.store.example/zip/" + PKG + ".zip", shadowOf(shadowOf(dm).getRequest(id)).getUri().toString());

        File zip = finish(PKG + "ZipDLID");
        assertEquals(new File(root, "3Dstore/" + PKG + ".zip"), zip);
        RelativeLayout main = (RelativeLayout) activity.findViewById(R.id.rl_main);
        // The GL view becomes the first child of rl_main, so it lies below the other children. The
        // preview image is hidden and the tip moves on to install.
        assertSame(activity.glView, main.getChildAt(0));
        assertEquals(View.GONE, activity.previewImage.getVisibility());
        assertEquals(app.getString(R.string.install), tip(activity));

        // Only engine lines logged after the mark are searched. The expected line has an empty
        // manifest and ends with the renderer's native class id.
        int mark = EngineLog.mark();
        EngineLog.onGlThread(activity.glView, new Runnable() {
            @Override
            public void run() {
                activity.renderer.onSurfaceCreated(null, null);
            }
        });
        String scene = "engine: createScene scene=Zip path=" + zip.getPath() + " manifest= nid=" + activity.renderer.mNativeClassId;
        assertTrue(EngineLog.since(mark).toString(), EngineLog.since(mark).contains(scene));
    }

    @Test
    public void theTipDownloadsInstallsThenStartsTheApp() throws Exception {
        LWPPreviewActivity activity = open(false);
        assertEquals(app.getString(R.string.install), tip(activity));
        // The first tap queues the apk download and switches the tip to the downloading text.
        activity.tipView.performClick();
        assertEquals(app.getString(R.string.indownload), tip(activity));

        // The finished apk goes to the installer at once, and the tip installs that same file.
        String apk = finish(PKG + "ApkDLID").getPath();
        assertEquals(apk, shadowOf(app).getNextStartedActivity().getData().getPath());
        assertEquals(app.getString(R.string.install), tip(activity));
        activity.tipView.performClick();
        assertEquals(apk, shadowOf(app).getNextStartedActivity().getData().getPath());
        // The screen is closed first so that the reopen below builds a new one. The package
        // manager then gets a MAIN/LAUNCHER activity for the package so the package counts as
        // installed.
        close();

        // Installed: reopened, the tip starts the app the preview was opened for.
        ComponentName launcher = new ComponentName(PKG, PKG + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        activity = open(false);
        assertEquals(app.getString(R.string.start_wallpaper), tip(activity));
        activity.tipView.performClick();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());
    }
}

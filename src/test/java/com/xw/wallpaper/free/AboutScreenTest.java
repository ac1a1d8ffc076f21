/*
 * open() builds and fully sets up E3dAboutActivity, and click() finds a row by view name through
 * the activity's resourceHelper and clicks it. The tests then check what each click started:
 * either an activity intent or, when an appStoreUrl is stored, a DownloadManager request whose id
 * the activity keeps in preferences.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.xw.util.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** The about screen's store row, info row and vendor link. */
@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {

    E3dAboutActivity open() {
        return Robolectric.buildActivity(E3dAboutActivity.class).setup().get();
    }

    void click(E3dAboutActivity activity, String id) {
        activity.findViewById(activity.resourceHelper.getViewId(id)).performClick();
    }

    @Test
    public void rowsOpenTheStoreTheInfoPageAndTheVendorSite() {
        E3dAboutActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        click(activity, "download_myshare");
        // With no stored appStoreUrl, the store row opens the store app's market page through
        // ACTION_VIEW.
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.examplestore.appstore.myshare", store.getDataString());
        click(activity, "info");
        assertEquals(E3dMyShareInfoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(activity, "xiangwen_link");
        assertEquals("http://www.vendor.example", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void aStoreLinkOutsideTheMarketIsDownloaded() {
        String url = "http://www.store.example/apk/store.apk";
        // A plain http URL, rather than a market link, makes the row download the apk instead of
        // opening a page.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "appStoreUrl", url);
        E3dAboutActivity activity = open();
        click(activity, "download_myshare");
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The activity keeps the download id under the store package name plus ApkDLID; if no id
        // was stored, −1 comes back and matches no request.
        long id = PreferenceUtils.getLong(activity, activity.appStorePkg + "ApkDLID", -1L);
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
    }

    @Test
    public void aBrokenStoreApkIsDeletedAndDownloadedAgain() throws Exception {
        String url = "http://www.store.example/apk/store.apk";
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "appStoreUrl", url);
        E3dAboutActivity activity = open();
        // An apk file with bad content is placed where the row looks for an already downloaded
        // store apk.
        File apk = new File(Environment.getExternalStorageDirectory(), "com.xiangwen/" + activity.appStorePkg + ".apk");
        apk.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(apk);
        out.write("not an apk".getBytes());
        out.close();
        click(activity, "download_myshare");
        // The bad file is removed, and the download is queued again below.
        assertFalse(apk.exists());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = PreferenceUtils.getLong(activity, activity.appStorePkg + "ApkDLID", -1L);
        assertEquals(url, shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
    }
}

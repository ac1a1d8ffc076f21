/*
 * Exercises the app list and store grid adapters against a local store server and Robolectric's
 * DownloadManager. Clicking a cell's progress bar enqueues a download, and the test then edits the
 * shadow request's status and sizes. A change notified on DownloadTaskManager.DOWNLOADS_URI makes
 * the registered observer refresh the views. A completion broadcast or a successful status turns a
 * cell to Install and starts a package-archive VIEW intent, and once the package is installed,
 * rebuilding the view shows Installed. The receiver and observer are registered before each test
 * and removed after it.
 */
package com.xw.applist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.bririlor.client.thrift.PageType;
import com.bririlor.stubs.StoreServer;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.RequestRunner;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.DownloadTaskManager;
import com.xw.view.HorizontalListView;
import com.xw.view.XWProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The drawer list and the store grid download apps through DownloadManager, show progress, install, show "installed". */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own task manager on the
     * Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
    private final DownloadTaskManager tasks = new DownloadTaskManager(app);

    @Before
    public void setUp() throws Exception {
        StoreServer.start();
        // The receiver and the observer must be registered before the tests broadcast completion
        // or notify changes, because those are the events they react to.
        tasks.registerCompleteReceiver();
        tasks.registerObserver();
    }

    @After
    public void tearDown() {
        // Removes both listeners, so broadcasts and changes from a later test do not reach this
        // task manager.
        tasks.unregisterCompleteReceiver();
        tasks.unregisterObserver();
        StoreServer.stop();
    }

    /**
     * The tests take download ids in enqueue order starting at 0, so request(0) is the download
     * from the first click.
     */
    private ShadowDownloadManager.ShadowRequest request(long id) {
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        request.setTitle("app.apk"); // DownloadManager titles a download by its file; Robolectric's has no title
        return shadowOf(request);
    }

    /**
     * The total is fixed at 2048 bytes, so 512 done shows as 25% and 1024 done as progress 50.
     */
    private static void progress(ShadowDownloadManager.ShadowRequest request, long done) {
        request.setStatus(DownloadManager.STATUS_RUNNING);
        request.setTotalSize(2048);
        request.setBytesSoFar(done);
    }

    /** The file DownloadManager would have written, and the download marked done. */
    private static void finish(ShadowDownloadManager.ShadowRequest request) throws Exception {
        // Writes 2048 bytes at the request's destination to match the total, and only then marks
        // the download successful.
        File apk = new File(request.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        progress(request, 2048);
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    /**
     * Takes the next started activity, which must be a VIEW of the downloaded file typed as an
     * APK. The package is then marked installed, so the next getView can show Installed.
     */
    private void assertInstalls(ShadowDownloadManager.ShadowRequest request, String packageName) {
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(request.getDestination(), install.getData());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void drawerRowDownloadsShowsProgressInstallsAndShowsInstalled() throws Exception {
        // Positions 0 to 2 are built first because the test reaches each row through the holder
        // the adapter keeps for its position.
        ArrayList<AppInfoItem> apps = RequestRunner.execute(RequestFactory.createAppListRequest()).getParcelableArrayList("appList");
        ListView list = new ListView(app);
        AppListAdapter adapter = new AppListAdapter(app, tasks, list, apps);
        for (int i = 0; i < 3; i++) {
            adapter.getView(i, null, list);
        }
        ViewHolder first = (ViewHolder) adapter.holders.get(0);
        ViewHolder row = (ViewHolder) adapter.holders.get(2);
        assertEquals("Download", row.downloadText.getText().toString());

        // Clicking row 2 enqueues the first download, id 0, for that app's URL.
        row.progress.performClick();
        ShadowDownloadManager.ShadowRequest request = request(0);
        assertEquals(apps.get(2).downloadUrl, request.getUri().toString());
        progress(request, 512);
        // The change notice plus an idle main looper lets the observer read 512 of 2048 and write
        // 25% into row 2. Row 0 must stay at Download.
        app.getContentResolver().notifyChange(DownloadTaskManager.DOWNLOADS_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("25%", row.downloadText.getText().toString());
        assertEquals("Download", first.downloadText.getText().toString());

        finish(request);
        // The download id is passed as a long extra, 0L, matching the id of request 0.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Install", row.downloadText.getText().toString());
        assertInstalls(request, apps.get(2).packageName);
        // The view is rebuilt after the package is installed, so the row now reads the installed
        // state.
        adapter.getView(2, null, list);
        assertEquals("Installed", row.downloadText.getText().toString());
    }

    @Test
    public void gridCellsShowTheirOwnProgressAndOneFinishedDownloadInstalls() throws Exception {
        ArrayList<AppInfoItem> apps = RequestRunner.execute(RequestFactory.getLatestAppsRequest().put("request_page", 1))
                .getParcelableArrayList("newList");
        GridView grid = new GridView(app);
        AppImageAdapter adapter = new AppImageAdapter(app, PageType.LATEST_PAGE.getValue(), tasks, grid, apps, 0, 0);
        adapter.setShowProgress(true);
        adapter.getView(0, null, grid);
        adapter.getView(1, null, grid);
        XWProgressBar first = ((GridItemHolder) adapter.holders.get(0)).progressBar;
        // Clicking cells 0 and 1 enqueues downloads 0 and 1 in that order.
        first.performClick();
        ((GridItemHolder) adapter.holders.get(1)).progressBar.performClick();

        // One change walks both downloads; the first finishes (and is dropped) during the walk.
        finish(request(0));
        // 1024 of 2048 gives cell 1 progress 50. No completion broadcast is sent here, so cell 0
        // must reach Install from its successful status alone.
        progress(request(1), 1024);
        app.getContentResolver().notifyChange(DownloadTaskManager.DOWNLOADS_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GridItemState.DOWNLOAD_SUCCESSED, ((GridItemState) adapter.itemStates.get(0)).state);
        assertEquals(50, ((GridItemState) adapter.itemStates.get(1)).progress);
        // buttonText is read by reflection because the test has no accessor for it.
        assertEquals("Install", ReflectionHelpers.getField(first, "buttonText"));
        assertInstalls(request(0), apps.get(0).packageName);
        adapter.getView(0, null, grid);
        assertEquals("Installed", ReflectionHelpers.getField(first, "buttonText"));
    }

    @Test
    public void rowsAskedBeyondTheBuiltOnesOrTheFirstListAreBuilt() throws Exception {
        ArrayList<AppInfoItem> apps = RequestRunner.execute(RequestFactory.createAppListRequest()).getParcelableArrayList("appList");
        ListView list = new ListView(app);
        AppListAdapter rows = new AppListAdapter(app, tasks, list, apps);
        // Position 2 is built before position 0, so a holder and state must exist for an index
        // beyond those built so far.
        rows.getView(2, null, list);
        rows.getView(0, null, list);
        assertEquals("Download", ((ViewHolder) rows.holders.get(2)).downloadText.getText().toString());
        // A longer list than the first one: its new rows have states too.
        AppListAdapter grown = new AppListAdapter(app, tasks, list, new ArrayList<AppInfoItem>(apps.subList(0, 1)));
        // setItems gives the full list to an adapter built with one item, so position 1 must still
        // get a state and show Download.
        grown.setItems(apps);
        grown.getView(0, null, list);
        grown.getView(1, null, list);
        assertEquals("Download", ((ViewHolder) grown.holders.get(1)).downloadText.getText().toString());

        GridView grid = new GridView(app);
        AppImageAdapter cells = new AppImageAdapter(app, PageType.LATEST_PAGE.getValue(), tasks, grid, apps, 0, 0);
        cells.setShowProgress(true);
        // Cell 2 is built and clicked before cell 0 is built. Cell 2 must stay in progress, and
        // cell 0 must start in the default state.
        cells.getView(2, null, grid);
        ((GridItemHolder) cells.holders.get(2)).progressBar.performClick();
        cells.getView(0, null, grid);
        assertEquals(GridItemState.DOWNLOAD_PROGRESSING, ((GridItemState) cells.itemStates.get(2)).state);
        assertEquals(GridItemState.DOWNLOAD_DEFAULT, ((GridItemState) cells.itemStates.get(0)).state);

        HorizontalListView strip = new HorizontalListView(app);
        PageImageAdapter images = new PageImageAdapter(app, strip, new ArrayList<String>(Arrays.asList("a.jpg", "b.jpg")), 0, 0);
        // Both image adapters are expected to give each view the id position plus one: index 1
        // gives 2 and index 2 gives 3.
        assertEquals(2, images.getView(1, null, strip).getId());
        AppPageImageAdapter wallpapers = new AppPageImageAdapter(app, strip, apps, 0, 0);
        assertEquals(3, wallpapers.getView(2, null, strip).getId());
    }
}

/*
 * Runs with Robolectric's native graphics so that the wallpaper screenshot is really drawn and
 * written out. The test opens the main screen while StoreServer runs, fires the share listener and
 * picks the first target in the ShareDialogFragment's list. The result must be a chooser wrapping
 * an image/png send intent whose stream is a non-empty file and whose text ends with the app's pid
 * link. After the queued requests run, the server must hold a SHARE_IN_PREVIEW_PAGE stat.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.lwp.happysunday.HappySundayActivity;
import com.bririlor.stubs.StoreServer;
import com.xw.datadroid.RequestRunner;
import com.xw.wallpaper.recommend.ShareDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Share takes a screenshot of the wallpaper and sends it with the share link through the chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * A depth-first search that returns the first ListView in the tree, or null. The loop
     * condition ends at once for a view that is not a ViewGroup.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void shareSendsTheWallpaperScreenshotThroughTheChooser() throws Exception {
        StoreServer.start();
        try {
            E3dWallpaperBaseActivity activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
            RequestRunner.run();
            activity.shareClickListener.onClick(null);
            // Running the main looper lets the dialog fragment be added, so findFragmentByTag can
            // find it by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            ShareDialogFragment chooser = (ShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.TAG);
            ListView targets = findList(chooser.getDialog().getWindow().getDecorView());
            targets.performItemClick(targets.getChildAt(0), 0, 0);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, started.getAction());
            Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("image/png", send.getType());
            Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // A length above zero proves the screenshot was written to the shared file, not just
            // named.
            assertTrue(new File(image.getPath()).length() > 0);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("pid=com.bririlor.lwp.happysunday"));
            // Runs the stat request queued by the share, so the server's stats include it.
            RequestRunner.run();
            assertTrue(StoreServer.stats().stream().anyMatch(s -> s.opStatus == ActionType.SHARE_IN_PREVIEW_PAGE.getValue()));
        } finally {
            StoreServer.stop();
        }
    }
}

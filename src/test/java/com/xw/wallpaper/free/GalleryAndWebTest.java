/*
 * Tests two screens that are started through their static start helpers. A plain host activity
 * records each start intent, and that intent then builds the screen under test. The gallery test
 * opens on image 1 of three and checks the pager page and which indicator point has the selected
 * drawable, before and after 1500 ms of main-looper time. The web test checks the loaded url, the
 * title, the progress bar across the page callbacks, and that the close image finishes the screen.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The gallery scrolls on through the screenshots it is given; the web screen shows its url under its title. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAndWebTest {

    /**
     * A caller for the start helpers. Its shadow records the intents they start, which started()
     * pops one at a time.
     */
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    Intent started() {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Returns the resource id that the i-th indicator's background was created from, for
     * comparison with getDrawableId results.
     */
    int point(E3dGalleryActivity gallery, int i) {
        return shadowOf(((ImageView) gallery.pointViews.get(i)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void galleryWrapsAroundItsImagesAndMarksTheCurrentPoint() {
        ArrayList<String> images = new ArrayList<String>(Arrays.asList("http://www.store.example/images/a.jpg",
                "http://www.store.example/images/b.jpg", "http://www.store.example/images/c.jpg"));
        E3dGalleryActivity.startGallery(from, 1, images);
        E3dGalleryActivity gallery = Robolectric.buildActivity(E3dGalleryActivity.class, started()).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(gallery.resourceHelper.getViewId("page_top_pager"));
        // it opens on image 1 (page 1501) and has already scrolled on by one page
        int selected = gallery.resourceHelper.getDrawableId("cicle_point_sel");
        assertEquals(1502, pager.getCurrentItem());
        // The selected point follows the page modulo three images: 1502 % 3 = 2 here, and after
        // one more scroll 1503 % 3 = 0, with point 2 going back to normal.
        assertEquals(selected, point(gallery, 2));
        // Advances the paused main looper's clock so the delayed auto-scroll moves the pager by
        // one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1503, pager.getCurrentItem());
        assertEquals(selected, point(gallery, 0));
        assertEquals(gallery.resourceHelper.getDrawableId("cicle_point_nor"), point(gallery, 2));
    }

    @Test
    public void webScreenLoadsTheUrlUnderItsTitleAndCloses() {
        WebActivity.start(from, "http://www.store.example/help", "Help");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, started()).setup().get();
        WebView view = (WebView) web.findViewById(web.resourceHelper.getViewId("webView"));
        assertEquals("http://www.store.example/help", shadowOf(view).getLastLoadedUrl());
        assertEquals("Help", ((TextView) web.findViewById(web.resourceHelper.getViewId("textTitle"))).getText().toString());
        // The test calls the client's callbacks itself. A started page shows the progress bar, and
        // a finished one sets it to GONE, not INVISIBLE.
        shadowOf(view).getWebViewClient().onPageStarted(view, "http://www.store.example/help", null);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(view).getWebViewClient().onPageFinished(view, "http://www.store.example/help");
        assertEquals(View.GONE, web.progressBar.getVisibility());
        web.findViewById(web.resourceHelper.getViewId("imageClose")).performClick();
        assertTrue(web.isFinishing());
    }
}

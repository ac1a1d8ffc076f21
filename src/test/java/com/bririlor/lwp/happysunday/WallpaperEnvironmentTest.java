/*
 * Drives broadcasts and engine commands through a running wallpaper and checks what they cause. A
 * locale change sends the new locale tag, screen-off and user-present broadcasts send 625 values,
 * and a screen-lock command sends the unlock value again. An open-URL command starts an activity
 * for the URL, and a click-statistic command posts a form to a local stats server. Posting must
 * continue even when a server on loopback port 80 answers every post with status 500.
 */
package com.bririlor.lwp.happysunday;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.bririlor.stubs.StatsServer;
import com.melvinia.core.JellyFishRenderer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Locale, screen, and the engine's commands (battery, blow, open URL, click statistic). */
@RunWith(RobolectricTestRunner.class)
public class WallpaperEnvironmentTest extends LiveWallpaperRun {


    @Test
    public void localeAndScreenChangesReachTheEngine() throws Exception {
        firstFrame();
        int mark = EngineLog.mark();
        Locale before = Locale.getDefault();
        // The default locale is changed before the broadcast so the receiver reads fr_FR. It is
        // restored in finally so later code sees the original locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            EngineLog.await(mark, "setParameter 150=fr_FR " + nid());
        } finally {
            Locale.setDefault(before);
        }
        // Both broadcasts are queued before a single idle of the main looper, which then delivers
        // them in the order sent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        EngineLog.await(mark, "setParameter 625=off " + nid());
        EngineLog.await(mark, "setParameter 625=screen_unlock " + nid());
        // The screen-lock command must send screen_unlock again. That makes two such lines since
        // the mark: one from user-present and one from this command.
        command(JellyFishRenderer.E3D_SCREEN_LOCK, null);
        assertEquals(2, EngineLog.since(mark).stream().filter(l -> l.contains("625=screen_unlock")).count());
    }

    @Test
    public void openUrlStartsTheBrowserAndClickStatisticsAreUploaded() throws Exception {
        firstFrame();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.store.example/app"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        // Registers an activity that handles browsable http VIEW intents, so the open-URL command
        // has something to start. The started intent is then compared only by its data URI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("browser", "Browser"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("browser", "Browser"), filter);
        command(JellyFishRenderer.E3D_OPEN_URL, "http://www.store.example/app");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(view.getData(), started.getData());

        StatsServer.start();
        try {
            // The count before the command is the index the new form will get, so get(before)
            // reads this command's post. The loop polls up to 100 times at 50 ms, five seconds in
            // all, because the post can arrive after the command returns.
            int before = StatsServer.received().size();
            command(JellyFishRenderer.E3D_RECORD_CLICK_ACTION, "jellyfish");
            for (int i = 0; i < 100 && StatsServer.received().size() == before; i++) {
                Thread.sleep(50);
            }
            Map<String, String> form = StatsServer.received().get(before);
            assertEquals("jellyfish", form.get("objname"));
            assertEquals("com.bririlor.lwp.happysunday", form.get("op_package"));
            assertEquals("650", form.get("event"));
        } finally {
            StatsServer.stop();
        }
    }

    @Test
    public void clickStatisticsKeepReachingAServerThatAnswersWithErrors() throws Exception {
        firstFrame();
        final AtomicInteger posts = new AtomicInteger();
        // Binds loopback port 80 at the path the statistics post is expected on. Each handler call
        // reads the body, answers 500 with Connection close, and only then counts the post.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/open_api/trac/request.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] page = "server error".getBytes("UTF-8");
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(500, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
            posts.incrementAndGet();
        });
        server.start();
        try {
            // Three commands must give three posts, so a 500 answer to one post must not stop the
            // next one from being sent.
            for (int i = 0; i < 3; i++) {
                command(JellyFishRenderer.E3D_RECORD_CLICK_ACTION, "jellyfish");
            }
            for (int i = 0; i < 100 && posts.get() < 3; i++) {
                Thread.sleep(50);
            }
            assertEquals(3, posts.get());
        } finally {
            // stop(0) closes the server without a grace delay, which frees port 80 again.
            server.stop(0);
        }
    }
}

package com.bririlor.lwp.happysunday;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;

import com.bririlor.stubs.StatsServer;
import com.bririlor.stubs.StoreServer;
import com.melvinia.core.JellyFishRenderer;
import com.xw.datadroid.RequestRunner;
import com.xw.util.ResourceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's run (README): starts the app in Robolectric, with the stand-ins of stubs/
 * (store and stats servers on this machine), the way Android starts it: the main screen, whose
 * screenshots go to target/screenshots, then the live wallpaper service, its engine and surface.
 * Robolectric has no EGL, so the GL views stay blank and the wallpaper's first frame is run on its
 * render thread by hand. Prints what the native engine stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static void screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File(System.getProperty("basedir", "."), "target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screenshot: " + file);
    }

    @Test
    public void start() throws Exception {
        StoreServer.start();
        StatsServer.start();
        HappySundayActivity activity = Robolectric.buildActivity(HappySundayActivity.class).setup().get();
        RequestRunner.run();
        View screen = activity.getWindow().getDecorView();
        screenshot(screen, "main");
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(ResourceHelper.getInstance(activity).getViewId("drawer_layout"));
        drawer.openDrawer(Gravity.START);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screenshot(screen, "drawer");

        int mark = EngineLog.mark();
        HappySundayWallpaper service = Robolectric.setupService(HappySundayWallpaper.class);
        WallpaperEngine engine = (WallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        final JellyFishRenderer renderer = engine.getRenderer();
        EngineLog.onGlThread(engine.getRenderThread(), new Runnable() {
            @Override
            public void run() {
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, 1080, 1920);
                renderer.onDrawFrame(null);
            }
        });
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -270, 0);
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        service.onDestroy();
        StatsServer.stop();
        StoreServer.stop();
        System.out.println("What the engine stand-in received:");
        for (String line : EngineLog.since(mark)) {
            System.out.println("  " + line);
        }
    }
}

package com.bririlor.lwp.happysunday;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's run (README): starts the app in Robolectric, with the stand-ins of stubs/,
 * the way Android starts it: the live wallpaper service, its engine and surface. Robolectric has
 * no EGL, so the first frame's renderer callbacks are run on the render thread by hand. Prints what
 * the native engine stand-in received.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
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
        System.out.println("What the engine stand-in received:");
        for (String line : EngineLog.since(mark)) {
            System.out.println("  " + line);
        }
    }
}

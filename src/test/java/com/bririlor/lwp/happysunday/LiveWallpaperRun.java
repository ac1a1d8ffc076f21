package com.bririlor.lwp.happysunday;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishRenderer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the live wallpaper as Android does: the service makes an engine, its surface is created
 * and sized. Robolectric has no EGL, so the render thread cannot make a GL context: firstFrame runs
 * the renderer's surface callbacks on the render thread, as the thread does once it has one.
 */
public abstract class LiveWallpaperRun {
    protected HappySundayWallpaper service;
    protected WallpaperEngine engine;
    protected SurfaceHolder holder;
    protected JellyFishRenderer renderer;

    @Before
    public void startWallpaper() {
        service = Robolectric.setupService(HappySundayWallpaper.class);
        engine = (WallpaperEngine) service.onCreateEngine();
        holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        renderer = engine.getRenderer();
    }

    @After
    public void stopWallpaper() {
        engine.onSurfaceDestroyed(holder);
        engine.onDestroy();
        service.onDestroy();
    }

    protected void firstFrame() throws Exception {
        onRenderThread(new Runnable() {
            @Override
            public void run() {
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, 480, 800);
                renderer.onDrawFrame(null);
            }
        });
    }

    protected void onRenderThread(Runnable work) throws Exception {
        EngineLog.onGlThread(engine.getRenderThread(), work);
    }

    /** The engine's command, on the render thread as the engine sends it; then the main looper runs. */
    protected void command(final int id, final String parameter) throws Exception {
        onRenderThread(() -> renderer.onCommand(id, parameter));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String nid() {
        return "nid=" + renderer.mNativeClassId;
    }
}

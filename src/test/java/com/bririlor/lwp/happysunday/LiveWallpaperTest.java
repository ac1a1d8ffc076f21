package com.bririlor.lwp.happysunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import com.melvinia.core.JellyFishRenderer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * J2: the wallpaper service makes an engine whose render thread drives the renderer, which drives
 * the native engine. Robolectric has no EGL, so the render thread cannot make a GL context: where a
 * step needs one, the test runs the renderer's surface callbacks on the render thread, as the thread
 * does once it has a context.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    HappySundayWallpaper service;
    WallpaperEngine engine;
    SurfaceHolder holder;
    JellyFishRenderer renderer;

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

    /** The render thread's first frame: surface created, sized and drawn. */
    void firstFrame() throws Exception {
        EngineLog.onGlThread(engine.getRenderThread(), new Runnable() {
            @Override
            public void run() {
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceChanged(null, 480, 800);
                renderer.onDrawFrame(null);
            }
        });
    }

    @Test
    public void rendersTheAppSceneOnTheRenderThread() throws Exception {
        int mark = EngineLog.mark();
        firstFrame();
        List<String> lines = EngineLog.since(mark);
        String created = lines.get(0);
        assertTrue(created, created.startsWith("engine: surfaceCreated -> "));
        String nid = "nid=" + renderer.mNativeClassId;
        assertTrue(lines.toString(), lines.contains("engine: setParameter 400=com.bririlor.lwp.happysunday.zip " + nid));
        assertTrue(lines.toString(), lines.contains("engine: createScene scene=main path=com.bririlor.lwp.happysunday.zip manifest= " + nid));
        assertTrue(lines.toString(), lines.contains("engine: surfaceChanged 480x800 " + nid));
        assertTrue(lines.toString(), lines.contains("engine: renderOneFrame " + nid + " (first frame)"));
    }

    @Test
    public void destroyingTheSurfaceDestroysTheEngineOnceAndEndsTheThread() throws Exception {
        firstFrame();
        int nid = renderer.mNativeClassId;
        int mark = EngineLog.mark();
        engine.onSurfaceDestroyed(holder);
        assertTrue(!engine.getRenderThread().isAlive());
        assertEquals(0, renderer.mNativeClassId);
        List<String> lines = EngineLog.since(mark);
        assertEquals(lines.toString(), 1, lines.stream().filter(l -> l.equals("engine: destroyEngine nid=" + nid)).count());
    }
}

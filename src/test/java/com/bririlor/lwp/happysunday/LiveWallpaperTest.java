/*
 * Follows the wallpaper from the first frame to teardown through engine log lines. The first frame
 * must start with surfaceCreated, then set the app's archive, create the main scene, size the
 * surface to 480x800 and draw. Destroying the surface must end the render thread, clear the native
 * id and log destroyEngine exactly once. A renderer recreated with an empty scene path must
 * survive a second destroy.
 */
package com.bririlor.lwp.happysunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melvinia.settings.EngineSettingItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Service, engine, render thread, renderer and the native engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest extends LiveWallpaperRun {

    @Test
    public void rendersTheAppSceneOnTheRenderThread() throws Exception {
        int mark = EngineLog.mark();
        firstFrame();
        List<String> lines = EngineLog.since(mark);
        // get(0) expects the first frame to have logged at least one line after the mark.
        assertTrue(lines.get(0), lines.get(0).startsWith("engine: surfaceCreated -> "));
        assertTrue(lines.toString(), lines.contains("engine: setParameter 400=com.bririlor.lwp.happysunday.zip " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: createScene scene=main path=com.bririlor.lwp.happysunday.zip manifest= " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: surfaceChanged 480x800 " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: renderOneFrame " + nid() + " (first frame)"));
    }

    @Test
    public void destroyingTheSurfaceDestroysTheEngineOnceAndEndsTheThread() throws Exception {
        firstFrame();
        // Built before the surface is destroyed, because nid() reads the native id and that id is
        // 0 afterwards.
        String destroyed = "engine: destroyEngine " + nid();
        int mark = EngineLog.mark();
        engine.onSurfaceDestroyed(holder);
        assertFalse(engine.getRenderThread().isAlive());
        assertEquals(0, renderer.mNativeClassId);
        // Exactly one match is required, so destroying the same id twice would fail this check.
        assertEquals(1, EngineLog.since(mark).stream().filter(destroyed::equals).count());
    }

    @Test
    public void aSurfaceRecreatedWithoutASceneCanBeDestroyedAgain() throws Exception {
        firstFrame();
        // An exception on the render thread would not fail this test by itself, so it is caught
        // there and carried out in this array.
        final RuntimeException[] thrown = new RuntimeException[1];
        onRenderThread(() -> {
            try {
                renderer.onSurfaceDestroyed();
                EngineSettingItem noScene = new EngineSettingItem();
                noScene.path = "";
                renderer.mSettingItem = noScene;
                renderer.onSurfaceCreated(null, null);
                renderer.onSurfaceDestroyed();
            } catch (RuntimeException e) {
                thrown[0] = e;
            }
        });
        assertNull(String.valueOf(thrown[0]), thrown[0]);
    }
}

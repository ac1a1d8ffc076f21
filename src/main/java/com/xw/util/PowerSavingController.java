/*
 * Pushes a setting to every live wallpaper engine by queuing a call on each engine's render
 * thread. apply wraps setPowerSaving in an EngineCall, and AudioController reuses forEachEngine
 * the same way. forEachEngine walks E3dWallpaperService.engines and skips engines that were
 * already collected or that lack a render thread or a renderer.
 */
package com.xw.util;

import com.melvinia.core.GLEventQueue;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.melvinia.wallpaper.free.WallpaperEngine;

import java.lang.ref.WeakReference;

/**
 * Sends the power-saving timeout (seconds, "-1" for never) to every running wallpaper engine on its
 * render thread.
 */
public class PowerSavingController {

    interface EngineCall {
        void run(JellyFishRenderer renderer);
    }

    public static void apply(final String timeout) {
        forEachEngine(new EngineCall() {
            @Override
            public void run(JellyFishRenderer renderer) {
                renderer.setPowerSaving(timeout);
            }
        });
    }

    static void forEachEngine(final EngineCall call) {
        // The walk happens under the list's own lock; the queued calls run later on the render
        // threads, outside that lock.
        synchronized (E3dWallpaperService.engines) {
            for (Object reference : E3dWallpaperService.engines) {
                WallpaperEngine engine = (WallpaperEngine) ((WeakReference) reference).get();
                GLEventQueue queue = engine == null ? null : engine.getRenderThread();
                final JellyFishRenderer renderer = engine == null ? null : engine.getRenderer();
                if (queue != null && renderer != null) {
                    // The renderer is touched only on its own render thread, never on the caller's
                    // thread.
                    queue.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            call.run(renderer);
                        }
                    });
                }
            }
        }
    }
}

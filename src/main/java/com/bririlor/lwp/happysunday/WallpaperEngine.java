/*
 * Engine for the live wallpaper. When asked for a renderer, it builds one with the live-wallpaper
 * flag on, using the owning service's base context and this engine's render thread as GL host.
 */
package com.bririlor.lwp.happysunday;

import android.service.wallpaper.WallpaperService;

import com.melvinia.renderer.MelviniaRenderer;
import com.melvinia.core.JellyFishRenderer;

public class WallpaperEngine extends com.melvinia.wallpaper.free.WallpaperEngine {
    final HappySundayWallpaper wallpaper;

    public WallpaperEngine(HappySundayWallpaper wallpaper, WallpaperService service) {
        super(service);

        this.wallpaper = wallpaper;
    }

    @Override
    protected JellyFishRenderer createRenderer() {
        return new MelviniaRenderer(wallpaper.getBaseContext(), true, getRenderThread());
    }
}

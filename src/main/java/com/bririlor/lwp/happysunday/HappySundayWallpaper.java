/*
 * Wallpaper service entry point. Each engine it creates is a WallpaperEngine bound to this
 * service, and service init and resource release do nothing.
 */
package com.bririlor.lwp.happysunday;

import android.service.wallpaper.WallpaperService;

import com.melvinia.wallpaper.free.E3dWallpaperService;

public class HappySundayWallpaper extends E3dWallpaperService {

    @Override
    protected void initService() { }

    @Override
    protected void releaseResources() { }

    @Override
    protected WallpaperService.Engine createEngine() {

        return new WallpaperEngine(this, this);
    }
}

package com.melvinia.renderer;

import android.content.Context;

import com.melvinia.core.GLSurfaceHost;
import com.xw.render.BaseWallpaperRenderer;

/**
 * The renderer of this wallpaper's scene, in the wallpaper and in the app's previews.
 */
public class MelviniaRenderer extends BaseWallpaperRenderer {

    public MelviniaRenderer(Context context, boolean isLive, GLSurfaceHost host) {
        super(context, isLive, host);
    }

    @Override
    protected Class<?> getServiceClass() {
        return null;
    }
}

/*
 * Renderer for the preview screen. When the GL surface is created, it loads the scene named by the
 * preview activity's static wallpaper type and zip path, then hands control to the base renderer.
 */
package com.bririlor.lwp.happysunday;

import android.content.Context;

import com.melvinia.renderer.MelviniaRenderer;
import com.melvinia.core.GLSurfaceHost;
import com.melvinia.settings.EngineSettingItem;
import com.xw.wallpaper.free.LWPPreviewActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PreviewRenderer extends MelviniaRenderer {
    final HappySundayPreviewActivity activity;

    public PreviewRenderer(HappySundayPreviewActivity activity, Context context, boolean isLiveWallpaper, GLSurfaceHost host) {
        super(context, isLiveWallpaper, host);

        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        EngineSettingItem ds = new EngineSettingItem();
        ds.sceneName = LWPPreviewActivity.wallpaperType;
        ds.path = LWPPreviewActivity.currentZipPath;
        ds.config = "";
        // Assigned before the base onSurfaceCreated runs, so the item is already in place during
        // the base setup.
        mSettingItem = ds;

        super.onSurfaceCreated(gl, config);
    }
}

/*
 * Runnable that tears down the preview renderer. It calls onSurfaceDestroyed on the renderer
 * captured at construction, logs start and end markers when tracing is on, and finally clears the
 * activity's waitingForRenderer flag.
 */
package com.xw.wallpaper.free;

import android.util.Log;

import com.melvinia.core.JellyFishRenderer;
import com.xw.util.AppConfig;

class PreviewDestroyTask implements Runnable {

    final LWPPreviewActivity activity;
    JellyFishRenderer        renderer;

    PreviewDestroyTask(LWPPreviewActivity activity) {
        this.activity = activity;

        // Keep the renderer the activity holds at construction time.
        renderer = this.activity.renderer;
    }

    @Override
    public void run() {

        if (AppConfig.traceEnabled) {
            Log.i("XWSDK-Preview", "LWPPreviewAcitity::onDestroy: mE3dWallpaper.queueEvent: ++++++++++++++++++++++++++++++++++++++++");
        }

        if (renderer != null) {
            renderer.onSurfaceDestroyed();
        }

        if (AppConfig.traceEnabled) {
            Log.i("XWSDK-Preview", "LWPPreviewAcitity::onDestroy: mE3dWallpaper.queueEvent: -----------------------------------------");
        }

        // The flag is cleared even when no renderer was captured.
        activity.waitingForRenderer = false;
    }

}

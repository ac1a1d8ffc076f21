/*
 * Tells the preview's renderer that its surface is gone, then clears the owning PreviewFragment's
 * isWaiting flag. The renderer is captured at construction, so a later change to the activity's
 * renderer field is not seen here.
 */
package com.xw.wallpaper.free;

import android.util.Log;

import com.melvinia.core.JellyFishRenderer;
import com.xw.util.AppConfig;

class SurfaceDestroyTask implements Runnable {
	JellyFishRenderer renderer;
	final PreviewFragment owner;

	SurfaceDestroyTask(PreviewFragment outer) {
		owner = outer;
		renderer = owner.activity.renderer;
	}

	@Override
	public void run() {
		if (AppConfig.traceEnabled) {
			Log.i("PreViewFragment",
					"PreViewFragment::onDestroy: mE3dWallpaper.queueEvent: ++++++++++++++++++++++++++++++++++++++++");
		}
		if (renderer != null) {
			renderer.onSurfaceDestroyed();
		}
		if (AppConfig.traceEnabled) {
			Log.i("PreViewFragment",
					"PreViewFragment::onDestroy: mE3dWallpaper.queueEvent: -----------------------------------------");
		}
		// Cleared last, so anything waiting on this flag resumes only after onSurfaceDestroyed has
		// returned.
		owner.isWaiting = false;
	}
}

/*
 * Routes clicks from a PreviewFragment's buttons by comparing the view id with the resource ids
 * named "setting", "share" and "apply", then delegates to the host's activity. The setting button
 * logs the engine version, then shows the detail dialog or opens settings. Share passes the GL
 * surface, renderer and app name to ShareHelper.
 */
package com.xw.wallpaper.free;

import android.util.Log;
import android.view.View;

import com.xw.util.ResourceHelper;
import com.xw.util.ShareHelper;
import com.prisanex.setting.WallpaperConfig;

class WallpaperClickListener implements View.OnClickListener {
	final PreviewFragment host;

	WallpaperClickListener(PreviewFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		// Setting button
		if (v.getId() == ResourceHelper.getInstance(host.context).getViewId(
				"setting")) {
			Log.i("XWSDK-BaseActivity",
					"INTERNAL LIBSO VERSION: "
							+ host.activity.renderer.getEngineVersion());
			// The detail dialog appears only when the config flag is set and a static app-store
			// item exists; otherwise settings open directly.
			if (WallpaperConfig.storePromptOnSetting && E3dWallpaperBaseActivity.appStoreItem!=null) {
				host.activity.showDetailDialog(1);
			} else {
				host.activity.openSettings();
			}
		} else if (v.getId() == ResourceHelper.getInstance(host.context)
				.getViewId("share")) {
			/**
			 * For share button
			 */
			ShareHelper.shareWallpaper(host.context, host.activity.glSurfaceView,
					host.activity.renderer, host.activity.appName);
		} else if (v.getId() == ResourceHelper.getInstance(host.context)
				.getViewId("apply")) {
			// The apply click is passed on to the activity together with the clicked view.
			host.activity.onApplyClick(v);
		}
	}
}

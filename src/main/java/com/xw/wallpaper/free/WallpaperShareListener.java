/*
 * Shares the running wallpaper on click. It first reports a SHARE_IN_PREVIEW_PAGE action for the
 * main page with resource id 0 and zero levels and positions. It then passes the activity's GL
 * surface view, renderer and app name to ShareHelper, using the static appContext.
 */
package com.xw.wallpaper.free;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.ItemType;
import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.ShareSource;
import com.xw.stats.StatsReporter;
import com.xw.util.ShareHelper;

class WallpaperShareListener implements View.OnClickListener {

    final E3dWallpaperBaseActivity activity;

    WallpaperShareListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StatsReporter.getInstance(E3dWallpaperBaseActivity.appContext).reportDetailed(0L, ShareSource.MYSHARE.getValue(), ItemType.PRODUCT.getValue(),
                PageType.MAIN_PAGE.getValue(), 0, 0, 0, ActionType.SHARE_IN_PREVIEW_PAGE.getValue());
        ShareHelper.shareWallpaper(E3dWallpaperBaseActivity.appContext, activity.glSurfaceView, activity.renderer, activity.appName);
    }
}

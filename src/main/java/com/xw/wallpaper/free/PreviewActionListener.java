/*
 * Handles three buttons of the live wallpaper preview. The tip text installs the downloaded APK,
 * close finishes the activity, and share hands the GL view and renderer to ShareHelper. Before
 * install and share, a detailed stats report is sent when appInfo is present. It carries the
 * item's resId, the MYSHARE source, the PRODUCT type, the activity's levels, row and column, and
 * the action.
 */
package com.xw.wallpaper.free;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.ItemType;
import com.bririlor.client.thrift.ShareSource;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.ResourceHelper;
import com.xw.util.ShareHelper;

class PreviewActionListener implements View.OnClickListener {

    final LWPPreviewActivity  activity;

    PreviewActionListener(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getInstance(activity.context).getViewId("textTip")) {
            // Without appInfo the report is skipped, but the install below still runs.
            if (activity.appInfo != null) {
                StatsReporter
                        .getInstance(activity.context)
                        .reportDetailed(activity.appInfo.resId, ShareSource.MYSHARE.getValue(), ItemType.PRODUCT.getValue(), activity.level1, activity.level2, activity.row,
                                activity.col, ActionType.INSTALL.getValue());
            }

            // The path is storageRoot, then the "com.vendor" folder, then apkName. This is the
            // same folder name PreviewDownloadListener downloads into.
            ApkInstaller.install(activity.context, activity.storageRoot + "/com.vendor" + "/" + activity.apkName);

        } else if (v.getId() == ResourceHelper.getInstance(activity.context).getViewId("imageClose")) {
            activity.finish();
        } else if (v.getId() == ResourceHelper.getInstance(activity.context).getViewId("imageShare")) {
            // Same report as for install, with SHARE_IN_PREVIEW_PAGE as the action.
            if (activity.appInfo != null) {
                StatsReporter
                        .getInstance(activity.context)
                        .reportDetailed(activity.appInfo.resId, ShareSource.MYSHARE.getValue(), ItemType.PRODUCT.getValue(), activity.level1, activity.level2, activity.row,
                                activity.col, ActionType.SHARE_IN_PREVIEW_PAGE.getValue());
            }
            ShareHelper.shareWallpaper(activity.context, activity.glView, activity.renderer, activity.wallpaperName);

        }
    }
}

/*
 * Starts the APK download when the preview's tip text is tapped. It removes its own listener so
 * repeated taps cannot enqueue again, then shows the in-download text and reports DOWNLOAD with
 * appInfo's flags when present. Finally it enqueues the file into the "com.vendor" folder, stores
 * the returned id and shows the progress bar at its starting step.
 */
package com.xw.wallpaper.free;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.xw.stats.StatsReporter;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;

class PreviewDownloadListener implements View.OnClickListener {

    final LWPPreviewActivity activity;

    PreviewDownloadListener(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getInstance(activity.context).getViewId("textTip")) {
            activity.tipView.setOnClickListener(null);
            activity.tipView.setText(ResourceHelper.getInstance(activity.getApplicationContext()).getStringId("indownload"));
            if (activity.appInfo != null) {
                StatsReporter
                        .getInstance(activity.context)
                        .reportDetailed(activity.appInfo.resId, activity.appInfo.resFlag, activity.appInfo.typeFlag, activity.level1, activity.level2, activity.row,
                                activity.col, ActionType.DOWNLOAD.getValue());
            }

            long apkdownid = activity.enqueueZipDownload(activity.shareUrl, "com.vendor", activity.apkName);
            // apkDownloadId is used as the preference key, and the id returned by the enqueue call
            // is the stored value.
            PreferenceUtils.put(activity.context, activity.apkDownloadId, apkdownid);
            activity.progressBar.updateProgress(activity.progressStep);
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}

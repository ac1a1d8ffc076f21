package com.xw.wallpaper.free;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;

/**
 * Launches the package named by the packageName preference after reporting START_APP.
 */
class PreviewStartAppListener implements View.OnClickListener {

    final LWPPreviewActivity  activity;

    PreviewStartAppListener(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // appInfo must be set before this listener is attached, because the report reads its
        // fields.
        StatsReporter.getInstance(activity.context).reportDetailed(activity.appInfo.resId, activity.appInfo.resFlag, activity.appInfo.typeFlag, activity.level1, activity.level2,
                activity.row, activity.col, ActionType.START_APP.getValue());
        AppUtils.launchApp(activity.context, activity.packageName);
    }
}

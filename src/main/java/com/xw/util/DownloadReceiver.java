/*
 * Forwards the download id from a broadcast to DownloadTaskManager.queryStatus.
 */
package com.xw.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadReceiver extends BroadcastReceiver {

    final DownloadTaskManager tracker;

    DownloadReceiver(DownloadTaskManager tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the id extra yields 0, which is still passed on.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        tracker.queryStatus(context, id);
    }

}

package com.xw.util;

import android.os.Handler;

import com.xw.datadroid.operation.AppInfoItem;

/**
 * A download's receiver of progress, finished and failed messages (see
 * DownloadTaskManager.queryStatus). With id 0 the messages carry the item's row.
 */
public class DownloadListener {
    final long id;
    final AppInfoItem item;
    final Handler handler;

    public DownloadListener(long id, AppInfoItem item, Handler handler) {
        this.id = id;
        this.item = item;
        this.handler = handler;
    }
}

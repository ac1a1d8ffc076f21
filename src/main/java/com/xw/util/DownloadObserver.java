/*
 * Reacts to content changes by asking the shared DownloadTaskManager to re-query the status of
 * each download it tracks.
 */
package com.xw.util;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

import java.util.Iterator;

class DownloadObserver extends ContentObserver {

    final DownloadTaskManager tracker;
    Context context;

    public DownloadObserver(DownloadTaskManager tracker, Context context, Handler handler) {
        super(handler);
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {

        Iterator<Long> iterator = null;
        // Keys are copied under the map's lock and queried after it is released, so the map may
        // change during the queries without breaking the iteration.
        synchronized (tracker.downloadTasks) {
            iterator = new java.util.ArrayList<Long>(tracker.downloadTasks.keySet()).iterator();
        }

        if (iterator != null) {
            while (iterator.hasNext()) {
                long id = iterator.next();
                tracker.queryStatus(context, id);
            }
        }
    }

}

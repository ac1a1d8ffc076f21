/*
 * Keeps one request manager for the process, bound to XWRequestService.
 */
package com.xw.datadroid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The app's request manager: runs requests in XWRequestService.
 */
public class XWRequestManager extends RequestManager {
    private static XWRequestManager instance;

    private XWRequestManager(Context context) {
        super(context, XWRequestService.class);
    }

    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static synchronized XWRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new XWRequestManager(context);
        }
        return instance;
    }
}

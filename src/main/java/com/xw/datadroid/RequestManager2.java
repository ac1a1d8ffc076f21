package com.xw.datadroid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The app's request manager: runs requests in XWRequestService.
 */
public class RequestManager2 extends RequestManager {
    private static RequestManager2 instance;

    private RequestManager2(Context context) {
        super(context, XWRequestService.class);
    }

    public static synchronized RequestManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager2(context);
        }
        return instance;
    }
}

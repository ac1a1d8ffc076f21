package com.xw.wallpaper.free;

import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.c;

/**
 * Hears how the floating logo's click request ended: once the click is recorded, the service
 * checks the store app (download, or install a downloaded one); failures are only logged.
 */
class RequestCallback implements c {

    private static final String LOG_TAG = "EtService";

    final ElephantService service;

    RequestCallback(ElephantService service) {
        this.service = service;
    }

    @Override
    public void a(Request request, Bundle resultData) {
        service.checkApk();
    }

    @Override
    public void b(Request request, Bundle resultData) {
        Log.w(LOG_TAG, "click request failed: " + resultData);
    }

    @Override
    public void a(Request request) {
        Log.w(LOG_TAG, "click request gave no data");
    }

    @Override
    public void a(Request request, int statusCode) {
        Log.w(LOG_TAG, "click request connection error " + statusCode);
    }
}

package com.xw.wallpaper.free;

import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;

/**
 * Hears how the floating logo's click request ended: once the click is recorded, the service
 * checks the store app (download, or install a downloaded one); failures are only logged.
 */
class RequestCallback implements RequestListener {

    private static final String LOG_TAG = "EtService";

    final ElephantService service;

    RequestCallback(ElephantService service) {
        this.service = service;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        service.checkApk();
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        Log.w(LOG_TAG, "click request failed: " + resultData);
    }

    @Override
    public void onRequestDataError(Request request) {
        Log.w(LOG_TAG, "click request gave no data");
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        Log.w(LOG_TAG, "click request connection error " + statusCode);
    }
}

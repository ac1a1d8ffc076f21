/*
 * Base for services that send requests through the shared request manager and track each one until
 * a callback arrives. executeRequest hands a request to the manager with this service as listener
 * and records it in pendingRequests. Each of the four callbacks removes the request and passes it
 * on, success to handleRequestResult and every failure to handleResult. onCreate must run before
 * executeRequest, since it creates both the list and the manager.
 */
package com.xw.push;

import android.app.Service;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;
import com.xw.datadroid.XWRequestManager;

import java.util.ArrayList;

public abstract class RequestService extends Service implements RequestListener {

    protected RequestManager requestManager;

    /**
     * Requests sent but not yet answered; removal finds them through the Request's equals.
     */
    protected ArrayList pendingRequests;

    protected void executeRequest(Request paramRequest) {
        requestManager.execute(paramRequest, this);
        pendingRequests.add(paramRequest);
    }

    @Override
    public void onRequestDataError(Request paramRequest) {
        if (pendingRequests.contains(paramRequest))
            pendingRequests.remove(paramRequest);
        // Data errors carry no bundle and no code, so -1 is passed as the error code.
        handleResult(paramRequest, null, -1);
    }

    @Override
    public void onRequestConnectionError(Request paramRequest, int paramInt) {
        if (pendingRequests.contains(paramRequest))
            pendingRequests.remove(paramRequest);
        // Connection errors forward the manager's own code; custom errors below forward their
        // bundle with -1.
        handleResult(paramRequest, null, paramInt);
    }

    @Override
    public void onRequestFinished(Request paramRequest, Bundle paramBundle) {
        if (pendingRequests.contains(paramRequest))
            pendingRequests.remove(paramRequest);
        handleRequestResult(paramRequest, paramBundle);
    }

    @Override
    public void onRequestCustomError(Request paramRequest, Bundle paramBundle) {
        if (pendingRequests.contains(paramRequest))
            pendingRequests.remove(paramRequest);
        handleResult(paramRequest, paramBundle, -1);
    }

    protected abstract void handleResult(Request paramRequest,
                                         Bundle paramBundle, int errorCode);

    protected abstract void handleRequestResult(Request paramRequest,
                                                Bundle paramBundle);

    @Override
    public void onCreate() {
        super.onCreate();
        pendingRequests = new ArrayList();
        requestManager = XWRequestManager.getInstance(this);
    }

}

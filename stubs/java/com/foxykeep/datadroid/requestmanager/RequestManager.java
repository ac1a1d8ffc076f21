package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

/**
 * Stand-in for DataDroid's RequestManager: execute hands the request to the app's worker service
 * (started with an intent) and tells the listener on the main thread how it ended.
 */
public abstract class RequestManager {

    /** Told on the main thread how a request ended. */
    public interface RequestListener {
        void onRequestFinished(Request request, Bundle resultData);

        void onRequestCustomError(Request request, Bundle resultData);

        void onRequestDataError(Request request);

        void onRequestConnectionError(Request request, int statusCode);
    }

    private final Context context;
    private final Class<? extends RequestService> serviceClass;

    protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
    }

    public final void execute(final Request request, final RequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        ResultReceiver receiver = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(final int resultCode, final Bundle resultData) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // delivered on the sender's thread (no handler hop): go to the main thread
                    main.post(() -> onReceiveResult(resultCode, resultData));
                    return;
                }
                if (listener == null) {
                    return;
                }
                if (resultCode == RequestService.SUCCESS) {
                    listener.onRequestFinished(request, resultData);
                } else {
                    listener.onRequestDataError(request);
                }
            }
        };
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(RequestService.EXTRA_REQUEST, request);
        intent.putExtra(RequestService.EXTRA_RECEIVER, receiver);
        context.startService(intent);
    }
}

package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for DataDroid's worker service: runs each request's operation on a background thread
 * and sends the result to the request's receiver. The app's subclass maps types to operations.
 */
public abstract class RequestService extends Service {

    /** Runs one request on the worker thread and gives the bundle handed to the listener. */
    public interface Operation {
        Bundle execute(Context context, Request request);
    }

    public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
    public static final int SUCCESS = 0;
    public static final int DATA_ERROR = 1;

    private final ExecutorService worker = Executors.newFixedThreadPool(3);
    private int running;
    private int lastStartId;

    /** The operation that runs requests of this type, or null for an unknown type. */
    public abstract Operation getOperationForType(int requestType);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Request request = intent == null ? null : (Request) intent.getParcelableExtra(EXTRA_REQUEST);
        final ResultReceiver receiver = request == null ? null : (ResultReceiver) intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        synchronized (this) {
            running++;
            lastStartId = startId;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Operation operation = getOperationForType(request.getRequestType());
                    Bundle result = operation == null ? null : operation.execute(RequestService.this, request);
                    receiver.send(result == null ? DATA_ERROR : SUCCESS, result);
                } catch (RuntimeException e) {
                    receiver.send(DATA_ERROR, null);
                } finally {
                    synchronized (RequestService.this) {
                        if (--running == 0) {
                            stopSelf(lastStartId);
                        }
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

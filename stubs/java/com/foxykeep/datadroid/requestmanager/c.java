package com.foxykeep.datadroid.requestmanager;

import android.os.Bundle;

/**
 * Stand-in for DataDroid's RequestManager.RequestListener: told on the main thread how a request
 * ended. a(request, data) finished, b(request, data) custom error, a(request) data error,
 * a(request, statusCode) connection error.
 */
public interface c {
    void a(Request request, Bundle resultData);

    void b(Request request, Bundle resultData);

    void a(Request request);

    void a(Request request, int statusCode);
}

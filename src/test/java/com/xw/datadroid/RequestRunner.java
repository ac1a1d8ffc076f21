package com.xw.datadroid;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Test helper. Robolectric records the services an app starts but does not run them: run() runs
 * the XWRequestService starts the way Android would, waits for their operations and delivers the
 * results on the main thread, again for requests those results make.
 */
public final class RequestRunner {
    private static final Set<Intent> handled = Collections.newSetFromMap(new IdentityHashMap<Intent, Boolean>());

    public static void run() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (List<Intent> starts = pending(app); !starts.isEmpty(); starts = pending(app)) {
            ServiceController<XWRequestService> controller = Robolectric.buildService(XWRequestService.class).create();
            int id = 0;
            for (Intent start : starts) {
                controller.get().onStartCommand(start, 0, ++id);
            }
            ShadowService service = Shadows.shadowOf(controller.get());
            for (int i = 0; i < 2000 && service.getStopSelfId() != id; i++) {
                Thread.sleep(10);
            }
            controller.destroy();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Executes the request through XWRequestManager, runs it and gives the bundle it finished with (null if none). */
    public static Bundle execute(Request request) throws InterruptedException {
        final Bundle[] result = new Bundle[1];
        XWRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(request, new RequestListener() {
            @Override
            public void onRequestFinished(Request request, Bundle resultData) {
                result[0] = resultData;
            }

            @Override
            public void onRequestCustomError(Request request, Bundle resultData) {
            }

            @Override
            public void onRequestDataError(Request request) {
            }

            @Override
            public void onRequestConnectionError(Request request, int statusCode) {
            }
        });
        run();
        return result[0];
    }

    private static List<Intent> pending(Application app) {
        List<Intent> starts = new ArrayList<Intent>();
        for (Intent intent : Shadows.shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null && XWRequestService.class.getName().equals(intent.getComponent().getClassName())
                    && handled.add(intent)) {
                starts.add(intent);
            }
        }
        return starts;
    }
}

package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's EasyTracker (not served), under the names the app calls:
 * a() the instance, a(Context) sets the context, a(Activity)/b(Activity) an activity's start and
 * stop (a session runs while any is started), b() the tracker. It logs what it is given.
 */
public class T {
    private static final String TAG = "analytics";
    private static final T instance = new T();
    private static final Tracker tracker = new Tracker();
    private Context context;
    private int startedActivities;

    public static T a() {
        return instance;
    }

    public static Tracker b() {
        return tracker;
    }

    public void a(Context context) {
        this.context = context.getApplicationContext();
    }

    public void a(Activity activity) {
        if (context == null) {
            a((Context) activity);
        }
        if (startedActivities++ == 0) {
            Log.i(TAG, "session start: " + activity.getClass().getName());
        }
    }

    public void b(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.i(TAG, "session end: " + activity.getClass().getName());
        }
    }

    /** The tracker: g sets the referrer, h the campaign, both sent with the next hit. */
    public static class Tracker {
        String referrer;
        String campaign;

        public void g(String referrer) {
            this.referrer = referrer;
            Log.i(TAG, "referrer: " + referrer);
        }

        public void h(String campaign) {
            this.campaign = campaign;
            Log.i(TAG, "campaign: " + campaign);
        }
    }
}

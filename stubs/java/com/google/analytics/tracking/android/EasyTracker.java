package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's EasyTracker (not served): getInstance() the instance,
 * setContext sets the context, activityStart/activityStop an activity's start and stop (a session
 * runs while any is started), getTracker() the tracker. It logs what it is given.
 */
public class EasyTracker {
    static final String TAG = "analytics";
    private static final EasyTracker instance = new EasyTracker();
    private static final Tracker tracker = new Tracker();
    private Context context;
    private int startedActivities;

    public static EasyTracker getInstance() {
        return instance;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void activityStart(Activity activity) {
        if (context == null) {
            setContext(activity);
        }
        if (startedActivities++ == 0) {
            Log.i(TAG, "session start: " + activity.getClass().getName());
        }
    }

    public void activityStop(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            Log.i(TAG, "session end: " + activity.getClass().getName());
        }
    }
}

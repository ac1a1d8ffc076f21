package com.melvinia.settings;

import android.util.Log;

/**
 * Engine log: log and e always go to the system log, logDebug only in debug builds.
 */
public class Logger2 {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

package com.melvinia.settings;

import com.bririlor.lwp.happysunday.BuildFlags;

/**
 * Engine-side constants: the debug switch, the log tags and the account sent with click statistics.
 */
public class AppConfig {
    public static final boolean DEBUG = BuildFlags.DEBUG;
    public static final String TAG = "melvinia";
    public static final String LOG_TAG = "melvinia-engine";

    public static String appKey = "";
    public static String userToken = "";
}

package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics agent (not served): a and b mark a session's pause and
 * resume; it only logs them.
 */
public class b_2 {

    public static void a(Context context) {
        Log.i("umeng", "session paused: " + context.getPackageName());
    }

    public static void b(Context context) {
        Log.i("umeng", "session resumed: " + context.getPackageName());
    }
}

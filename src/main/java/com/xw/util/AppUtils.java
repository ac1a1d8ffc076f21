package com.xw.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Small helpers about the device and the installed app.
 */
public class AppUtils {

    /** The system screen-off timeout in milliseconds, or -1 when it cannot be read. */
    public static int getPowerSavingTimeout(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
        } catch (Settings.SettingNotFoundException e) {
            return -1;
        }
    }

    /** A meta-data value of the application's manifest entry, or "" when it has none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = app.metaData == null ? null : app.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

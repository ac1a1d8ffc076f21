package com.melvinia.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.xw.util.AppUtils;

import java.util.Locale;

/**
 * What the engine side needs to know about the running app: its version, channel and language.
 */
public class AppInfo {
    public static final String TAG = "melvinia-app";

    /** Language codes: 1 English and others, 2 simplified Chinese, 3 traditional Chinese. */
    public static short getLanguage() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return 1;
        }
        return "CN".equals(locale.getCountry()) ? (short) 2 : (short) 3;
    }

    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = AppUtils.getPackageInfo(context, context.getPackageName());
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = AppUtils.getPackageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /** The UMENG_CHANNEL meta-data of the application, or "" when it has none. */
    public static String getChannel(Context context) {
        return AppUtils.getMetaData(context, "UMENG_CHANNEL");
    }
}

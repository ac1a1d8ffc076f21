package com.xw.datadroid;

import android.app.Application;

/**
 * The application: gives code without a context of its own the application context.
 */
public class XWApplication extends Application {
    private static XWApplication instance;

    public static XWApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}

package com.xw.push;

/**
 * Push settings: whether the push code logs, and the tag the store server picks this app's push
 * messages by.
 */
public class LogConfig {
    public static boolean debug = false;

    public static String pushTag = "lwp";
}

/*
 * Mutable static settings; debugEnabled gates the analytics pause and resume calls.
 */
package com.xw.util;

public class AppConfig {

    public static boolean debugEnabled = true;
    public static boolean traceEnabled = false;
    public static float threshold = 10.0f;

    public static String errorTag = "tag_error";
    public static String infoTag = "tag_log";
}

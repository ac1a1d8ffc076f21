package com.melvinia.settings;

/**
 * The user's engine settings as last read from the preferences: read when an engine is created.
 */
public class EngineSettings {
    public static boolean audioEnabled = true;
    public static String powerSaving = "-1";
}

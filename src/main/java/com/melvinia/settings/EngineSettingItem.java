package com.melvinia.settings;

/**
 * The scene one engine shows: its name, the path of its archive and its manifest.
 */
public class EngineSettingItem {
    public String sceneName;
    public String path;
    public String config;
}

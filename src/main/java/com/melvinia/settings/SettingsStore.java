package com.melvinia.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one scene setting per key for the process. The app's own scene is the archive named
 * after its package.
 */
public class SettingsStore {
    public static final String SETTINGS_KEY = "main";

    private static final Map<String, EngineSettingItem> cache = new HashMap<String, EngineSettingItem>();

    /** The setting made earlier under this key, or null. */
    public static synchronized EngineSettingItem loadCachedSettings(Context context, String key) {
        return cache.get(key);
    }

    /** Makes the app's own scene setting under this key and keeps it for later loads. */
    public static synchronized EngineSettingItem createSettings(Context context, String key) {
        EngineSettingItem item = new EngineSettingItem();
        item.sceneName = key;
        item.path = context.getPackageName() + ".zip";
        item.config = "";
        cache.put(key, item);
        return item;
    }
}

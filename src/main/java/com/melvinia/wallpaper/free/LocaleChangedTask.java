package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

import java.util.Locale;

/**
 * Hands a new locale to one engine's renderer on its render thread.
 */
class LocaleChangedTask implements Runnable {
    final E3dWallpaperService service;
    private final JellyFishRenderer renderer;
    private final Locale locale;

    LocaleChangedTask(E3dWallpaperService service, JellyFishRenderer renderer, Locale locale) {
        this.service = service;
        this.renderer = renderer;
        this.locale = locale;
    }

    @Override
    public void run() {
        renderer.setLocale(locale);
    }
}

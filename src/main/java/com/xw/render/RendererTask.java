package com.xw.render;

import com.melvinia.core.JellyFishRenderer;
import com.xw.datadroid.XWApplication;
import com.xw.util.AppUtils;

import java.util.Locale;

/**
 * Sends the current locale and channel to one engine on its render thread.
 */
class RendererTask implements Runnable {
    final BaseWallpaperRenderer owner;
    private final JellyFishRenderer renderer;

    RendererTask(BaseWallpaperRenderer owner, JellyFishRenderer renderer) {
        this.owner = owner;
        this.renderer = renderer;
    }

    @Override
    public void run() {
        renderer.setLocale(Locale.getDefault());
        renderer.setChannel(AppUtils.getMetaData(XWApplication.getInstance(), "UMENG_CHANNEL"));
    }
}

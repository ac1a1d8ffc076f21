package com.xw.wallpaper.free;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 starts the preview's logo animation once the logo's delay has passed.
 */
class MessageHandler extends Handler {
    final E3dWallpaperBaseActivity activity;

    MessageHandler(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && activity.loadingAnimation != null) {
            activity.loadingAnimation.start();
        }
    }
}

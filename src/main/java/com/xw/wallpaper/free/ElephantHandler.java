package com.xw.wallpaper.free;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 switches the floating logo's animation on or off and comes again after the service's
 * timeoutMs, so the logo plays and rests in turns while the service lives.
 */
class ElephantHandler extends Handler {

    final ElephantService service;

    ElephantHandler(ElephantService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && service.logoAnimation != null) {
            if (service.logoAnimation.isRunning()) {
                service.logoAnimation.stop();
            } else {
                service.logoAnimation.start();
            }
            sendEmptyMessageDelayed(0, service.timeoutMs);
        }
    }
}

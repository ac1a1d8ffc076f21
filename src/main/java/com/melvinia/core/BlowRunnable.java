package com.melvinia.core;

/**
 * Tells the engine on the GL thread that the user blew into the microphone.
 */
class BlowRunnable implements Runnable {
    final BlowHandler handler;

    BlowRunnable(BlowHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.renderer.setBlowingLevel("1");
    }
}

package com.melvinia.core;

/**
 * Carries one touch-up of the GL view to its renderer on the GL thread.
 */
class TouchUpEvent implements Runnable {
    final JellyFishGLSurfaceView20 view;
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;

    TouchUpEvent(JellyFishGLSurfaceView20 view, int action, int pointerId, float x, float y) {
        this.view = view;
        this.action = action;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        view.renderer.onTouchEvent(action, pointerId, x, y);
    }
}

package com.xw.wallpaper.free;

/**
 * Runs on the preview's GL thread when the preview page pauses: pauses the renderer.
 */
class PauseRenderTask implements Runnable {
    final PreviewFragment fragment;

    PauseRenderTask(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activity.renderer != null) {
            fragment.activity.renderer.onPause();
        }
    }
}

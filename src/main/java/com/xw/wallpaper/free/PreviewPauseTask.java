package com.xw.wallpaper.free;

/**
 * Runs on the preview's GL thread when the preview activity pauses: pauses the renderer.
 */
class PreviewPauseTask implements Runnable {
    final LWPPreviewActivity activity;

    PreviewPauseTask(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.renderer != null) {
            activity.renderer.onPause();
        }
    }
}

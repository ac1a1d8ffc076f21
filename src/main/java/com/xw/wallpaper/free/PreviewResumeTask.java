package com.xw.wallpaper.free;

/**
 * Runs on the preview's GL thread when the preview activity resumes: resumes the renderer.
 */
class PreviewResumeTask implements Runnable {
    final LWPPreviewActivity activity;

    PreviewResumeTask(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.renderer != null) {
            activity.renderer.onResume();
        }
    }
}

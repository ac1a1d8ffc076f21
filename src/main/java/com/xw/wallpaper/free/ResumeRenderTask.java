package com.xw.wallpaper.free;

/**
 * Runs on the preview's GL thread when the preview page resumes: resumes the renderer.
 */
class ResumeRenderTask implements Runnable {
    final PreviewFragment fragment;

    ResumeRenderTask(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.activity.renderer != null) {
            fragment.activity.renderer.onResume();
        }
    }
}

package com.melvinia.core;

import android.opengl.GLSurfaceView;

/**
 * A GL renderer that also hears when its surface goes away and when drawing pauses and resumes.
 */
public interface SurfaceRendererListener extends GLSurfaceView.Renderer {
    void onSurfaceDestroyed();

    void onPause();

    void onResume();
}

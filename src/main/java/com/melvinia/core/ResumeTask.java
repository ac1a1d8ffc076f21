/*
 * Runnable that, when run, resumes the view's renderer if one is set, logging around it in debug
 * builds, then clears the view's destroying flag.
 */
package com.melvinia.core;

import android.util.Log;

import com.melvinia.settings.AppConfig;

class ResumeTask implements Runnable{
    final JellyFishGLSurfaceView20 glView;
ResumeTask(JellyFishGLSurfaceView20 view)
{
    super();
    glView = view;
}

@Override
public void run()
{
if(AppConfig.DEBUG)Log.i(JellyFishGLSurfaceView20.TAG, "JellyFishGLSurfaceView20::e3dResume: queueEvent: ++++++++++++++++++++++++++++++++++++++++");
if(glView.renderer != null)
{
    glView.renderer.onResume();
}
if(AppConfig.DEBUG)Log.i(JellyFishGLSurfaceView20.TAG, "JellyFishGLSurfaceView20::e3dResume: queueEvent: -----------------------------------------");
  // The flag is cleared even when no renderer is set.
  glView.destroying = false;
}
}

/*
 * Runnable that, when run, tears down the view's renderer engine if a renderer is set, logging
 * around it in debug builds, then clears the view's destroying flag.
 */
package com.melvinia.core;

import android.util.Log;

import com.melvinia.settings.AppConfig;

class DestroyTask implements Runnable{
    final JellyFishGLSurfaceView20 glView;
DestroyTask(JellyFishGLSurfaceView20 view)
{
    super();
    glView = view;
}

@Override
public void run()
{
if(AppConfig.DEBUG)Log.i(JellyFishGLSurfaceView20.TAG, "JellyFishGLSurfaceView20::e3dDestroy: queueEvent: ++++++++++++++++++++++++++++++++++++++++");
if(glView.renderer != null)
{
    glView.renderer.onSurfaceDestroyed();
}
if(AppConfig.DEBUG)Log.i(JellyFishGLSurfaceView20.TAG, "JellyFishGLSurfaceView20::e3dDestroy: queueEvent: -----------------------------------------");
// The flag is cleared even when no renderer is set.
glView.destroying = false;
}
}

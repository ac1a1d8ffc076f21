/*
 * Runnable that, when run, pauses the view's renderer if one is set, logging around it in debug
 * builds, then clears the view's destroying flag.
 */
package com.melvinia.core;

import android.util.Log;

import com.melvinia.settings.AppConfig;

class PauseTask implements Runnable{
    final JellyFishGLSurfaceView20 glView;
PauseTask(JellyFishGLSurfaceView20 view)
{
    super();
    glView = view;
}

@Override
public void run()
{
if(AppConfig.DEBUG)Log.i("E3dStoreBaseActivity", "JellyFishGLSurfaceView20::e3dPause: queueEvent: ++++++++++++++++++++++++++++++++++++++++");
if(glView.renderer != null)
{
    glView.renderer.onPause();
}
if(AppConfig.DEBUG)Log.i("E3dStoreBaseActivity", "JellyFishGLSurfaceView20::e3dPause: queueEvent: -----------------------------------------");
// The flag is cleared even without a renderer.
glView.destroying = false;
}
}

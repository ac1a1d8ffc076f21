package com.melvinia.core;

import com.melvinia.settings.Logger2;

class ScreenStatusTask implements Runnable
{
final JellyFishRenderer renderer;
private final String status;
@Override
public void run()
{
// The engine id is read at run time, so it is 0 once the engine is destroyed.
renderer.setParameter(JellyFishRenderer.E3D_SCREEN_STATUS, status,renderer.mNativeClassId);
Logger2.logDebug("dev",JellyFishRenderer.TAG + "->notifyScreenStatu:"+status);
}
ScreenStatusTask(JellyFishRenderer renderer, String status)
{
super();
this.renderer = renderer;
this.status = status;
}
}

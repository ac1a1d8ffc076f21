/*
 * Runnable that, when run, sends a battery level string captured at construction to the renderer's
 * engine and logs it.
 */
package com.melvinia.core;

import com.melvinia.settings.AppInfo;
import com.melvinia.settings.Logger2;

class BatteryLevelTask implements Runnable
{
final JellyFishRenderer renderer;
private final String level;
@Override
public void run()
{
renderer.setBatteryLevel(level);
Logger2.log(AppInfo.TAG, JellyFishRenderer.TAG + ">level：" + level);
}
BatteryLevelTask(JellyFishRenderer renderer, String level)
{
super();
this.renderer = renderer;
this.level = level;
}
}

/*
 * Broadcast receiver that maps screen-off, screen-on and user-present intents to the status
 * strings "off", "on" and "screen_unlock" and passes each to the renderer's notifyScreenStatu,
 * which queues it for the engine. Any other action is ignored.
 */
package com.melvinia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvinia.settings.Logger2;

public class ScreenBroadcastReceiver extends BroadcastReceiver
{
    /**
     * Renderer whose onSurfaceCreated registers this receiver and whose onSurfaceDestroyed
     * unregisters it.
     */
    final JellyFishRenderer renderer;

@Override
public void onReceive(Context context, Intent intent)
{
    String action = intent.getAction();
    // 锁屏
    if(Intent.ACTION_SCREEN_OFF.equals(action))
    {
        Logger2.logDebug("dev",JellyFishRenderer.TAG+ "->关闭屏幕");
        renderer.notifyScreenStatu("off");
    }
    // 开屏
    else if(Intent.ACTION_SCREEN_ON.equals(action))
    {
        Logger2.logDebug("dev",JellyFishRenderer.TAG + "->开启屏幕");
        renderer.notifyScreenStatu("on");
    }
    // 解锁
    else if(Intent.ACTION_USER_PRESENT.equals(action))
    {
        Logger2.logDebug("dev",JellyFishRenderer.TAG + "->解锁啦啦");
        renderer.notifyScreenStatu("screen_unlock");
    }
}
    public ScreenBroadcastReceiver(JellyFishRenderer renderer)
    {
        super();
        this.renderer = renderer;
    }
}

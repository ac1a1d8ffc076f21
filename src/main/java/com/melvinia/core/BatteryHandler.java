/*
 * Runs a repeating battery-level poll on a Handler. Message 0 updates the renderer's battery
 * level, then posts a new message 0 through renderer.batteryHandler, delayed by
 * renderer.batteryFlag milliseconds. Message -1 ends the loop by removing any pending 0 messages.
 */
package com.melvinia.core;

import android.os.Handler;
import android.os.Message;

import com.melvinia.settings.AppInfo;
import com.melvinia.settings.Logger2;

class BatteryHandler extends Handler {
    final JellyFishRenderer renderer;
    
    BatteryHandler(JellyFishRenderer renderer) {
        this.renderer = renderer;
    }
    
    @Override
    public void handleMessage(Message msg) {
        if(msg == null)return;
        switch(msg.what){
            case 0://电池电量定时器msg. 
                renderer.setBatteryLevel();
                renderer.batteryHandler.sendMessageDelayed(renderer.batteryHandler.obtainMessage(0), renderer.batteryFlag); 
                break;
            case -1://关闭电池电量定时器msg.
                removeMessages(0);
                Logger2.e(AppInfo.TAG, JellyFishRenderer.TAG+"->BATTERY_CLOSE!"); 
                break;
            default:
                break;
        }
        
    }
}

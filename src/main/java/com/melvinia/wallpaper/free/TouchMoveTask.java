/*
 * Runnable queued once per pointer for each ACTION_MOVE, carrying that pointer's id and latest
 * position to the renderer on the render thread.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class TouchMoveTask implements Runnable {
    final WallpaperEngine engine;
    private final int action;
    private final int pointerId;
    private final float x;
    private final float y;
    JellyFishRenderer renderer ;
    
    TouchMoveTask(WallpaperEngine ownerTouch, int action, int pointerId, float x, float y){
      this.engine = ownerTouch;
       this.action = action;
       this.pointerId = pointerId;
       this.x = x;
       this.y = y;
       // Captured at construction; run does nothing when the engine had no renderer then.
       this.renderer = engine.renderer;
    }
    
    public void run() {
        if (renderer!=null){
            renderer.onTouchEvent(action,pointerId,x,y);
        }
    }
}

/*
 * Carries one wallpaper scroll offset change from the engine callback to the render thread, where
 * run hands the six values to the renderer.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

class OffsetsChangedTask implements Runnable {
    final WallpaperEngine engine;
    private final float xOffset;
    private final float yOffset;
    private final float xOffsetStep;
    private final float yOffsetStep;
    private final int xPixels;
    private final int yPixels;
    JellyFishRenderer renderer ;
    
    OffsetsChangedTask(WallpaperEngine ownerOffset, float xOffset, float yOffset,
            float xOffsetStep, float yOffsetStep, int xPixels, int yPixels){
        this.engine = ownerOffset;
         this.xOffset = xOffset;
         this.yOffset = yOffset;
         this.xOffsetStep = xOffsetStep;
         this.yOffsetStep = yOffsetStep;
         this.xPixels = xPixels;
         this.yPixels = yPixels ;
         // The renderer is captured when the task is built, so run uses that renderer even if the
         // engine later creates a new one.
         this.renderer = engine.renderer;
    }
    
    public void run() {
        if (renderer!=null){
            // The renderer's own mNativeClassId is passed as an extra argument.
            renderer.onOffsetsChanged( xOffset, yOffset, xOffsetStep, yOffsetStep, xPixels, yPixels , renderer.mNativeClassId);
        }
    }
}

package com.xw.util;

import com.melvinia.core.JellyFishRenderer;

/**
 * Turns the sound of every running wallpaper engine on or off on its render thread.
 */
public class AudioController {

    public static void apply(final boolean enabled) {
        PowerSavingController.forEachEngine(new PowerSavingController.EngineCall() {
            @Override
            public void run(JellyFishRenderer renderer) {
                renderer.setParameter(enabled ? JellyFishRenderer.E3D_DISMUTEALLAUDIOS : JellyFishRenderer.E3D_MUTEALLAUDIOS,
                        "", renderer.mNativeClassId);
            }
        });
    }
}

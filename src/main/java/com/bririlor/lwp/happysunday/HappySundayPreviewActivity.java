/*
 * Preview screen that supplies a PreviewRenderer on its own GL view, passing itself both as owning
 * activity and as Context, with the live-wallpaper flag off.
 */
package com.bririlor.lwp.happysunday;

import android.os.Bundle;

import com.melvinia.core.JellyFishRenderer;
import com.xw.wallpaper.free.LWPPreviewActivity;

public class HappySundayPreviewActivity extends LWPPreviewActivity {

    @Override
    protected JellyFishRenderer createRenderer() {
        return new PreviewRenderer(this, this, false, glView);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}

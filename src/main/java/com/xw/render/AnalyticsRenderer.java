package com.xw.render;

import android.content.Context;

import com.melvinia.core.GLSurfaceHost;
import com.melvinia.core.JellyFishRenderer;
import com.umeng.a.b_2;
import com.xw.util.AppConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * When AppConfig.debugEnabled is set, calls b_2.a on pause and b_2.b on resume. Each call runs
 * after the superclass handler.
 */
public class AnalyticsRenderer extends JellyFishRenderer {

    public AnalyticsRenderer(Context context, boolean isLive, GLSurfaceHost host) {
        super(context, isLive, host);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.debugEnabled) {
            b_2.a(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.debugEnabled) {
            b_2.b(mContext);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        super.onSurfaceCreated(gl10, eGLConfig);
    }

}

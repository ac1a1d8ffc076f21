package com.xw.render;

import android.content.Context;

import com.melvinia.core.GLSurfaceHost;
import com.melvinia.core.JellyFishRenderer;
import com.umeng.analytics.MobclickAgent;
import com.xw.util.AppConfig;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * When AppConfig.debugEnabled is set, tells the Umeng analytics agent of each pause and resume.
 * Each call runs after the superclass handler.
 */
public class AnalyticsRenderer extends JellyFishRenderer {

    public AnalyticsRenderer(Context context, boolean isLive, GLSurfaceHost host) {
        super(context, isLive, host);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.debugEnabled) {
            MobclickAgent.onPause(mContext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppConfig.debugEnabled) {
            MobclickAgent.onResume(mContext);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        super.onSurfaceCreated(gl10, eGLConfig);
    }

}

/*
 * Fills the hooks of the wallpaper base activity. It names the live wallpaper service by package
 * and canonical class name, builds a renderer on the activity's GL view, and returns the preview
 * activity class. It also sets feature switches and the ad, detail and banner settings. Content
 * setup and resource release do nothing.
 */
package com.bririlor.lwp.happysunday;

import android.os.Bundle;

import com.melvinia.renderer.MelviniaRenderer;
import com.melvinia.core.JellyFishRenderer;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;

public class HappySundayActivity extends E3dWallpaperBaseActivity {

    @Override
    protected void initWallpaperComponent() {
        livePackageName = HappySundayWallpaper.class.getPackage().getName();
        liveClassName = HappySundayWallpaper.class.getCanonicalName();
    }

    @Override
    protected JellyFishRenderer createRenderer() {
        // The false flag is the renderer's live-wallpaper flag, the same constructor argument
        // WallpaperEngine sets to true.
        return new MelviniaRenderer(getBaseContext(), false, glSurfaceView);
    }

    @Override
    protected void initContent() { }

    @Override
    protected void releaseResources() { }

    
	@Override
	public Class getActivityClass() {
		return HappySundayPreviewActivity.class;
	}
    @Override
    protected void initWallpaperConfig() {
    	setUpdateInfo(true,"",getString(R.string.xw_app_name));
    	setPreloadEnabled(true);
    	setLogoEnabled(true);
    	setShareButtonEnabled(false);
    	setSpotEnabled(true);
    	setTipEnabled(true);
    	setPreviewEnabled(false);
    	setStorePromptEnabled(false);
    	setExitPromptEnabled(false);
    	setResetOnStart(false);
    	
    	setAdConfig(true, 8000);
    	
    	setDetailConfig(true, 1);
    	setBannerConfig(true, 1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}

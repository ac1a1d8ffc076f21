package com.xw.wallpaper.free;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hears the more-ad image's load. Where the image can't load, the display options' fail image
 * stays in its place, so the ad still shows and can be tapped.
 */
class MoreAdLoadListener extends SimpleImageLoadingListener {
    final E3dWallpaperBaseActivity activity;

    MoreAdLoadListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }
}

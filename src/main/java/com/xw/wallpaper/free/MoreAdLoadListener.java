package com.xw.wallpaper.free;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Hides the more-ad image when it cannot be loaded.
 */
class MoreAdLoadListener extends SimpleImageLoadingListener {
    final E3dWallpaperBaseActivity activity;

    MoreAdLoadListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setVisibility(View.GONE);
    }
}

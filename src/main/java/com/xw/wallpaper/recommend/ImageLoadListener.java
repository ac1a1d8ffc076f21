package com.xw.wallpaper.recommend;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the sprite once its image has loaded; a tap on it then goes to the page's click listener.
 */
class ImageLoadListener extends SimpleImageLoadingListener {
    final GameIntroFragment fragment;

    ImageLoadListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.spriteView.setVisibility(View.VISIBLE);
        fragment.spriteView.setOnClickListener(fragment.clickListener);
    }
}

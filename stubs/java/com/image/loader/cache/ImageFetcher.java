package com.image.loader.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stand-in for the image fetcher library (not served): hands each load on to Universal Image
 * Loader, which must have been initialised.
 */
public class ImageFetcher {
    private static final ImageFetcher INSTANCE = new ImageFetcher();

    public static ImageFetcher getInstance() {
        return INSTANCE;
    }

    /** Loads the image at the URL on the calling thread; null when it cannot be loaded. */
    public Bitmap loadBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }
}

package com.xw.wallpaper.free;

import android.view.View;

/**
 * The preview's slider arrow opens the store page next to the preview.
 */
class GifClickListener implements View.OnClickListener {
    final PreviewFragment fragment;

    GifClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.viewPager.setCurrentItem(1);
    }
}

package com.xw.wallpaper.free;

import android.view.View;

/**
 * The preview's recommend button opens the store page next to the preview.
 */
class DetailClickListener implements View.OnClickListener {
    final PreviewFragment fragment;

    DetailClickListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.viewPager.setCurrentItem(1);
    }
}

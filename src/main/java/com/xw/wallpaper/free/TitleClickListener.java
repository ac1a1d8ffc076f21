package com.xw.wallpaper.free;

import com.xw.view.XWPagerTitleStrip;

/**
 * A tapped page title turns the main pager to that page.
 */
class TitleClickListener implements XWPagerTitleStrip.OnTitleClickListener {
    final E3dWallpaperBaseActivity activity;

    TitleClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleClick(int position) {
        activity.viewPager.setCurrentItem(position);
    }
}

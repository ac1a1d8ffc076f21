/*
 * Keeps the activity in step with the main pager: each newly selected page is stored, reported and
 * passed to both recommend-tip updates, in that order.
 */
package com.xw.wallpaper.free;

import android.support.v4.view.ViewPager;

/**
 * On each page shown: remembers it, reports the page view and counts the recommend tip.
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    final E3dWallpaperBaseActivity activity;

    PagerPageChangeListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        activity.reportPageClick(position);
        activity.updateRecommendTip(position);
        activity.updateRecommendTipView(position);
    }

    /**
     * Scroll offsets and scroll-state changes are ignored; only page selection matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

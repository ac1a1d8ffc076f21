/*
 * Keeps the gallery's indicator dots in step with the ViewPager. On each page selection it stores
 * the index in currentIndex, resets every dot to the normal drawable and then marks one dot as
 * selected.
 */
package com.xw.wallpaper.free;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {

    final E3dGalleryActivity activity;

    GalleryPageChangeListener(E3dGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        // The selected dot is position modulo imageCount. For example, with 4 images, position 5
        // marks dot 1.
        for (int i = 0; i < activity.imageCount; i++) {
            ((ImageView) activity.pointViews.get(i)).setBackgroundResource(
                    activity.resourceHelper.getDrawableId("cicle_point_nor"));
        }
        ((ImageView) activity.pointViews.get(position % activity.imageCount)).setBackgroundResource(
                activity.resourceHelper.getDrawableId("cicle_point_sel"));
    }
}

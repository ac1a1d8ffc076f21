package com.xw.wallpaper.free;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The gallery's pages: each position shows image position % imageCount, so the pager can run
 * on past either end. Pages are made as they come into reach and dropped when they leave it.
 */
class GalleryPagerAdapter extends PagerAdapter {

    final E3dGalleryActivity activity;

    GalleryPagerAdapter(E3dGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 1000 * activity.imageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.imageLoader.displayImage((String) activity.imageList.get(position % activity.imageCount),
                imageView, activity.imageOptions);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * Keeps the banner's dot indicators in step with the pager. On each page selection it records the
 * raw pager position in the fragment and marks exactly one dot as selected.
 */
package com.xw.wallpaper.recommend;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PromotePageListener implements  ViewPager.OnPageChangeListener {

    final RecommendFragment fragment;
    
    PromotePageListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
       
        
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPosition=position;
        // Every dot is reset first, then only the dot at position modulo promoteCount is lit. With
        // 4 promotions, pager page 2003 lights dot 3.
        for (int i = 0; i < fragment.promoteCount; i++) {
            ((ImageView) fragment.points.get(i)).setBackgroundResource(fragment.resourceHelper.getDrawableId("cicle_point_nor"));
        }
        ((ImageView) fragment.points.get(position % fragment.promoteCount)).setBackgroundResource(fragment.resourceHelper.getDrawableId("cicle_point_sel"));
        
    }

}

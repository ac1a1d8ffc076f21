/*
 * Supplies the banner pages as freshly built ImageViews, one per pager position. Each position
 * maps onto the fragment's promoteList by modulo, so the list repeats without end. Each page loads
 * its image through ImageLoader with the fragment's shared options and gets its own
 * PromoteClickListener.
 */
package com.xw.wallpaper.recommend;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.xw.promote.PromoteInfo;

import com.nostra13.universalimageloader.core.ImageLoader;

class PromotePagerAdapter extends PagerAdapter {

    final RecommendFragment fragment;
    
    PromotePagerAdapter(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Reports a near-unbounded page count so swiping never hits an end; instantiateItem folds
        // each position back into the list's range.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, which is what instantiateItem returns
        // and destroyItem removes.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
           ImageView imageview = new ImageView(fragment.context);
           imageview.setAdjustViewBounds(true);
           imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
           ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
           imageview.setLayoutParams(params);
           ImageLoader.getInstance().displayImage(((PromoteInfo)(fragment.promoteList.get(position%fragment.promoteCount))).imageUrl, imageview, fragment.imageOptions,null);
           // 加载图片
           ((ViewPager) container).addView(imageview);
           // The listener receives the folded index: position 2001 with 4 promotions gives 1.
           imageview.setOnClickListener(new PromoteClickListener(fragment, position%fragment.promoteCount));//广告点击
           return imageview;
    }
    
}

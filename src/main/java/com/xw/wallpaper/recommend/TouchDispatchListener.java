package com.xw.wallpaper.recommend;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses banner auto-scroll while a touch starts and stops the parent scroll view from taking over
 * a swipe.
 */
class TouchDispatchListener implements View.OnTouchListener {

    final RecommendFragment fragment;
    
    TouchDispatchListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            fragment.touchStart.x=event.getX();
            fragment.touchStart.y=event.getY();
            fragment.touchLast.x=event.getX();
            fragment.touchLast.y=event.getY();
            fragment.touchCurrent.x=event.getX();
            fragment.touchCurrent.y=event.getY();
            fragment.topPager.stopAutoScroll();
            // On DOWN, last and current were just set to the same point, so both distances are 0.
            // The else branch always runs, and the parent may intercept until a sideways MOVE.
            if(Math.abs(fragment.touchLast.x-fragment.touchCurrent.x)>Math.abs(fragment.touchLast.y-fragment.touchCurrent.y)){
                fragment.topPager.getParent().requestDisallowInterceptTouchEvent(true);
            }else{
                fragment.topPager.getParent().requestDisallowInterceptTouchEvent(false);
            }
            
            
            break;  
        case MotionEvent.ACTION_MOVE:  
            // Any move restarts auto-scroll. A move more sideways than up or down from the touch
            // down blocks parent interception; any other lets the parent scroll view take it.
            fragment.topPager.startAutoScroll();
            fragment.touchCurrent.x=event.getX();
            fragment.touchCurrent.y=event.getY();
            fragment.topPager.getParent().requestDisallowInterceptTouchEvent(Math.abs(fragment.touchLast.x-fragment.touchCurrent.x)>Math.abs(fragment.touchLast.y-fragment.touchCurrent.y));

            break;
        case MotionEvent.ACTION_UP: 
        case MotionEvent.ACTION_CANCEL:
            fragment.topPager.startAutoScroll();
            break;
        default:
            break;
        }
        // Returning false lets the pager handle the event itself.
        return false;
    }
    
}

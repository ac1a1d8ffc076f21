package com.xw.wallpaper.free;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the wallpaper preview belong to the wallpaper: the pager may not take them over as a
 * swipe (the slider arrow and the titles move between pages). The view itself handles the touch.
 */
class PreviewTouchListener implements View.OnTouchListener {
    final PreviewFragment fragment;

    PreviewTouchListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}

package com.xw.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The main screen's pager (preview, recommend and latest pages), placed in layouts by name.
 */
public class XWViewPager extends ViewPager {

    public XWViewPager(Context context) {
        super(context);
    }

    public XWViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

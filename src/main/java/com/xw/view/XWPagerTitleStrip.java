/*
 * Builds a row of the menu button, a stretching title row and the share button, and on attach
 * links to the first ViewPager among its siblings. Page changes restyle the titles through select,
 * and the adapter's change notices rebuild them through update. TitleView, as an inner class,
 * reads the strip's pager, spot bits and title listener, so spots set before the titles exist are
 * kept and reapplied on each rebuild. Detaching drops both links and forgets the pager, so the
 * next attach finds it again.
 */
package com.xw.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The title bar over the main pager: a menu button that can carry a red spot, one title per page
 * (the current one highlighted, a tap is handed to the title listener) and a share button. It follows the ViewPager
 * placed beside it in the same parent.
 */
public class XWPagerTitleStrip extends LinearLayout {
    public final SpotButton menuButton;
    public final TitleView titleView;
    public final ImageView shareButton;
    private ViewPager pager;
    private OnTitleClickListener titleClickListener;
    /**
     * One bit per page index, set while that page's title shows its spot.
     */
    private int tipPages;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Highlights the title of the page just shown.
            titleView.select(position);
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            titleView.update();
        }
    };

    /** Told which page's title was tapped. */
    public interface OnTitleClickListener {
        void onTitleClick(int position);
    }

    public XWPagerTitleStrip(Context context) {
        this(context, null);
    }

    public XWPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        menuButton = new SpotButton(context);
        titleView = new TitleView(context);
        shareButton = new ImageView(context);
        addView(menuButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        addView(shareButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        titleClickListener = listener;
    }

    /** Shows or hides the red spot on the title of the page at index. */
    public void setPageTipVisible(int index, boolean visible) {
        // For index 2, showing sets bit 4 and hiding clears it; the bit is kept even when no title
        // exists yet.
        tipPages = visible ? tipPages | (1 << index) : tipPages & ~(1 << index);
        // Titles not yet built pick the spot up from tipPages in update.
        if (index < titleView.getChildCount()) {
            ((RedSpotTextView) titleView.getChildAt(index)).setSpotVisible(visible);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewGroup parent = (ViewGroup) getParent();
        // Stops at the first ViewPager child of the parent.
        for (int i = 0; pager == null && i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) parent.getChildAt(i);
            }
        }
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            // Only the adapter present at attach time is observed, so the pager needs its adapter
            // before this strip is attached for the titles to follow data changes.
            if (pager.getAdapter() != null) {
                pager.getAdapter().registerDataSetObserver(observer);
            }
        }
        titleView.update();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
            if (pager.getAdapter() != null) {
                pager.getAdapter().unregisterDataSetObserver(observer);
            }
            // Cleared so that a later attach searches the parent again.
            pager = null;
        }
        super.onDetachedFromWindow();
    }

    /** The menu button; its red spot tells that the drawer's app list has changed. */
    public static class SpotButton extends ImageView {
        private boolean spotVisible;

        public SpotButton(Context context) {
            super(context);
        }

        public void setSpotVisible(boolean visible) {
            spotVisible = visible;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (spotVisible) {
                // Uses the same spot drawing as the text titles, so both spots match in size and
                // place.
                RedSpotTextView.drawSpot(this, canvas);
            }
        }
    }

    /** The page titles. Style 0 is the current page's, style 1 the others'. */
    public class TitleView extends LinearLayout {
        /**
         * Index 0 holds the current title's style and index 1 the others'; the setters change one
         * style and reapply both at once.
         */
        private final int[] textUnits = {TypedValue.COMPLEX_UNIT_SP, TypedValue.COMPLEX_UNIT_SP};
        private final float[] textSizes = {18f, 16f};
        private final int[] textColors = {0xff333333, 0xff888888};
        private int gravity = Gravity.CENTER;

        TitleView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public void setTextSize(int style, int unit, float size) {
            textUnits[style] = unit;
            textSizes[style] = size;
            // With no pager yet, page 0 is styled as the current one.
            select(pager == null ? 0 : pager.getCurrentItem());
        }

        public void setTextColor(int style, int color) {
            textColors[style] = color;
            select(pager == null ? 0 : pager.getCurrentItem());
        }

        @Override
        public void setGravity(int gravity) {
            super.setGravity(gravity);
            // Kept for the titles that update makes later.
            this.gravity = gravity;
            for (int i = 0; i < getChildCount(); i++) {
                ((RedSpotTextView) getChildAt(i)).setGravity(gravity);
            }
        }

        /** Makes one title for each page of the pager's adapter. */
        void update() {
            // Rebuilds every title, so any per-title state other than the spot bits and the styles
            // is lost.
            removeAllViews();
            PagerAdapter adapter = pager == null ? null : pager.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Copied into a final so that each click listener reports its own page.
                final int position = i;
                RedSpotTextView title = new RedSpotTextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setGravity(gravity);
                title.setSpotVisible((tipPages & (1 << i)) != 0);
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (titleClickListener != null) {
                            titleClickListener.onTitleClick(position);
                        }
                    }
                });
                // Width 0 with weight 1 shares the row equally among the titles.
                addView(title, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            select(pager == null ? 0 : pager.getCurrentItem());
        }

        void select(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                // A position matching no title, such as -1, leaves every title in style 1.
                int style = i == position ? 0 : 1;
                RedSpotTextView title = (RedSpotTextView) getChildAt(i);
                title.setTextSize(textUnits[style], textSizes[style]);
                title.setTextColor(textColors[style]);
            }
        }
    }
}

/*
 * Lays every adapter item out in one row at layout time, each as tall as the list and placed at
 * its running x minus the scroll offset. Dragging shifts the children by the change in offset
 * without a new layout, and scrollTo keeps the offset between 0 and the content width minus the
 * list width. Children are added in adapter order, so a child's index is its adapter position, and
 * a tap is matched to the child under it. Data changes and a new adapter both rebuild all children
 * in onLayout.
 */
package com.xw.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's items out side by side, each as tall as the list, scrolls them
 * sideways by dragging and reports a tap on an item to its item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    /**
     * How far the content is scrolled left, in pixels; onLayout places each child at its content x
     * minus this.
     */
    private int scrollOffset;
    /**
     * The sum of the children's measured widths from the last layout, which sets the scroll limit.
     */
    private int contentWidth;
    private final GestureDetector gestures;

    /**
     * Any data change rebuilds all children in onLayout on the next layout pass.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event keeps the rest of the gesture coming to this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Stops the parent from intercepting the rest of the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // dx is the distance moved since the last event and is positive when the finger
                // goes left, so dragging left moves further right in the content.
                scrollTo(scrollOffset + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        requestLayout();
    }

    /** No item is ever selected in this list. */
    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls the item at position to the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left is relative to the view, so adding the offset gives its content x:
            // with offset 100 and left 50, scrolling to 150 puts that child at the left edge.
            scrollTo(getChildAt(position).getLeft() + scrollOffset);
        }
    }

    private void scrollTo(int offset) {
        // The largest offset shows the last item at the right edge: content 800 wide in a 300 wide
        // list gives 500, and content narrower than the list gives 0.
        int max = Math.max(0, contentWidth - getWidth());
        int clamped = Math.max(0, Math.min(max, offset));
        for (int i = 0; i < getChildCount(); i++) {
            // Shifts each child by the change in offset: going from 0 to 30 moves every child 30
            // pixels left.
            getChildAt(i).offsetLeftAndRight(scrollOffset - clamped);
        }
        scrollOffset = clamped;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View[] previous = new View[getChildCount()];
        for (int i = 0; i < previous.length; i++) {
            previous[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int height = bottom - top;
        int x = 0;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child at the same index from the last layout is handed back as convertView for
            // reuse.
            View child = adapter.getView(i, i < previous.length ? previous[i] : null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            // A positive fixed width is kept exactly; MATCH_PARENT and WRAP_CONTENT let the child
            // choose its own width.
            child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(x - scrollOffset, 0, x - scrollOffset + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
        contentWidth = x;
        // If the data shrank so that the old offset is past the new limit, scrollTo pulls it back
        // and shifts the children to match.
        if (scrollOffset > Math.max(0, contentWidth - getWidth())) {
            scrollTo(scrollOffset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}

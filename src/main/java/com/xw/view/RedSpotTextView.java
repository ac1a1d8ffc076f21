package com.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text button that draws a small red spot at its top right corner while the spot is set, as a
 * hint that something new waits behind it.
 */
public class RedSpotTextView extends TextView {
    private static final Paint spotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    static {
        spotPaint.setColor(Color.RED);
    }

    private boolean spotVisible;

    public RedSpotTextView(Context context) {
        super(context);
    }

    public RedSpotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpotVisible(boolean visible) {
        spotVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (spotVisible) {
            drawSpot(this, canvas);
        }
    }

    /** Draws the spot inside the view's top right corner, a tenth of its smaller side across. */
    static void drawSpot(View view, Canvas canvas) {
        float radius = Math.max(4f, Math.min(view.getWidth(), view.getHeight()) / 10f);
        canvas.drawCircle(view.getWidth() - radius * 1.5f, radius * 1.5f, radius, spotPaint);
    }
}

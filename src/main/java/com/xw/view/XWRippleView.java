/*
 * Once enabled, records the touch point and time on each press, then draws the ripple under the
 * text frame by frame, growing its radius and lowering its opacity with the elapsed share of 400
 * ms until it ends.
 */
package com.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A text button that, once the ripple is enabled, shows a circle of the ripple color spreading
 * from where it is touched and fading out.
 */
public class XWRippleView extends TextView {
    private static final long RIPPLE_DURATION = 400;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor;
    private int rippleAlpha = 255;
    private boolean rippleEnabled;
    private float rippleX, rippleY;
    /**
     * -1 means no ripple is running.
     */
    private long rippleStart = -1;

    public XWRippleView(Context context) {
        super(context);
    }

    public XWRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRippleColor(int color) {
        rippleColor = color;
    }

    /** The ripple's starting opacity, 0 to 255. */
    public void setRippleAlpha(int alpha) {
        rippleAlpha = alpha;
    }

    public void enableRipple() {
        rippleEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (rippleEnabled && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            rippleX = event.getX();
            rippleY = event.getY();
            rippleStart = SystemClock.uptimeMillis();
            invalidate();
        }
        // Touches still go on to TextView, so clicks work as before.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rippleStart >= 0) {
            float done = (SystemClock.uptimeMillis() - rippleStart) / (float) RIPPLE_DURATION;
            if (done < 1f) {
                paint.setColor(rippleColor);
                // setAlpha after setColor replaces the color's own alpha: at 200 ms done is 0.5,
                // so a starting alpha of 255 draws at 127.
                paint.setAlpha((int) (rippleAlpha * (1f - done)));
                // At the end the radius equals the view's diagonal, so the circle covers the whole
                // view from any touch point.
                float radius = (float) Math.hypot(getWidth(), getHeight()) * done;
                canvas.drawCircle(rippleX, rippleY, radius, paint);
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                rippleStart = -1;
            }
        }
        // Drawn after the ripple so that the text sits on top.
        super.onDraw(canvas);
    }
}

package com.xw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat progress bar (0 to 100) that doubles as a download button: a rounded track, the part
 * done in the progress color over it, and the button's text in the middle.
 */
public class XWProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int trackColor = 0xaadddddd;
    private int progressColor = 0xff4bb5c1;
    private int progress;
    private String buttonText;
    private long itemId;
    /** The item this bar was last bound to; adapters clear it when they rebind the bar. */
    public Object boundItem;

    public XWProgressBar(Context context) {
        super(context);
    }

    public XWProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTrackColor(int color) {
        trackColor = color;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    /** Shows progress percent done, kept within 0 to 100. */
    public void updateProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setButtonText(String text) {
        buttonText = text;
        invalidate();
    }

    /** The list item this bar belongs to. */
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            rect.right = getWidth() * progress / 100f;
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (buttonText != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(getHeight() * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(buttonText, getWidth() / 2f,
                    (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
    }
}

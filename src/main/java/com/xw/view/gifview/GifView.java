/*
 * Decodes the resource with Movie. If that yields a movie with a positive duration, the view
 * measures to the movie's size, draws the frame for the current time on each draw and schedules
 * the next frame; otherwise the resource goes to ImageView.
 */
package com.xw.view.gifview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image view that plays an animated GIF resource in a loop, scaled to fit the view. Any other
 * image resource is shown still.
 */
public class GifView extends ImageView {
    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        InputStream in = getResources().openRawResource(resId);
        movie = Movie.decodeStream(in);
        try {
            in.close();
        } catch (IOException e) {
            // nothing was written, so nothing is lost
        }
        // A still image or a failed decode has no usable duration and falls back to the normal
        // drawable path.
        if (movie == null || movie.duration() <= 0) {
            movie = null;
            setImageResource(resId);
        } else {
            movieStart = SystemClock.uptimeMillis();
            // Clears any drawable an earlier still image left.
            setImageDrawable(null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec),
                    resolveSize(movie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        // Elapsed time modulo the duration loops the animation: 2500 ms into a 1000 ms GIF shows
        // the frame at 500.
        movie.setTime((int) ((SystemClock.uptimeMillis() - movieStart) % movie.duration()));
        float scale = Math.min(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
        canvas.save();
        canvas.scale(scale, scale);
        // Offsets are in scaled units: a 100 by 100 movie in a 200 by 100 view has scale 1 and
        // starts 50 pixels from the left.
        movie.draw(canvas, (getWidth() / scale - movie.width()) / 2, (getHeight() / scale - movie.height()) / 2);
        canvas.restore();
        ViewCompat.postInvalidateOnAnimation(this);
    }
}

/*
 * Sends a two-finger touch sequence, a home-screen offset change and a hide/show to the engine,
 * then checks that each one reaches the engine log in the expected form. The event helper builds
 * multi-pointer MotionEvents whose pointer ids start at 7, so the expected lines tell pointer ids
 * apart from pointer indexes.
 */
package com.bririlor.lwp.happysunday;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Touches, home-screen offsets and visibility reach the engine on the render thread. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperInputTest extends LiveWallpaperRun {

    /**
     * xy holds one x,y pair per pointer, and integer division drops an odd trailing value. Pointer
     * ids are 7, 8 and so on, so pointer index 1 has id 8.
     */
    static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = 7 + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void touchesOffsetsAndVisibilityReachTheEngine() throws Exception {
        firstFrame();
        int mark = EngineLog.mark();
        engine.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 20));
        // POINTER_DOWN carries index 1 shifted into the action. The log must show the masked
        // action 5 only for pointer id 8, at that pointer's own coordinates. The MOVE that follows
        // must log one line per pointer.
        engine.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 300, 400));
        engine.onTouchEvent(event(MotionEvent.ACTION_MOVE, 15, 25, 310, 410));
        engine.onTouchEvent(event(MotionEvent.ACTION_UP, 15, 25));
        // Offsets and steps are logged with two decimals, so 0.5 and 0.25 appear as 0.50 and 0.25,
        // while the pixel offsets appear as integers.
        engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, -240, 0);
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        List<String> lines = EngineLog.await(mark, "engine: onResume");
        String[] expected = {
                "surfaceTouchEvent action=0 pointer=7 x=10.0 y=20.0",
                "surfaceTouchEvent action=5 pointer=8 x=300.0 y=400.0",
                "surfaceTouchEvent action=2 pointer=7 x=15.0 y=25.0",
                "surfaceTouchEvent action=2 pointer=8 x=310.0 y=410.0",
                "surfaceTouchEvent action=1 pointer=7 x=15.0 y=25.0",
                "onOffsetsChanged 0.50,0.00 step 0.25,0.00 pixels -240,0",
                "onPause", "onResume"};
        for (String call : expected) {
            assertTrue(call + " in " + lines, lines.contains("engine: " + call + " " + nid()));
        }
    }
}

/*
 * Sends battery and blowing-sensor commands on the render thread and checks how the renderer
 * starts and stops its work. Battery polling sends the level from the sticky broadcast and keeps a
 * pending handler message until a -1 or a non-numeric interval cancels it. Blowing starts a
 * recording thread whose loud samples make the engine receive 375=1, and -1 clears and ends that
 * thread. With an AudioRecord shadow whose setup fails, repeated starts and a hide/show must still
 * leave the render thread answering commands.
 */
package com.melvinia.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;

import com.bririlor.lwp.happysunday.EngineLog;
import com.bririlor.lwp.happysunday.LiveWallpaperRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/** The engine's battery polling and blow detection switch on and off. */
@RunWith(RobolectricTestRunner.class)
public class EngineCommandsTest extends LiveWallpaperRun {


    @Test
    public void batteryPollingSendsTheLevelUntilSwitchedOff() throws Exception {
        firstFrame();
        // The sticky broadcast with level 80 is sent before the command, so the level the poll
        // reads is 80.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        int mark = EngineLog.mark();
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "60000");
        EngineLog.await(mark, "setParameter 350=80 " + nid());
        // A pending message 0 on the battery handler shows that the next poll is scheduled.
        assertTrue(renderer.batteryHandler.hasMessages(0));
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "-1");
        assertFalse(renderer.batteryHandler.hasMessages(0));
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "60000");
        // Polling is restarted, and then a non-numeric interval must also remove the pending
        // message.
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "not a number");
        assertFalse(renderer.batteryHandler.hasMessages(0));
    }

    @Test
    public void blowingIntoTheMicrophoneReachesTheEngineUntilStopped() throws Exception {
        firstFrame();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Every read fills the whole requested span with 20000, and the test expects that
                // level to make the renderer report a blow.
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 20000);
                return sizeInShorts;
            }
        });
        int mark = EngineLog.mark();
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
        // Fails if blowing was not switched on, or if its recording thread has already stopped.
        assertFalse(!renderer.isOpenBlow || renderer.recordThread.isStopped());
        // Idles the main looper between 50 ms sleeps for up to five seconds until any line
        // appears, so work posted to the main looper can run.
        for (int i = 0; i < 100 && EngineLog.since(mark).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EngineLog.await(mark, "setParameter 375=1 " + nid());
        // The thread is kept before the stop command because the command sets recordThread to
        // null. The join afterwards checks that the thread really ends.
        Thread thread = renderer.recordThread;
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "-1");
        assertNull(renderer.recordThread);
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    /** AudioRecord cannot be set up: the microphone is busy or not permitted. */
    @Implements(AudioRecord.class)
    public static class NoMicrophone {
        /**
         * Returns a usable minimum buffer size, so the only failure is setup returning ERROR.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            return 640;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] rate, int mask, int indexMask, int format,
                int size, int[] session, Parcel source, long nativeRecord, int history, int flags) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void withoutAMicrophoneTheWallpaperKeepsRunning() throws Exception {
        // The recording thread ends at once; a second start and a hide/show leave the render thread running.
        firstFrame();
        // join waits up to two seconds, so the second start comes after the first recording thread
        // has finished.
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
        renderer.recordThread.join(2000);
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
        int mark = EngineLog.mark();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        EngineLog.await(mark, "engine: onResume");
        // Each command fails the test if the render thread does not run it within five seconds, so
        // this third start after resume checks that the thread is still alive.
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
    }

}

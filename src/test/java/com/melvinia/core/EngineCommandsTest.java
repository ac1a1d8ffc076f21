package com.melvinia.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bririlor.lwp.happysunday.EngineLog;
import com.bririlor.lwp.happysunday.LiveWallpaperRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.Arrays;

/** J4 rules: the engine's battery polling and blow detection switch on and off. */
@RunWith(RobolectricTestRunner.class)
public class EngineCommandsTest extends LiveWallpaperRun {


    @Test
    public void batteryPollingSendsTheLevelUntilSwitchedOff() throws Exception {
        firstFrame();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80));
        int mark = EngineLog.mark();
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "60000");
        EngineLog.await(mark, "setParameter 350=80 " + nid());
        assertTrue(renderer.batteryHandler.hasMessages(0));
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "-1");
        assertFalse(renderer.batteryHandler.hasMessages(0));
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "60000");
        command(JellyFishRenderer.E3D_BATTERYLEVEL, "not a number");
        assertFalse(renderer.batteryHandler.hasMessages(0));
    }

    @Test
    public void blowingIntoTheMicrophoneReachesTheEngineUntilStopped() throws Exception {
        firstFrame();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 20000);
                return sizeInShorts;
            }
        });
        int mark = EngineLog.mark();
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "1");
        assertFalse(!renderer.isOpenBlow || renderer.recordThread.isStopped());
        for (int i = 0; i < 100 && EngineLog.since(mark).isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        EngineLog.await(mark, "setParameter 375=1 " + nid());
        Thread thread = renderer.recordThread;
        command(JellyFishRenderer.E3D_BLOWINGSENSOR, "-1");
        assertNull(renderer.recordThread);
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

}

/*
 * Checks that the saved audio and power-saving preferences reach the engine as setParameter lines
 * when the wallpaper is hidden and shown again. It also checks that the 300 value follows the
 * system screen timeout for one power-saving choice, that a second engine reuses the cached scene
 * setting object, and that a scene with an archive path is loaded by that archive's file name.
 * Each test reads only the engine log lines written after a mark, so output from setup and earlier
 * steps stays out of its assertions.
 */
package com.bririlor.lwp.happysunday;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.melvinia.settings.EngineSettingItem;
import com.melvinia.settings.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The audio and power-saving settings reach the engine on resume, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class EngineSettingsTest extends LiveWallpaperRun {

    /**
     * commit writes both preferences before it returns, so the resume that follows reads the new
     * values rather than the previous ones.
     */
    void saveSettings(boolean audio, int powerSavingIndex) {
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_user", Context.MODE_PRIVATE).edit()
                .putBoolean("audio_check", audio).putInt("key_power_saving", powerSavingIndex).commit();
    }

    /**
     * Hides and then shows the engine, and waits for a setParameter 250 line as the sign that
     * resume has sent its parameters. The mark is taken first, so the returned lines hold only
     * this resume's output.
     */
    List<String> resume() throws Exception {
        int mark = EngineLog.mark();
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        return EngineLog.await(mark, "setParameter 250=");
    }

    @Test
    public void audioOffAndPowerSavingAreAppliedOnResume() throws Exception {
        firstFrame();
        // Audio off with power-saving index 2 must give 300=30 and the 450 line. Audio on with
        // index 0 must then give 300=-1 and the 500 line, so the second resume must replace what
        // the first one sent.
        saveSettings(false, 2);
        List<String> lines = resume();
        assertTrue(lines.toString(), lines.contains("engine: setParameter 300=30 " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: setParameter 450= " + nid()));
        saveSettings(true, 0);
        lines = resume();
        assertTrue(lines.toString(), lines.contains("engine: setParameter 300=-1 " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: setParameter 500= " + nid()));
    }

    @Test
    public void systemPowerSavingFollowsTheScreenTimeoutInSeconds() throws Exception {
        firstFrame();
        // A screen timeout of 15000 milliseconds with index 1 must show up as 300=15, which is the
        // timeout divided by 1000.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 15000);
        saveSettings(true, 1);
        List<String> lines = resume();
        assertTrue(lines.toString(), lines.contains("engine: setParameter 300=15 " + nid()));
    }

    @Test
    public void aSecondEngineUsesTheCachedSceneSetting() {
        // The renderer built in setup has already cached its setting object. The identity checks
        // show that the second engine takes that same instance instead of loading a new one.
        EngineSettingItem first = renderer.mSettingItem;
        assertSame(first, SettingsStore.loadCachedSettings(service, SettingsStore.SETTINGS_KEY));
        WallpaperEngine second = (WallpaperEngine) service.onCreateEngine();
        second.onCreate(second.getSurfaceHolder());
        second.onSurfaceCreated(second.getSurfaceHolder());
        // The second engine is torn down even when the assertion fails, so it does not outlive
        // this test.
        try {
            assertSame(first, second.getRenderer().mSettingItem);
        } finally {
            second.onSurfaceDestroyed(second.getSurfaceHolder());
            second.onDestroy();
        }
    }

    @Test
    public void aDownloadedSceneIsLoadedByItsArchiveName() throws Exception {
        EngineSettingItem scene = new EngineSettingItem();
        scene.sceneName = "fish";
        scene.path = "/sdcard/3Dstore/com.example.fish.zip";
        scene.config = "manifest.xml";
        // The scene is set before the first frame, so surface creation uses it. The 400 line
        // carries only the archive's file name, while createScene gets the full path and the
        // manifest.
        renderer.mSettingItem = scene;
        int mark = EngineLog.mark();
        firstFrame();
        List<String> lines = EngineLog.since(mark);
        assertTrue(lines.toString(), lines.contains("engine: setParameter 400=com.example.fish.zip " + nid()));
        assertTrue(lines.toString(), lines.contains("engine: createScene scene=fish path=/sdcard/3Dstore/com.example.fish.zip manifest=manifest.xml " + nid()));
    }
}

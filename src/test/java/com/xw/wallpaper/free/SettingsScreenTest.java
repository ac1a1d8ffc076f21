/*
 * Extends LiveWallpaperRun so a running engine receives the power-saving choice. EngineLog lines
 * logged after a mark show the setParameter call the engine got. pickPowerSaving opens the
 * settings, picks a row in the dialog's rate_list, and checks the dismissal, the saved index and
 * the shown label before returning the engine lines. The tests check that the switches are saved
 * on pause, that the about row opens its screen, that two power-saving picks reach the engine, and
 * that rows are hidden when the app disables them.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.lwp.happysunday.EngineLog;
import com.bririlor.lwp.happysunday.LiveWallpaperRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The settings screen saves its switches and applies the power-saving pick to the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends LiveWallpaperRun {

    SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferences_user", Context.MODE_PRIVATE);
    }

    /** Opens the settings, picks the power-saving row at the position, returns what the engine got. */
    List<String> pickPowerSaving(int position) throws Exception {
        firstFrame();
        E3dSettingActivity activity = Robolectric.buildActivity(E3dSettingActivity.class).setup().get();
        activity.findViewById(activity.resourceHelper.getViewId("power_saving_rl")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(activity.resourceHelper.getViewId("rate_list"));
        // The ListView gets its item views built, so getChildAt(position) returns a view for
        // performItemClick.
        shadowOf(list).populateItems();
        // The mark is taken just before the click, so setParameter lines from earlier work, such
        // as firstFrame, cannot satisfy the checks.
        int mark = EngineLog.mark();
        list.performItemClick(list.getChildAt(position), position, position);
        assertFalse(dialog.isShowing());
        assertEquals(position, prefs().getInt("key_power_saving", 0));
        // The label shown is the saveTime_list_str entry at the same index that was saved under
        // key_power_saving.
        assertEquals(activity.getResources().getStringArray(activity.resourceHelper.getArrayId("saveTime_list_str"))[position],
                activity.powerSavingValueView.getText().toString());
        return EngineLog.await(mark, "setParameter 300=");
    }

    @Test
    public void switchesAreSavedAndThePowerSavingPickIsApplied() throws Exception {
        ActivityController<E3dSettingActivity> controller = Robolectric.buildActivity(E3dSettingActivity.class).setup();
        E3dSettingActivity activity = controller.get();
        // The float logo starts checked. Clicking its row, not the box, toggles it, while audio is
        // toggled through its box.
        assertTrue(activity.floatLogoCheck.isChecked());
        activity.floatLogoRow.performClick();
        activity.audioCheck.performClick();
        // The switches are written on pause, which is why the preferences are read only after it.
        controller.pause();
        assertFalse(prefs().getBoolean("float_logo_check", true));
        assertFalse(prefs().getBoolean("audio_check", true));

        activity.aboutView.performClick();
        assertEquals(E3dAboutActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        List<String> lines = pickPowerSaving(2);
        // Row 2 must send 30 to parameter 300, tagged with the engine's id from nid().
        assertTrue(lines.toString(), lines.contains("engine: setParameter 300=30 " + nid()));
    }

    @Test
    public void systemTimeoutChoiceSendsTheScreenTimeoutInSeconds() throws Exception {
        // 90500 ms is stored as the system timeout. Row 1 sends it in whole seconds, 90500 / 1000
        // = 90, so the extra 500 ms are dropped.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 90500);
        List<String> lines = pickPowerSaving(1);
        assertTrue(lines.toString(), lines.contains("engine: setParameter 300=90 " + nid()));
    }

    @Test
    public void switchesTheAppTurnedOffAreHidden() {
        // With both *_enable flags false, the two rows and the divider shadow_line_1 are GONE.
        prefs().edit().putBoolean("float_logo_enable", false).putBoolean("audio_enable", false).commit();
        E3dSettingActivity activity = Robolectric.buildActivity(E3dSettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.floatLogoRow.getVisibility());
        assertEquals(View.GONE, activity.audioRow.getVisibility());
        assertEquals(View.GONE, activity.findViewById(activity.resourceHelper.getViewId("shadow_line_1")).getVisibility());
    }
}

/*
 * Drives the feedback flow from the settings screen to the stored entry. A click on the opinion
 * row must start an intent that the package manager resolves to the opinion screen. That same
 * intent builds the screen, which gets a message and a contact typed in. Send must finish the
 * screen and leave one entry in the "umeng_fb" preferences. A second screen built from the intent
 * checks that the back button alone finishes it.
 */
package com.xw.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' opinion row opens the feedback screen, which hands what is typed to the feedback agent. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void theOpinionAndQqIdReachTheFeedbackAgent() {
        E3dSettingActivity settings = Robolectric.buildActivity(E3dSettingActivity.class).setup().get();
        settings.opinionView.performClick();
        // The shadow only records the started intent, so resolving it through the package manager
        // is what proves it names the opinion screen.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(E3dOpinionActivity.class.getName(),
                settings.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        E3dOpinionActivity opinion = Robolectric.buildActivity(E3dOpinionActivity.class, intent).setup().get();
        opinion.opinionInput.setText("More fish, please");
        opinion.qqInput.setText("12345");
        opinion.sendButton.performClick();
        assertTrue(opinion.isFinishing());
        SharedPreferences kept = opinion.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
        // count 1 with the _0 keys means exactly one entry, indexed from zero. A send that stored
        // nothing or stored twice fails here.
        assertEquals(1, kept.getInt("count", 0));
        assertEquals("More fish, please", kept.getString("text_0", null));
        assertEquals("12345", kept.getString("contact_0", null));

        // A fresh instance is built because the first one is already finishing after send.
        E3dOpinionActivity back = Robolectric.buildActivity(E3dOpinionActivity.class, intent).setup().get();
        back.backButton.performClick();
        assertTrue(back.isFinishing());
    }
}

/*
 * Each test moves the default time zone so that local time is 01:00, starts StoreServer, and
 * restores both afterwards. poll() starts XWPollingService, lets RequestRunner run the digest and
 * detail requests it queues, and maps each scheduled alarm whose PendingIntent carries a pushInfo
 * extra by message id. The main test then follows a message from alarm to notification to tap.
 * Firing an alarm records a service start, which is replayed into a fresh XWPollingService to post
 * the notification. The notification's content intent opens XWPushActivity, whose click reports
 * RequestRunner delivers to the server.
 */
package com.xw.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.lwp.happysunday.R;
import com.bririlor.stubs.StoreServer;
import com.xw.datadroid.RequestRunner;
import com.xw.wallpaper.free.E3dSettingActivity;
import com.xw.wallpaper.free.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Push messages polled from the store server stand-in. Alert times are times of day, so the
 * test runs in a time zone where it is 01:00, before every alert time of the catalog.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * One hour in milliseconds; a day is counted as 24 of them below.
     */
    private static final long HOUR = 3600000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // The offset is one hour minus the milliseconds since UTC midnight, so local time is (now
        // mod day) plus the offset, which is 01:00. At 14:30 UTC the offset is 01:00 − 14:30 =
        // −13:30, and 14:30 − 13:30 gives 01:00.
        TimeZone.setDefault(new SimpleTimeZone((int) (HOUR - System.currentTimeMillis() % (24 * HOUR)), "01:00"));
        StoreServer.start();
    }

    @After
    public void tearDown() {
        StoreServer.stop();
        TimeZone.setDefault(zone);
    }

    /** Starts the service as the main screen does and runs its digest and detail requests. */
    private Map<Long, ShadowAlarmManager.ScheduledAlarm> poll() throws Exception {
        Robolectric.buildService(XWPollingService.class).create();
        RequestRunner.run();
        Map<Long, ShadowAlarmManager.ScheduledAlarm> alerts = new HashMap<Long, ShadowAlarmManager.ScheduledAlarm>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Alarms whose saved intent has no pushInfo extra are left out of the map.
            PushDetailInfo push = shadowOf(alarm.operation).getSavedIntent().getParcelableExtra("pushInfo");
            if (push != null) {
                alerts.put(push.id, alarm);
            }
        }
        return alerts;
    }

    @Test
    public void polledMessagesAreStoredListedAlertedAndOpened() throws Exception {
        Map<Long, ShadowAlarmManager.ScheduledAlarm> alerts = poll();
        // The map's text is the failure message, so a wrong count shows which alarms were found.
        assertEquals(alerts.toString(), 2, alerts.size());
        SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
        // The formatter uses the shifted default zone, so 501's first alert time prints as
        // 09:00:00.
        assertEquals("09:00:00", time.format(alerts.get(501L).triggerAtTime));
        assertEquals("12:00:00", time.format(alerts.get(502L).triggerAtTime));

        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        ListView list = (ListView) messages.findViewById(R.id.listViewMsg);
        // The message list fills in after the activity starts. This waits up to 100 rounds of 20
        // ms, idling the main looper each round so that posted results reach the list.
        for (int i = 0; i < 100 && list.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getCount());
        // List children exist only after a layout, so getChildAt needs this pass.
        list.layout(0, 0, 480, 800);
        assertEquals("Settings", ((TextView) list.getChildAt(0).findViewById(R.id.tvAction)).getText().toString());
        assertEquals("Koi Pond 3 is out.", ((TextView) list.getChildAt(1).findViewById(R.id.tvContent)).getText().toString());

        // The alarm starts the service with the message, which posts the notification.
        alarms.fireAlarm(alerts.get(502L));
        // Several service starts are recorded; the loop keeps the last one with the polling
        // action, which is the start the fired alarm just made.
        Intent alert = null;
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            alert = "com.xw.push.xwpollingservice".equals(started.getAction()) ? started : alert;
        }
        Robolectric.buildService(XWPollingService.class, alert).create().startCommand(0, 2);
        // The notification is looked up by the message id, 502.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(502);
        assertEquals("Settings", shadowOf(notification).getContentTitle().toString());
        assertNull(notification.vibrate);
        // 501 asks the server's VIBRATE alert: its notification vibrates and rings no sound.
        alarms.fireAlarm(alerts.get(501L));
        // alert still holds 502's start; because 501's alarm fired later, the loop moves alert to
        // that newer start.
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            alert = "com.xw.push.xwpollingservice".equals(started.getAction()) ? started : alert;
        }
        Robolectric.buildService(XWPollingService.class, alert).create().startCommand(0, 3);
        Notification vibrating = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(501);
        assertNotNull(vibrating.vibrate);
        assertNull(vibrating.sound);

        // A tap on either notification opens the push screen for its own message, which reports the
        // click; 502's starts the named activity.
        for (Notification posted : new Notification[]{vibrating, notification}) {
            // The queue is cleared first, so getNextStartedActivity returns the activity this
            // content intent started and not an older one.
            shadowOf(app).clearNextStartedActivities();
            posted.contentIntent.send();
            Robolectric.buildActivity(XWPushActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        }
        // Now the queue holds what the last XWPushActivity started, which is 502's.
        assertEquals(E3dSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Runs the click reports that the push screens queued, so the server records them.
        RequestRunner.run();
        Set<Long> reported = new HashSet<Long>();
        for (AddUserOperationInfoRequest stat : StoreServer.stats()) {
            // Only reports whose first entry level is the notification bar are counted.
            if (stat.entryL1 == PageType.NOTIFY_BAR.getValue()) {
                reported.add(stat.resId);
            }
        }
        assertEquals(new HashSet<Long>(Arrays.asList(501L, 502L)), reported);
    }

    @Test
    public void notificationsOffSchedulesNoAlert() throws Exception {
        // With notify_enable turned off in preferences_notify, poll finds no alarm that carries a
        // message.
        app.getSharedPreferences("preferences_notify", Context.MODE_PRIVATE).edit().putBoolean("notify_enable", false).commit();
        assertTrue(poll().isEmpty());
    }
}

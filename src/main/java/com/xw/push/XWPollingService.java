/*
 * Background service that polls a server for push messages and turns them into scheduled
 * notifications. onCreate registers a repeating alarm that restarts this service with ACTION_POLL,
 * and each poll sends a digest request. A successful digest response triggers one detail request
 * per listed push. Each detail response is stored in two content tables and, if notifications are
 * enabled, scheduled through AlarmManager at the next of its alert times still ahead today. That
 * alarm restarts the service with ACTION_SHOW_NOTIFICATION and the push, which builds the tap
 * intent and posts the notification.
 */
package com.xw.push;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.bririlor.client.remote.rpc.thrift.AlertType;
import com.bririlor.client.thrift.ErrorCode;
import com.image.loader.cache.ImageFetcher;
import com.xw.datadroid.RequestFactory;
import com.xw.provider.MessageProvider;
import com.xw.provider.PushDetailColumns;
import com.xw.provider.PushDigestColumns;
import com.xw.provider.PushDigestTable;
import com.xw.provider.QueryBuilder;
import com.xw.util.AppConstants;
import com.xw.util.ResourceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class XWPollingService extends RequestService {

    private static final String TAG = "XWSDK-Push";

    /**
     * Int extra that selects what onStartCommand does; 0 or a missing extra means no action.
     */
    private static final String EXTRA_KEY = "extra";

    private static final int ACTION_POLL = 0x01;
    private static final int ACTION_SHOW_NOTIFICATION = 0x02;

    private static final String EXTRA_PUSH_INFO = "pushInfo";
    private static final String EXTRA_PUSH_ACTION = "pushAction";
    /**
     * Action used for the poll alarm, the notification alarms and the restart in onDestroy;
     * setPackage keeps each Intent inside this app.
     */
    private static final String ACTION_POLL_SERVICE = "com.xw.push.xwpollingservice";

    ResourceHelper resourceHelper;

    /**
     * Assigned afresh by saveDigest on each call; saveDetail uses its own local builder instead.
     */
    QueryBuilder whereClause;

    ContentResolver contentResolver;

    private AlarmManager alarmManager;

    private PendingIntent pollIntent;

    /**
     * Tap intent for the next notification; createClickIntent sets it and showNotification reads
     * it, so the first must run before the second.
     */
    private PendingIntent notifyIntent;

    /**
     * Icon of the most recent notification; each showNotification call replaces it.
     */
    private Bitmap largeIcon = null;

    // Returns the after-th of today's alert times still to come, or null
    private String getNextAlertTime(int after, List timeList) {
        String nextTime = null;
        try {
            // Now and each alert time are parsed with the same HH:mm:ss pattern, so they land on
            // the same day and compare by time of day only.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String timestamp = sdf.format(new Date());

            long curTime = sdf.parse(timestamp).getTime();

            List<Long> alertTimeList = new ArrayList<Long>();
            // Example at 10:15:00 with ["9", "12:30", "18:00:00"]: these become 09:00:00, 12:30:00
            // and 18:00:00, and only the last two are later than now, so after 0 gives "12:30:00",
            // after 1 gives "18:00:00" and after 2 gives null.
            for (String time : (List<String>) timeList) {
                String[] strTimes = time.split(":");
                String[] targetAt = new String[3];
                // Missing minute or second parts default to 0; an entry with more than three parts
                // is skipped.
                switch (strTimes.length) {
                    case 1:
                        targetAt[0] = strTimes[0];
                        targetAt[1] = "0";
                        targetAt[2] = "0";
                        break;
                    case 2:
                        targetAt[0] = strTimes[0];
                        targetAt[1] = strTimes[1];
                        targetAt[2] = "0";
                        break;
                    case 3:
                        targetAt[0] = strTimes[0];
                        targetAt[1] = strTimes[1];
                        targetAt[2] = strTimes[2];
                        break;
                    default:
                        continue;
                }

                String sTarget = targetAt[0] + ":" + targetAt[1] + ":" + targetAt[2];
                // A part that does not parse throws ParseException, which ends the loop and makes
                // the whole call return null; an alert time equal to now is not kept.
                long target = sdf.parse(sTarget).getTime();
                if (target > curTime) {
                    alertTimeList.add(sdf.parse(sTarget).getTime());
                }
            }

            // Sorting happens after filtering, so the index counts upcoming times in clock order
            // whatever the order of the input list.
            if (alertTimeList.size() > after) {
                Collections.sort(alertTimeList);
                nextTime = sdf.format(alertTimeList.get(after));
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return nextTime;
    }

    //设置定时通知
    private void scheduleAlert(int round, PushDetailInfo pushDetail) {
        if (pushDetail == null) {
            return;
        }

        List timeList = pushDetail.alertTimes;
        if (timeList != null && timeList.size() > 0) {
            // round picks which upcoming time to use; setupPushDetailInfo passes 0, the earliest.
            // When no time is left today, no alarm is set.
            String at = getNextAlertTime(round, timeList);
            if (LogConfig.debug) {
                Log.d(TAG, "setAlertTime,at:" + at);
            }
            if (at == null) {
                return;
            }
            String[] strTimes = at.split(":");
            Intent alertIntent = new Intent(ACTION_POLL_SERVICE).setPackage(getPackageName());
            alertIntent.putExtra(EXTRA_KEY, ACTION_SHOW_NOTIFICATION);
            alertIntent.putExtra(EXTRA_PUSH_INFO, pushDetail);
            // The push id is the request code, so a later schedule for the same push updates this
            // PendingIntent's extras, and AlarmManager.set replaces its earlier alarm instead of
            // adding one.
            PendingIntent mIntent = PendingIntent.getService(this, (int) pushDetail.id, alertIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The calendar starts at the current moment and only hour, minute and second change,
            // so the alarm falls later today and keeps the current milliseconds; the time always
            // has three parts because the HH:mm:ss formatter produced it.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(strTimes[0]));
            mCalendar.set(Calendar.MINUTE, Integer.parseInt(strTimes[1]));
            mCalendar.set(Calendar.SECOND, Integer.parseInt(strTimes[2]));
            // RTC_WAKEUP fires at wall-clock time and wakes the device, delivering the intent to
            // onStartCommand as ACTION_SHOW_NOTIFICATION.
            alarmManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), mIntent);
        }
    }

    /**
     * Upserts the push's update tag into the digest table, keyed by PUSH_ID: an existing row gets
     * the new tag, otherwise a row with id and tag is inserted. A null cursor means nothing is
     * written.
     */
    private void saveDigest(PushDetailInfo pushDigest) {
        whereClause = new QueryBuilder();
        String[] projection = new String[]{
                PushDigestColumns.PUSH_ID.getColumnName()};
        whereClause.whereEquals(PushDigestColumns.PUSH_ID, pushDigest.id);
        Cursor cursor = contentResolver.query(PushDigestTable.CONTENT_URI, projection,
                whereClause.getSelection(), whereClause.getSelectionArgs(), null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put(PushDigestColumns.UPDATE_TAG.getColumnName(), pushDigest.updateTag);
                if (values != null) {
                    if (LogConfig.debug) {
                        Log.d(TAG, "---SaveDigest, update:" + pushDigest.id + ",tag:" + pushDigest.updateTag);
                    }
                    contentResolver.update(PushDigestTable.CONTENT_URI, values, whereClause.getSelection(), whereClause.getSelectionArgs());
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(PushDigestColumns.PUSH_ID.getColumnName(), pushDigest.id);
                values.put(PushDigestColumns.UPDATE_TAG.getColumnName(), pushDigest.updateTag);
                if (values != null) {
                    if (LogConfig.debug) {
                        Log.d(TAG, "---SaveDigest, insert:id:" + pushDigest.id + ",tag:" + pushDigest.updateTag);
                    }
                    contentResolver.insert(PushDigestTable.CONTENT_URI, values);
                }
            }
            cursor.close();
        }
    }

    /**
     * Same upsert pattern for the message table, stamping RECEIVE_TIME with the current date and
     * time as yyyy-MM-dd HH:mm:ss; an update rewrites time, title, content and icon and leaves
     * PUSH_ID as it is.
     */
    private void saveDetail(PushDetailInfo pushDetail) {
        QueryBuilder whereClause = new QueryBuilder();
        String[] projection = new String[]{
                PushDetailColumns.PUSH_ID.getColumnName()};
        whereClause.whereEquals(PushDetailColumns.PUSH_ID, pushDetail.id);
        Cursor cursor = contentResolver.query(MessageProvider.CONTENT_URI, projection,
                whereClause.getSelection(), whereClause.getSelectionArgs(), null);
        if (cursor != null) {
            String at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put(PushDetailColumns.RECEIVE_TIME.getColumnName(), at);
                values.put(PushDetailColumns.TITLE.getColumnName(), pushDetail.title);
                values.put(PushDetailColumns.CONTENT.getColumnName(), pushDetail.content);
                values.put(PushDetailColumns.ICON.getColumnName(), pushDetail.icon);
                if (values != null) {
                    if (LogConfig.debug) {
                        Log.d(TAG, "---SaveDetail, update:" + pushDetail.id + ",tag:" + pushDetail.updateTag);
                    }
                    contentResolver.update(MessageProvider.CONTENT_URI, values, whereClause.getSelection(), whereClause.getSelectionArgs());
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(PushDetailColumns.PUSH_ID.getColumnName(), pushDetail.id);
                values.put(PushDetailColumns.RECEIVE_TIME.getColumnName(), at);
                values.put(PushDetailColumns.TITLE.getColumnName(), pushDetail.title);
                values.put(PushDetailColumns.CONTENT.getColumnName(), pushDetail.content);
                values.put(PushDetailColumns.ICON.getColumnName(), pushDetail.icon);
                if (values != null) {
                    if (LogConfig.debug) {
                        Log.d(TAG, "---SaveDetail, insert:id:" + pushDetail.id + ",tag:" + pushDetail.updateTag);
                    }
                    contentResolver.insert(MessageProvider.CONTENT_URI, values);
                }
            }
            cursor.close();
        }
    }

    /**
     * FLAG_CANCEL_CURRENT with the push id as request code drops any earlier tap intent for that
     * push, so the activity receives this info; the method returns true on every call.
     */
    private boolean createClickIntent(PushDetailInfo info) {
        Intent clickIntent = new Intent(this, XWPushActivity.class);

        clickIntent.putExtra("PUSH_INFO", info);

        notifyIntent = PendingIntent.getActivity(this, (int) info.id, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        return true;
    }

    private void showNotification(PushDetailInfo info) {
        final Resources res = getResources();

        // ImageFetcher loads the push's icon. When that yields null, the bundled bar_action
        // drawable is decoded instead, and a failure there leaves the large icon null.
        largeIcon = ImageFetcher.getInstance().loadBitmap(info.icon);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB && largeIcon != null) {
            int height = (int) res.getDimension(android.R.dimen.notification_large_icon_height);
            int width = (int) res.getDimension(android.R.dimen.notification_large_icon_width);
        }

        if (largeIcon == null) {
            try {
                largeIcon = BitmapFactory.decodeResource(this.getResources(), resourceHelper.getDrawableId("bar_action"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unknown alert mode values fall back to NOTHING, which gives neither vibration nor sound.
        AlertType alertMode = AlertType.findByValue(info.alertMode);
        if (alertMode == null) {
            alertMode = AlertType.NOTHING;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setContentTitle(info.title)
                .setTicker(info.title)
                .setContentText(info.content)
                .setSmallIcon(resourceHelper.getDrawableId("bar_logo"))
                .setLargeIcon(largeIcon)
                .setContentIntent(notifyIntent)
                .setAutoCancel(true)
                .setPriority(0);

        if (alertMode == AlertType.VIBRATE) {
            // Pattern of five 1000 ms entries: wait one second, vibrate one second, pause one
            // second, vibrate one second, pause one second.
            builder.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        }

        if (alertMode == AlertType.SOUND) {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }

        // Green LED blinking 500 ms on and 500 ms off, for every alert mode.
        builder.setLights(0xFF00FF00, 500, 500);
        Notification notification = builder.build();

        // Defaults are reset after building: vibrate mode adds the system default vibration, and
        // every other mode clears all defaults so only the explicit sound, pattern and light
        // apply.
        if (alertMode == AlertType.VIBRATE) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        } else {
            notification.defaults = 0;
        }
        notification.when = System.currentTimeMillis();

        final NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The push id doubles as the notification id, so a repeat alert for the same push replaces
        // its notification rather than adding another.
        nm.notify((int) info.id, notification);

    }

    /**
     * Hook for subclasses, called from onCreate before resourceHelper, contentResolver and
     * alarmManager are set, so an override must not rely on them.
     */
    protected void onPollingReady() {
    }

    protected void initPolling() {
        onPollingReady();
    }

    /**
     * Reads the digest list from "appExtraData" and sends one detail request per entry, carrying
     * its id as PUSH_ID; each answer comes back through handleRequestResult as TYPE_PUSH_DETAIL. A
     * missing or empty list sends nothing.
     */
    void setupPushDigestInfo(Bundle bundle) {
        if (LogConfig.debug)
            Log.d(TAG, "---setupPushDigestInfo begin---");

        ArrayList<PushDigestInfo> pushDigestList = bundle.getParcelableArrayList("appExtraData");
        String[] projection = new String[]{
                PushDigestColumns.PUSH_ID.getColumnName(),
                PushDigestColumns.UPDATE_TAG.getColumnName()};
        if (pushDigestList != null && pushDigestList.size() > 0) {
            for (PushDigestInfo push : pushDigestList) {
                Request request = RequestFactory.createPushDetailRequest();
                request.put("PUSH_ID", push.id);
                executeRequest(request);
            }
        } else if (LogConfig.debug) {
            Log.d(TAG, "---setupPushDigestInfo no info---");
        }
    }

    /**
     * Handles one detail response. The push is saved to both tables before the notify_enable
     * check, so it is stored even when notifications are off; the preference defaults to enabled.
     */
    void setupPushDetailInfo(Bundle bundle) {
        if (LogConfig.debug)
            Log.d(TAG, "---setupPushDetailInfo begin---");

        PushDetailInfo push = (PushDetailInfo) bundle.getParcelable("appExtraData");
        if (push != null) {
            saveDigest(push);
            saveDetail(push);
            SharedPreferences sharedPreferences = getSharedPreferences("preferences_notify", Context.MODE_PRIVATE);
            boolean enable = sharedPreferences.getBoolean("notify_enable", true);
            if (!enable) {
                return;
            }

            if (LogConfig.debug) {
                Log.d(TAG, "id:" + push.id);
                Log.d(TAG, "title:" + push.title + ",content:" + push.content);
                Log.d(TAG, "icon:" + push.icon);
                Log.d(TAG, "alertMode:" + push.alertMode);
                Log.d(TAG, push.alertTimes.toString());
                Log.d(TAG, "valid:" + push.valid);
                Log.d(TAG, "action:" + push.extras);
            }
            // Each stored detail starts at round 0, so the alarm targets the earliest alert time
            // still ahead today.
            push.alertRound = 0;
            scheduleAlert(0, push);
        }
    }

    @Override
    protected void handleResult(Request request, Bundle resultData, int error) {

    }

    @Override
    protected void handleRequestResult(Request request, Bundle resultData) {
        // Only responses whose ErrCode equals OK are processed; other codes and unknown request
        // types are ignored.
        if (resultData != null) {
            int responseCode = resultData.getInt("ErrCode");
            switch (request.getRequestType()) {
                case RequestFactory.TYPE_PUSH_DIGEST:
                    if (LogConfig.debug)
                        Log.d(TAG, "---REQUEST_TYPE_GET_PUSH_DIGEST_INFO---");
                    if (responseCode == ErrorCode.OK.getValue()) {
                        setupPushDigestInfo(resultData);
                    }
                    break;
                case RequestFactory.TYPE_PUSH_DETAIL:
                    if (LogConfig.debug)
                        Log.d(TAG, "---REQUEST_TYPE_GET_PUSH_DETAIL_INFO---");
                    if (responseCode == ErrorCode.OK.getValue()) {
                        setupPushDetailInfo(resultData);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        // super.onCreate must come first, since it creates the request manager and pending list
        // that executeRequest below uses.
        super.onCreate();
        initPolling();
        if (LogConfig.debug)
            Log.d(TAG, "PollingService onCreate");
        resourceHelper = ResourceHelper.getInstance(getApplicationContext());
        contentResolver = this.getContentResolver();
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent pollAction = new Intent(ACTION_POLL_SERVICE).setPackage(getPackageName());
        pollAction.putExtra(EXTRA_KEY, ACTION_POLL);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single poll PendingIntent, so
        // setRepeating replaces any earlier poll alarm instead of adding one.
        pollIntent = PendingIntent.getService(this, 0, pollAction, PendingIntent.FLAG_UPDATE_CURRENT);
        long triggerAtTime = SystemClock.elapsedRealtime();
        // The first trigger is now on the elapsed-time clock, then every CHECK_INTERVAL_MS; this
        // clock ignores wall-clock changes, and the alarm wakes the device.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, AppConstants.CHECK_INTERVAL_MS, pollIntent);
        // A digest request is also sent straight away, separate from the alarm.
        executeRequest(RequestFactory.createPushDigestRequest());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll alarm is cancelled and the service is started again with no extra, which runs
        // onCreate on the new instance and registers the alarm anew.
        alarmManager.cancel(pollIntent);
        startService(new Intent(ACTION_POLL_SERVICE).setPackage(getPackageName()));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int action = 0;
        // A sticky restart can deliver a null intent; then action stays 0 and neither branch runs.
        if (intent != null)
            action = intent.getIntExtra(EXTRA_KEY, 0);
        if (LogConfig.debug) {
            Log.d(TAG, "onStartCommand:" + action + "->flags->" + flags + "****startId->" + startId);
        }
        if (ACTION_POLL == action) {
            executeRequest(RequestFactory.createPushDigestRequest());
        } else if (ACTION_SHOW_NOTIFICATION == action) {
            // The preference is checked again when the alarm fires, so turning notifications off
            // after scheduling still suppresses them.
            SharedPreferences sharedPreferences = getSharedPreferences("preferences_notify", Context.MODE_PRIVATE);
            boolean enable = sharedPreferences.getBoolean("notify_enable", true);
            if (enable) {
                if (LogConfig.debug) {
                    Log.d(TAG, "try to show notification");
                }
                PushDetailInfo push = (PushDetailInfo) intent.getParcelableExtra(EXTRA_PUSH_INFO);
                if (push != null) {
                    // createClickIntent must run before showNotification, which reads the
                    // notifyIntent field it sets.
                    createClickIntent(push);
                    showNotification(push);
                }
            }
        }
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }
}

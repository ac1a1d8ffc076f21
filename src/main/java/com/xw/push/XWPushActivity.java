/*
 * Invisible activity opened by tapping a push notification. It reads the PUSH_INFO extra, records
 * the push in the message table if it is not there yet, reports a click statistic, performs the
 * push's action and finishes. The push's extras map supplies the action: "action" selects starting
 * an activity or service named by "activity" or "service", or opening "url" for download and
 * browse. onCreate sets the fields that onResume and the launch helpers read.
 */
package com.xw.push;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.ResFlag;
import com.bririlor.client.thrift.TypeFlag;
import com.xw.provider.MessageProvider;
import com.xw.provider.PushDetailColumns;
import com.xw.provider.QueryBuilder;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class XWPushActivity extends Activity {

    private static final String TAG = "XWPushActivity";

    ResourceHelper resourceHelper;

    ContentResolver contentResolver;

    /**
     * Null when the intent has no PUSH_INFO; extras is then null too, and no action runs.
     */
    PushDetailInfo pushDetail;

    Map extras;

    private Context context;

    Intent launchIntent;

    /**
     * Inserts only when no row has this PUSH_ID and leaves an existing row unchanged. RECEIVE_TIME
     * holds time of day only (HH:mm:ss), unlike the date and time the polling service writes. A
     * null cursor counts as not found, so the insert still happens.
     */
    private void saveReceivedPush(PushDetailInfo pushInfo) {
        QueryBuilder whereClause = new QueryBuilder();
        String[] projection = new String[]{
                PushDetailColumns.PUSH_ID.getColumnName()};
        whereClause.whereEquals(PushDetailColumns.PUSH_ID, pushInfo.id);
        Cursor cursor = contentResolver.query(MessageProvider.CONTENT_URI, projection,
                whereClause.getSelection(), whereClause.getSelectionArgs(), null);
        int found = 0;
        if (cursor != null) {
            found = cursor.getCount();
            cursor.close();
        }
        if (found == 0) {
            ContentValues values = new ContentValues();
            values.put(PushDetailColumns.PUSH_ID.getColumnName(), pushInfo.id);
            String at = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
            values.put(PushDetailColumns.RECEIVE_TIME.getColumnName(), at);
            values.put(PushDetailColumns.TITLE.getColumnName(), pushInfo.title);
            values.put(PushDetailColumns.CONTENT.getColumnName(), pushInfo.content);
            values.put(PushDetailColumns.ICON.getColumnName(), pushInfo.icon);
            if (values != null) {
                contentResolver.insert(MessageProvider.CONTENT_URI, values);
            }
        }
    }

    private void launchActivity(String activity) {
        String className = activity;
        // A leading dot is relative to the app package: ".ui.Main" in package a.b becomes
        // a.b.ui.Main; other names are used as full class names.
        if (activity.startsWith(".")) {
            className = context.getPackageName() + activity;
        }
        try {
            Class targetActivity = Class.forName(className);
            Intent intent = new Intent(this, targetActivity);
            Bundle bundle = new Bundle();
            // Every extra, including the action and activity keys, is copied as a String into a
            // Bundle under "BUNDLE"; a value that is not a String fails the cast.
            Iterator iter = extras.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = (String) extras.get(key);
                bundle.putString(key, value);
            }
            intent.putExtra("BUNDLE", bundle);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
    }

    private void launchService(String service) {
        String className = service;
        // Same name resolution and extras copying as launchActivity, but the target is started as
        // a service.
        if (service.startsWith(".")) {
            className = context.getPackageName() + service;
        }
        try {
            Class targetService = Class.forName(className);
            Intent intent = new Intent(this, targetService);
            Bundle bundle = new Bundle();
            Iterator iter = extras.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String value = (String) extras.get(key);
                bundle.putString(key, value);
            }
            intent.putExtra("BUNDLE", bundle);
            startService(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d(TAG, e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resourceHelper = ResourceHelper.getInstance(getApplicationContext());
        context = this;
        contentResolver = getContentResolver();

        launchIntent = getIntent();
        pushDetail = (PushDetailInfo) launchIntent.getParcelableExtra("PUSH_INFO");
        extras = pushDetail != null ? pushDetail.extras : null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (LogConfig.debug)
            Log.d(TAG, "XWPushActivity, onResume");

        long id = 0;
        if (pushDetail != null) {
            id = pushDetail.id;
            saveReceivedPush(pushDetail);
        } else {
            if (LogConfig.debug)
                Log.d(TAG, "PushInfo is null");
        }

        // The click is reported even without push info, with id 0 in that case.
        StatsReporter.getInstance(context).reportDetailed(id, ResFlag.MYSHARE.getValue(), TypeFlag.PRODUCT.getValue(), PageType.NOTIFY_BAR.getValue(), 0, 0, 0, ActionType.CLICK.getValue());

        if (pushDetail != null && extras != null) {
            if (extras.containsKey("action")) {
                String actionType = (String) extras.get("action");
                // Action names match case-insensitively; an unknown action or a missing target key
                // does nothing.
                if ("startActivity".equalsIgnoreCase(actionType)) {
                    String activity = (String) extras.get("activity");
                    if (activity != null) {
                        launchActivity(activity);
                    }
                } else if ("startService".equalsIgnoreCase(actionType)) {
                    String service = (String) extras.get("service");
                    if (service != null) {
                        launchService(service);
                    }
                } else if ("download".equalsIgnoreCase(actionType)) {
                    String url = (String) extras.get("url");
                    if (url != null) {
                        AppUtils.openUrl(context, url);
                    }
                } else if ("browse".equalsIgnoreCase(actionType)) {
                    String url = (String) extras.get("url");
                    if (url != null) {
                        AppUtils.openUrl(context, url);
                    }
                }
            }
        }
        // finish runs on every path, so the activity shows nothing of its own and each tap handles
        // its push once.
        finish();
    }
}

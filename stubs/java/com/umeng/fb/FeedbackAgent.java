package com.umeng.fb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Umeng feedback agent (not served). It keeps the feedback it is given in the
 * app's "umeng_fb" preferences (count, text_N, contact_N) instead of sending it to Umeng;
 * startFeedbackActivity opens the app's feedback screen, the activity declaring ACTION_FEEDBACK;
 * sync here only logs how much feedback is kept.
 */
public class FeedbackAgent {

    public static final String ACTION_FEEDBACK = "com.umeng.fb.FEEDBACK";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public void sync() {
        Log.i("umeng", "feedback sync: " + store().getInt("count", 0) + " kept");
    }

    public void startFeedbackActivity() {
        context.startActivity(new Intent(ACTION_FEEDBACK).setPackage(context.getPackageName()));
    }

    public void send(String text, String contact) {
        int n = store().getInt("count", 0);
        store().edit().putString("text_" + n, text).putString("contact_" + n, contact).putInt("count", n + 1).commit();
    }
}

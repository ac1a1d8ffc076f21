package com.google.analytics.tracking.android;

import android.util.Log;

/**
 * Stand-in for Google Analytics v2's tracker (not served): setReferrer and setCampaign keep the
 * referrer and the campaign, both sent with the next hit. It logs what it is given.
 */
public class Tracker {
    String referrer;
    String campaign;

    public void setReferrer(String referrer) {
        this.referrer = referrer;
        Log.i(EasyTracker.TAG, "referrer: " + referrer);
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
        Log.i(EasyTracker.TAG, "campaign: " + campaign);
    }
}

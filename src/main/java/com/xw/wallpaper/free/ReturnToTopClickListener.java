package com.xw.wallpaper.free;

import android.view.View;

/**
 * The title bar's back button ("returntoup", as on the opinion screen): closes the message list.
 */
class ReturnToTopClickListener implements View.OnClickListener {

    final MessageActivity activity;

    ReturnToTopClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

package com.xw.wallpaper.free;

import android.view.View;

/**
 * The title bar's back button: closes the screen with the slide-out transition.
 */
class BackClickListener implements View.OnClickListener {

    final BaseTitleActivity activity;

    BackClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitWithAnimation();
    }
}

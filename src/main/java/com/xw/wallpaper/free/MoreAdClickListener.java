/*
 * Opens the activity's moreAdUrl in a browser on click. It does nothing while that URL is null or
 * empty.
 */
package com.xw.wallpaper.free;

import android.text.TextUtils;
import android.view.View;

import com.xw.util.AppUtils;

class MoreAdClickListener implements View.OnClickListener {

    final E3dWallpaperBaseActivity activity;

    MoreAdClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(this.activity.moreAdUrl)) {
            AppUtils.openUrl(activity, this.activity.moreAdUrl);
        }
    }
}

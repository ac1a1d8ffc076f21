/*
 * Finishes WebActivity when its close button is clicked. The ids are looked up by name through
 * ResourceHelper on each click, using the activity's context field.
 */
package com.xw.wallpaper.free;

import android.view.View;

import com.xw.util.ResourceHelper;

class WebActionListener implements View.OnClickListener {

    final WebActivity activity;

    WebActionListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceHelper.getInstance(activity.context).getViewId("imageClose")) {
            activity.finish();
        } else if (view.getId() == ResourceHelper.getInstance(activity.context).getViewId("imageShare")) {
        }
    }
}

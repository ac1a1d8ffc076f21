/*
 * Handles the two buttons of a dialog opened from the about screen. OK dismisses the dialog and
 * then sends the user to the activity's appStoreUrl, or to installOrDownload when that value is
 * not a market URL. Close only dismisses. Button ids are resolved by name through the application
 * context's ResourceHelper on every click.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.view.View;

import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

class AboutDialogClickListener implements View.OnClickListener {

    final E3dAboutActivity activity;
    final Dialog dialog;

    AboutDialogClickListener(E3dAboutActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getInstance(activity
                .getApplicationContext()).getViewId("dialog_btn_ok")) {
            dialog.dismiss();

            // The same three-way choice as the about screen's download button: "market:" URLs,
            // other market URLs, then installOrDownload.
            if (AppUtils.isMarketUrl(activity.appStoreUrl)) {
                if (activity.appStoreUrl.startsWith("market:")) {
                    AppUtils.openMarket(activity.context, activity.appStoreUrl);
                } else {
                    AppUtils.openUrl(activity.context, activity.appStoreUrl);
                }
            } else {
                activity.installOrDownload(activity.appStorePkg, activity.appStoreItem);
            }
        } else if (v.getId() == ResourceHelper.getInstance(activity.getApplicationContext()).getViewId("dialog_close")) {
            dialog.dismiss();
        }
    }
}

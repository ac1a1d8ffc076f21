/*
 * Acts on the update dialog shown by E3dWallpaperBaseActivity, using the AppInfoItem given at
 * construction as the target of the OK button. The store and browser calls use the static
 * appContext rather than the activity.
 */
package com.xw.wallpaper.free;

import android.view.View;

import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

/**
 * The OK button dismisses updateDialog and opens item.downloadUrl or starts a download. The close
 * button only dismisses.
 */
class InstallDialogClickListener implements View.OnClickListener {

    final E3dWallpaperBaseActivity activity;
    /**
     * Its downloadUrl decides the OK action: market app, browser, or downloadAndInstall.
     */
    final AppInfoItem item;

    InstallDialogClickListener(E3dWallpaperBaseActivity activity, AppInfoItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Button ids are looked up by name on every click through the ResourceHelper of the
        // application context.
        if (v.getId() == ResourceHelper.getInstance(activity
                .getApplicationContext()).getViewId("dialog_btn_ok")) {
            activity.updateDialog.dismiss();

            // A "market:" URL goes to the market app. Any other market URL opens as a web link,
            // and a non-market value triggers the download.
            if (AppUtils.isMarketUrl(this.item.downloadUrl)) {
                if (this.item.downloadUrl.startsWith("market:")) {
                    AppUtils.openMarket(E3dWallpaperBaseActivity.appContext, this.item.downloadUrl);
                } else {
                    AppUtils.openUrl(E3dWallpaperBaseActivity.appContext, this.item.downloadUrl);
                }
            } else {
                // Passes this app's own package name, the item and statusHandler to the download.
                activity.downloadAndInstall(E3dWallpaperBaseActivity.appContext.getPackageName(), this.item, activity.statusHandler);
            }
        } else if (v.getId() == ResourceHelper.getInstance(activity
                .getApplicationContext()).getViewId("dialog_close")) {
            activity.updateDialog.dismiss();
        }
    }
}

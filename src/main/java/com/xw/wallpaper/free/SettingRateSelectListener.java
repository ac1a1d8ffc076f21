/*
 * Receives the power saving dialog's choice. It shows the chosen name in powerSavingValueView and
 * passes the matching entry of powerSavingValues to PowerSavingController.
 */
package com.xw.wallpaper.free;

import com.xw.util.AppUtils;
import com.xw.util.PowerSavingController;

class SettingRateSelectListener implements DialogCallback {

    final E3dSettingActivity activity;

    SettingRateSelectListener(E3dSettingActivity e3dSettingActivity) {
        this.activity = e3dSettingActivity;
    }

    @Override
    public void onResult(int result, String appUrl) {
        // do nothing
    }

    @Override
    public void onItemSelected(String currentRate, int position) {
        if (activity.powerSavingValueView != null) {
            activity.powerSavingValueView.setText(currentRate);
        }
        // position indexes powerSavingValues, so that array must line up with the dialog's
        // rateNames. The "-2" entry is replaced by the current timeout in seconds; for example,
        // 30000 ms becomes "30", and a timeout of -1 passes "-1".
        if (activity.powerSavingValues[position].equals("-2")) {
            int remainingMillis = AppUtils.getPowerSavingTimeout(activity.context);
            PowerSavingController.apply((remainingMillis != -1 ? String.valueOf(remainingMillis/1000) : "-1"));
        } else {
            PowerSavingController.apply(activity.powerSavingValues[position]);
        }
    }
}

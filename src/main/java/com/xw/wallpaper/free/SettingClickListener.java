/*
 * Dispatches clicks on the settings screen by matching view ids resolved through the activity's
 * resourceHelper. The logo row toggles floatLogoCheck, opinion opens feedback, about opens
 * E3dAboutActivity, and the power saving row shows powerSavingDialog. Feedback and about both use
 * the right-to-left slide transition.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.view.View;

class SettingClickListener implements View.OnClickListener {

    final E3dSettingActivity activity;

    SettingClickListener(E3dSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logo row is matched only while floatLogoEnabled is true. Otherwise its click falls
        // through to the later id checks.
        if (activity.floatLogoEnabled
                && v.getId() == activity.resourceHelper.getViewId("rl_display_logo")) {
            // A missing check box leaves the click without effect; the same holds for a missing
            // dialog below.
            if (activity.floatLogoCheck != null) {
                activity.floatLogoCheck.toggle();
            }
        } else if (v.getId() == activity.resourceHelper.getViewId("opinion")) {
            activity.feedbackAgent.startFeedbackActivity();
            // Applies the slide transition to the screen opened by startFeedbackActivity.
            activity.overridePendingTransition(activity.resourceHelper.getAnimId("melvinia_slide_in_from_right"),
                    activity.resourceHelper.getAnimId("melvinia_slide_out_to_left"));
        } else if (v.getId() == activity.resourceHelper.getViewId("about")) {
            if (E3dAboutActivity.class != null) {
                Intent intent = new Intent();
                intent.setClass(activity.context, E3dAboutActivity.class);
                activity.startActivity(intent);
                // Called right after startActivity so the transition applies to that launch.
                activity.overridePendingTransition(activity.resourceHelper.getAnimId("melvinia_slide_in_from_right"),
                        activity.resourceHelper.getAnimId("melvinia_slide_out_to_left"));
            }
        } else if (v.getId() == activity.resourceHelper.getViewId("power_saving_rl")) {
            if (activity.powerSavingDialog != null) {
                activity.powerSavingDialog.show();
            }
        }
    }
}

package com.xw.wallpaper.free;

import android.view.View;

/**
 * Back closes the opinion screen. Send hands the opinion and the QQ id to the feedback agent,
 * then closes.
 */
class OpinionClickListener implements View.OnClickListener {

    final E3dOpinionActivity activity;

    OpinionClickListener(E3dOpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == activity.resourceHelper.getViewId("sendopinion")) {
            new com.umeng.fb.FeedbackAgent(activity.context).send(activity.opinionInput.getText().toString(),
                    activity.qqInput.getText().toString());
            activity.finish();
        } else if (v.getId() == activity.resourceHelper.getViewId("returntoup")) {
            activity.finish();
        }
    }
}

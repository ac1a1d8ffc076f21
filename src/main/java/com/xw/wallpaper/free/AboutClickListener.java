/*
 * Routes clicks on the about screen by comparing the clicked view's id with ids that the
 * activity's resourceHelper resolves by name. The download button either opens appStoreUrl or
 * falls back to installOrDownload. The info button slides to E3dMyShareInfoActivity, and the link
 * button opens a web site chosen by the current language. All state it reads comes from the
 * E3dAboutActivity passed in.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.view.View;

import com.xw.util.AppUtils;
import com.melvinia.settings.AppInfo;

class AboutClickListener implements View.OnClickListener {

    final E3dAboutActivity activity;

    AboutClickListener(E3dAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == activity.resourceHelper.getViewId("download_myshare")) {
            // A URL starting with "market:" goes to the market app, and any other market URL opens
            // as a web link. A value that is not a market URL makes installOrDownload run with the
            // activity's package and item instead.
            if (AppUtils.isMarketUrl(activity.appStoreUrl)) {
                if (activity.appStoreUrl.startsWith("market:")) {
                    AppUtils.openMarket(activity.context, activity.appStoreUrl);
                } else {
                    AppUtils.openUrl(activity.context, activity.appStoreUrl);
                }
            } else {
                activity.installOrDownload(activity.appStorePkg, activity.appStoreItem);
            }
        } else if (v.getId() == activity.resourceHelper.getViewId("info")) {
            if (E3dMyShareInfoActivity.class != null) {
                Intent intent = new Intent();
                intent.setClass(activity.context, E3dMyShareInfoActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(activity.resourceHelper.getAnimId("melvinia_slide_in_from_right"),
                        activity.resourceHelper.getAnimId("melvinia_slide_out_to_left"));
            }
        } else if (v.getId() == activity.resourceHelper.getViewId("xiangwen_link")) {
            short regionType = AppInfo.getLanguage();
            String url = regionType == 2 || regionType == 3 ? "http://cn.vendor.example" : "http://www.vendor.example";
            AppUtils.openUrl(activity.context, url);
        } else if (v.getId() == activity.resourceHelper.getViewId("attention_weixin")) {
        }
    }
}

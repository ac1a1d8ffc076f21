/*
 * Reports a START_APP tap for the fragment's current item, then asks AppUtils to launch the
 * installed app by its package name.
 */
package com.xw.wallpaper.recommend;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;

class StartClickListener implements View.OnClickListener {
    final GameIntroFragment fragment;

    StartClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        //report
        StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.START_APP.getValue());
        // This runs after the report, so the tap is counted whatever the launch outcome.
        AppUtils.launchApp(fragment.context2, fragment.appInfo.packageName);
    }
}

/*
 * Routes taps on the recommendation detail screen by matching the clicked view's id to the
 * fragment's sprite, share or download view. Each of these taps is reported to StatsReporter with
 * the current item's ids. A download tap starts the APK download and puts the button into an
 * in-progress state. Any other view shows the wallpaper or image list, depending on which radio
 * button is checked.
 */
package com.xw.wallpaper.recommend;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;

class ActionClickListener implements View.OnClickListener {
    /**
     * The fragment is held rather than copied, so each click reads its current appInfo, URLs and
     * views.
     */
    final GameIntroFragment fragment;

    ActionClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == fragment.spriteView.getId()) {
            StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                    PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.CLICK_SPRITE.getValue());
            // The sprite tap is reported even when no URL is set; only the browser launch is
            // skipped.
            if (!TextUtils.isEmpty(fragment.spriteUrl))
                AppUtils.openUrl(fragment.context2, fragment.spriteUrl);
        } else if (v.getId() == fragment.shareButton.getId()) {
            StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                    PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.SHARE_IN_DETAIL_PAGE.getValue());
        } else if (v.getId() == fragment.downloadButton.getId()) {
            StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                    PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.DOWNLOAD.getValue());
            if (!TextUtils.isEmpty(fragment.appInfo.downloadUrl) && fragment.appInfo.downloadUrl.startsWith("http")) {
                //start
                fragment.downloadButton.setOnClickListener(null);
                fragment.downloadButton.setText(fragment.resourceHelper.getStringId("indownload"));
                fragment.stripProgress.setVisibility(View.VISIBLE);

                // The id "<packageName>ApkDLID" and the file "<packageName>.apk" match the names
                // RecommendHandler uses when the download finishes.
                E3dWallpaperBaseActivity.startDownload(fragment.appInfo.packageName + "ApkDLID", fragment.appInfo.downloadUrl, fragment.appInfo.packageName + ".apk", fragment.handler);
            } else
                Toast.makeText(fragment.context2, "URL is empty", Toast.LENGTH_SHORT).show();

        } else if (fragment.wallpaperRadio.isChecked()) {
            fragment.wallpaperList.setVisibility(View.VISIBLE);
            fragment.imageList.setVisibility(View.GONE);
            StatsReporter.getInstance(fragment.context2).reportShareProduct(PageType.RECOMMEND_PAGE.getValue(), 0, ActionType.MORE_WALLPAPER_TAB.getValue());
        } else if (fragment.imageRadio.isChecked()) {
            fragment.wallpaperList.setVisibility(View.GONE);
            fragment.imageList.setVisibility(View.VISIBLE);
            StatsReporter.getInstance(fragment.context2).reportShareProduct(PageType.RECOMMEND_PAGE.getValue(), 0, ActionType.IMAGE_PREVIEW_TAB.getValue());
        }
    }
}

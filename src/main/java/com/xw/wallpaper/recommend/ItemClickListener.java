/*
 * Handles taps on the wallpaper list by looking up the tapped AppInfoItem in the fragment's
 * adapter and reporting the click. Market-style links are opened outside the app. Otherwise the
 * item's fields are written to preferences, and the launch activity is started with the item and
 * its position in an Intent bundle.
 */
package com.xw.wallpaper.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;
import com.xw.util.PreferenceUtils;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GameIntroFragment fragment;

    ItemClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {
        // With no adapter the tap is ignored and nothing is reported.
        if (fragment.wallpaperAdapter != null) {
            AppInfoItem appInfo = (AppInfoItem) fragment.wallpaperAdapter.getItem(position);
            // A null item is skipped. Row is fixed at 1 and column is position + 1, so the first
            // item (position 0) is reported as column 1; the Bundle below carries the same row and
            // column.
            if (appInfo != null) {
                //Report event
                StatsReporter.getInstance(fragment.context2).reportDetailed(appInfo.resId, appInfo.resFlag, appInfo.typeFlag,
                        PageType.RECOMMEND_PAGE.getValue(), 0, 1, position + 1, ActionType.CLICK.getValue());
                // For market-style URLs, links starting with "market:" go to openMarket and all
                // others go through openUrl.
                if (AppUtils.isMarketUrl(appInfo.downloadUrl)) {
                    if (appInfo.downloadUrl.startsWith("market:"))
                        AppUtils.openMarket(fragment.context2, appInfo.downloadUrl);
                    else
                        AppUtils.openUrl(fragment.context2, appInfo.downloadUrl);
                } else {
                    // This requires context2 to be an E3dWallpaperBaseActivity; a null activity
                    // class means the tap does nothing beyond the report.
                    Class<?> launchActivity = ((E3dWallpaperBaseActivity) fragment.context2).getActivityClass();
                    if (launchActivity != null) {
                        // These values are written under fixed keys before the activity starts,
                        // overwriting those from any earlier tap.
                        PreferenceUtils.put(fragment.context2, "packageName", appInfo.packageName);
                        PreferenceUtils.put(fragment.context2, "wallpaperName", appInfo.name);
                        PreferenceUtils.put(fragment.context2, "previewUrl", appInfo.imageUrl);
                        PreferenceUtils.put(fragment.context2, "previewshareUrl", appInfo.downloadUrl);
                        PreferenceUtils.put(fragment.context2, "previewZipUrl", appInfo.zipUrl);
                        PreferenceUtils.put(fragment.context2, "isPreview", appInfo.isPreview);
                        final Intent intent = new Intent();
                        Bundle mTemp = new Bundle();
                        mTemp.putParcelable("APP_INFO", appInfo);
                        mTemp.putInt("LEVEL_1", PageType.RECOMMEND_PAGE.getValue());
                        mTemp.putInt("ROW", 1);
                        mTemp.putInt("COL", position + 1);

                        intent.setClass(fragment.context2, launchActivity);
                        // Extra keys take the app's package name as prefix, e.g. "<package>.Index"
                        // holding the 0-based position.
                        String keyPrefix = fragment.context2.getPackageName();
                        intent.putExtra(keyPrefix + ".Index", position);
                        intent.putExtra(keyPrefix + ".verCode", appInfo.versionCode);
                        intent.putExtra(keyPrefix + ".verName", appInfo.versionName);
                        intent.putExtra("BUNDLE", mTemp);
                        fragment.startActivity(intent);
                    }

                }
            }
        }
    }
}

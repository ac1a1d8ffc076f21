/*
 * Handles taps on the latest-page grid. It looks up the tapped item in the fragment's adapter and
 * reports a click with a one-based row and column. It then either opens the item's share link or
 * starts the host activity's detail screen. A non-empty share link always wins and returns early,
 * so the preferences and intent below are used only for items without one. Taps do nothing until
 * the fragment has built gridAdapter.
 */
package com.xw.wallpaper.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;
import com.xw.util.PreferenceUtils;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	final LatestPageFragment fragment;
	
	AppItemClickListener(LatestPageFragment frag){
		fragment = frag;
	}
	
	@Override
    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        // 获取鼠标所在行具体item内容
        if (null != fragment.gridAdapter) {
            AppInfoItem appInfo = (AppInfoItem) fragment.gridAdapter.getItem(position);
            
            if (null != appInfo) {
            	// Row and column assume a two-column grid and are one-based: position 5 gives row
            	// 5/2+1 = 3 and column 5%2+1 = 2.
            	int row = position / 2;
            	row += 1;
            	int col = position % 2;
            	col += 1;
                
            	StatsReporter.getInstance(fragment.context).reportDetailed(appInfo.resId, appInfo.resFlag,
                            appInfo.typeFlag, PageType.LATEST_PAGE.getValue(), 0, row, col,
                            ActionType.CLICK.getValue());

                if (!TextUtils.isEmpty(appInfo.shareUrl)) {
                    // Links with the "market:" scheme go to AppUtils.openMarket; any other link is
                    // opened as a URL.
                    if (appInfo.shareUrl.startsWith("market:")) {
                    	AppUtils.openMarket(fragment.context, appInfo.shareUrl);
                    } else {
                    	AppUtils.openUrl(fragment.context, appInfo.shareUrl);
                    }

                    return;
                }
                
                // The fragment's context must be an E3dWallpaperBaseActivity, or this cast throws.
                // A null class means the host offers no detail screen, and the tap then does
                // nothing more.
                Class activityClass = ((E3dWallpaperBaseActivity)fragment.context).getActivityClass();
        		
        		if(activityClass != null){
                    // Stores the chosen item's fields in preferences as well as passing them in
                    // the intent, so code reading these keys sees the last selection.
                    PreferenceUtils.put(fragment.context, "packageName", appInfo.packageName);
                    PreferenceUtils.put(fragment.context, "wallpaperName", appInfo.name);
                    PreferenceUtils.put(fragment.context, "previewUrl", appInfo.imageUrl);
                    PreferenceUtils.put(fragment.context, "previewshareUrl", appInfo.shareUrl);
                    PreferenceUtils.put(fragment.context, "previewZipUrl", appInfo.zipUrl);
                    PreferenceUtils.put(fragment.context, "isPreview", appInfo.isPreview);
                    
                    Intent intent = new Intent();
                    
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("APP_INFO", appInfo);
                    bundle.putInt("LEVEL_1", PageType.LATEST_PAGE.getValue());
                    bundle.putInt("ROW", row);
                    bundle.putInt("COL", col);
                    intent.setClass(fragment.context, activityClass);
                    
                    // The index and version extra keys are prefixed with the app's own package
                    // name, giving for example "<package>.Index".
                    String keyPrefix = fragment.context.getPackageName();
                    intent.putExtra(keyPrefix + ".Index", position);
                    intent.putExtra(keyPrefix + ".verCode", appInfo.versionCode);
                    intent.putExtra(keyPrefix + ".verName", appInfo.versionName);
                    intent.putExtra("BUNDLE", bundle);
                    fragment.startActivity(intent);
        		}
            }
        }
    }
}

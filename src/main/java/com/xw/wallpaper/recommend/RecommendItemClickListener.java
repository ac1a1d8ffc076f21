/*
 * Handles a tap on a recommend grid cell and reports the click with a row and column worked out
 * for a two-column grid. If the item has a share URL, it opens that URL, in the market when it
 * starts with "market:". Otherwise it saves the item's preview details to preferences and starts
 * the activity class the hosting activity supplies, passing the item, its page type, row, column
 * and position in a bundle and extras.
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

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendFragment fragment;
    
    RecommendItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps before the first page has been bound have no adapter to read from and are ignored.
        if(fragment.adapter!=null){

            AppInfoItem item=(AppInfoItem)fragment.adapter.getItem(position);
            if(item!=null){
                // Positions map to a 1-based two-column grid: position 5 gives row 3, column 2.
                int row = position/2+1;
                int col = position%2+1;
                StatsReporter.getInstance(fragment.context).reportDetailed(item.resId, item.resFlag, item.typeFlag,
                        PageType.RECOMMEND_PAGE.getValue(), 0, row, col, ActionType.CLICK.getValue());
                // An empty share URL, which RecommendLoadTask produces when the server sends an
                // empty share prefix, selects the preview-activity path.
                if(!TextUtils.isEmpty(item.shareUrl)){
                    if(item.shareUrl.startsWith("market:")){
                        AppUtils.openMarket(fragment.context, item.shareUrl);
                    }else{
                        AppUtils.openUrl(fragment.context, item.shareUrl);
                    }
                }else{
                    // Requires the fragment's context to be an E3dWallpaperBaseActivity; when it
                    // returns no class, the tap opens nothing beyond the stats report.
                    Class<?> clazz=((E3dWallpaperBaseActivity)fragment.context).getActivityClass();
                    if(clazz!=null){
                        PreferenceUtils.put(fragment.context, "packageName", item.packageName);
                        PreferenceUtils.put(fragment.context, "wallpaperName", item.name);
                        PreferenceUtils.put(fragment.context, "previewUrl", item.imageUrl);
                        PreferenceUtils.put(fragment.context, "previewshareUrl", item.shareUrl);
                        PreferenceUtils.put(fragment.context, "previewZipUrl", item.zipUrl);
                        PreferenceUtils.put(fragment.context, "isPreview", item.isPreview);
                        Intent categoryIntent=new Intent();
                        Bundle bu = new Bundle();
                        bu.putParcelable("APP_INFO", item);
                        bu.putInt("LEVEL_1", PageType.RECOMMEND_PAGE.getValue());
                        bu.putInt("ROW", row);
                        bu.putInt("COL", col);
                        categoryIntent.setClass(fragment.context, clazz);
                        String packageName=fragment.context.getPackageName();
                        // These extra keys are prefixed with this app's package name, so the
                        // receiving activity must build its keys with the same prefix.
                        categoryIntent.putExtra(packageName+".Index", position);
                        categoryIntent.putExtra(packageName+".verCode", item.versionCode);
                        categoryIntent.putExtra(packageName+".verName", item.versionName);
                        categoryIntent.putExtra("BUNDLE", bu);
                        fragment.startActivity(categoryIntent);
                    }                  
                }                
            }
             
        }
    }
    
}

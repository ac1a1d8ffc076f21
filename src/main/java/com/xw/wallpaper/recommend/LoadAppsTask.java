/*
 * Loads the next latest-apps page for LatestPageFragment through WallpaperClient and turns each
 * AppItem into an AppInfoItem in the fragment's shared list. Back on the main thread, it either
 * shows the store promotion at the page cap or refreshes the grid adapter. pageIndex and
 * WallpaperConfig.loadedPages advance only when a successful page reaches showApps, so a failed
 * load asks for the same page next time. Every path ends the pull-to-refresh animation.
 */
package com.xw.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.AppItem;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetLatestProductListRequest;
import com.bririlor.client.thrift.GetLatestProductListResponse;
import com.bririlor.client.thrift.PageType;
import com.xw.applist.AppImageAdapter;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.melvinia.settings.AppInfo;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;
import com.prisanex.setting.WallpaperConfig;

import java.util.List;
import java.util.Locale;

/**
 * Fetches one page of latest apps off the main thread and appends them to fragment.appInfoList. It
 * then refreshes the grid on the main thread. doInBackground returns null when no page came back:
 * the cap was reached, the request failed or the server answered an error.
 */
class LoadAppsTask extends AsyncTask<Void, Void, String[]> {
	final LatestPageFragment fragment;
	
	LoadAppsTask(LatestPageFragment frag){
		fragment = frag;
	}

    @Override
    protected String[] doInBackground(Void... params) {
        
        // Both conditions need pageLimit >= 0 and loadedPages >= pageLimit. Loading therefore
        // stops at the cap whatever storePromptAtPageLimit says, and a negative pageLimit means no
        // cap.
        if ((WallpaperConfig.storePromptAtPageLimit && WallpaperConfig.pageLimit >= 0 && WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit)
                || (WallpaperConfig.pageLimit >= 0 && WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit)) {
            return null;
        }
        
        GetLatestProductListRequest apiRequest = new GetLatestProductListRequest();
        // Fills the fragment's displayMetrics, which showApps later uses for the item width.
        WindowManager wm = (WindowManager)fragment.context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(fragment.displayMetrics);
        
        String packageName = fragment.context.getPackageName();
        String channel = AppUtils.getMetaData(fragment.context, "UMENG_CHANNEL");
        apiRequest.packageName = packageName;
        apiRequest.accountType = AppInfo.getLanguage();
        apiRequest.channel = channel;
        apiRequest.locale = Locale.getDefault().toString();
        // Asks for images half the screen width, one column of the two-column grid; 1080 pixels
        // gives 540.
        apiRequest.width = (int) (fragment.displayMetrics.widthPixels / 2);
        apiRequest.page = fragment.pageIndex;
        // Requests four items per page.
        apiRequest.pageSize = 4;
        
        GetLatestProductListResponse response = WallpaperClient.getLatestList(apiRequest);
        
        // A null response keeps PARAM_ERROR, so doInBackground returns null.
        ErrorCode errorCode = ErrorCode.PARAM_ERROR;
        if (response != null) {
            errorCode = response.errorCode;
            
            String errorMessage = response.errorMsg;
            
            if (response.data != null) {
                String zipUrlPrefix = response.data.zipUrlPrefix;
                String shareUrlPrefix = response.data.shareUrlPrefix;
                
                List applist = response.data.apps;
                
                if (null != applist && applist.size() >= 1) {
                	// Appends under the list's own lock, the same one
                	// LatestPageFragment.updateAppList holds, because this runs off the main
                	// thread.
                	synchronized (fragment.appInfoList) {
                        for (AppItem item : (List<AppItem>) applist) {
                            AppInfoItem appInfo = new AppInfoItem();
                            appInfo.resFlag = item.resFlag;
                            appInfo.typeFlag = item.typeFlag;
                            appInfo.resId = item.resId;
                            appInfo.packageName = item.packageName;
                            appInfo.versionCode = item.versionCode;
                            appInfo.versionName = item.versionName;
                            appInfo.name = item.name;

                            // An empty prefix yields an empty URL; otherwise the package name is
                            // appended, so prefix "p/" and package "a.b" give "p/a.b". An empty
                            // shareUrl makes AppItemClickListener open the detail screen instead.
                            appInfo.zipUrl = "".equals(zipUrlPrefix) ? "" : (zipUrlPrefix + item.packageName);
                            appInfo.shareUrl = "".equals(shareUrlPrefix) ? "" : (shareUrlPrefix + item.packageName);
                            appInfo.downloadUrl = item.downloadUrl;
                            appInfo.imageUrl = item.previewUrl;
                            appInfo.isPreview = item.isPreview;

                            appInfo.downloading = false;
                            appInfo.progress = 0;

                            fragment.appInfoList.add(appInfo);
                        }
                    }
                }
            }
        }
        // Items may already be appended even when the code is not OK; only the return value
        // reports the failure.
        return errorCode == ErrorCode.OK ? new String[0] : null;
    }

    @Override
    protected void onPostExecute(String[] result) {
        showApps(result);
        super.onPostExecute(result);
    }



    protected void showApps(String[] result)
    {
        if (!((Activity) fragment.context).isFinishing()) {

            // Repeats the cap test from doInBackground on the main thread. With the store prompt
            // enabled, the promotion dialog replaces the grid update.
            if ((WallpaperConfig.storePromptAtPageLimit && WallpaperConfig.pageLimit >= 0 && WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit)) {

                if (E3dWallpaperBaseActivity.appStoreItem != null) {
                    // Result code 0 and no callback, so the dialog only reports the action and
                    // opens the store item's link.
                    DownloadDialog promotedDialog = new DownloadDialog(fragment.context,
                            PageType.LATEST_PAGE.getValue(), fragment.resourceHelper
                                    .getStyleId("dialog_no_border"), E3dWallpaperBaseActivity.appStoreItem, 0, null);
                    promotedDialog.show();
                }

            } else if (WallpaperConfig.pageLimit >= 0 && WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit) {
            	
            } else if (result != null) {
            	float padding = fragment.getResources().getDimension(
						ResourceHelper.getInstance(fragment.context).getDimenId("melvinia_grid_padding"));
				
				float space = fragment.getResources().getDimension(
						ResourceHelper.getInstance(fragment.context).getDimenId("melvinia_grid_space"));
				
				// Same two-column width formula as LatestPageFragment.updateAppList.
				int itemWidth = (int) ((fragment.displayMetrics.widthPixels - 3 * padding) / 2);
				AppUtils.pxToDip(fragment.context, itemWidth);
				
				int spacingX, spacingY;
	        	spacingX = (int) space;
	            spacingY = (int) space;
		        
		        synchronized(fragment.adapterLock){
		        	if (fragment.gridAdapter == null) {
		        		fragment.gridAdapter = new AppImageAdapter(fragment.context,
								PageType.LATEST_PAGE.getValue(), E3dWallpaperBaseActivity.downloadHelper, fragment.gridView, fragment.appInfoList, spacingX, spacingY);
					}
		        	//要加同步，防止setItems()的时候appInfoList被修改
		        	fragment.gridAdapter.setItems(fragment.appInfoList);
		        }
		        
				// Called after setItems, so the adapter sees every page appended so far.
				fragment.gridAdapter.notifyDataSetChanged();
					
                // Advanced only here, after a page is shown; an error result repeats the same page
                // on the next load.
                fragment.pageIndex++;
                
                WallpaperConfig.loadedPages++;
            }
        }
        
        // Runs on every path, even when the activity is finishing, so refreshLayout must be
        // non-null here.
        fragment.refreshLayout.onRefreshComplete();
    }
}

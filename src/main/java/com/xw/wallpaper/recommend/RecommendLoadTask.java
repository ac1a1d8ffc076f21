/*
 * Loads the next page of recommendations off the main thread and then updates the fragment's grid.
 * fetchRecommendList runs in the background. It fills a request from the display width, package,
 * language, channel, locale and page number, calls WallpaperClient and appends the converted items
 * to the fragment's recommendList. bindResult runs afterwards on the main thread and either
 * rebinds the grid adapter or, once the page cap is reached, may show a download dialog. Both
 * steps share the fragment's page counter, display metrics, recommendList and adapter with
 * RecommendFragment, and read the static page-limit counters in WallpaperConfig.
 */
package com.xw.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.WindowManager;

import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.AppItem;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendListInfoRequest;
import com.bririlor.client.thrift.GetRecommendListInfoResponse;
import com.bririlor.client.thrift.PageType;
import com.melvinia.settings.AppInfo;
import com.xw.applist.AppImageAdapter;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;
import com.prisanex.setting.WallpaperConfig;

import java.util.List;
import java.util.Locale;

class RecommendLoadTask extends AsyncTask<Void, Void, String[]> {

    final RecommendFragment fragment;
    
    RecommendLoadTask(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing while the activity is finishing, but always stops the pull-to-refresh
     * indicator. When the limit is reached with storePromptAtPageLimit set, it shows the download
     * dialog if appStoreItem exists. When the limit is not reached and a page came back, it rebinds
     * the grid. When the limit is reached without storePromptAtPageLimit, or no page came back, it
     * does nothing.
     */
    protected void bindResult(String[] result){
        if(!((Activity)fragment.context).isFinishing()){
            // Example: with pageLimit 3 and three binds done, loadedPages is 3 and this branch is
            // taken; a pageLimit of -1 never matches here.
            if(WallpaperConfig.storePromptAtPageLimit&&WallpaperConfig.pageLimit>=0&&(WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit)){
                if(E3dWallpaperBaseActivity.appStoreItem!=null){
                    DownloadDialog downloadDialog=new DownloadDialog(fragment.context, PageType.RECOMMEND_PAGE.getValue(), fragment.resourceHelper.getStyleId("dialog_no_border"), E3dWallpaperBaseActivity.appStoreItem, 0, null);
                    downloadDialog.show();
                }
                
            }else if(!(WallpaperConfig.pageLimit>=0&&(WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit))&&result!=null){
                float padding=fragment.getResources().getDimension(ResourceHelper.getInstance(fragment.context).getDimenId("melvinia_grid_padding"));
                float space=fragment.getResources().getDimension(ResourceHelper.getInstance(fragment.context).getDimenId("melvinia_grid_space"));
                // Uses the metrics fetchRecommendList just refreshed, with the same two-column
                // formula as onRecommendLoaded.
                int columnWidth=(int) ((fragment.displayMetrics.widthPixels-(padding*3))/2);
                AppUtils.pxToDip(fragment.context,columnWidth);
                int hSpace=(int)space;
                int vSpace=(int)space;
                // adapterLock is held across creation and replaceItems so onRecommendLoaded cannot
                // build a second adapter in between.
                synchronized (fragment.adapterLock) {
                    if (fragment.adapter == null){
                        fragment.adapter = new AppImageAdapter(
                                fragment.context,
                                PageType.RECOMMEND_PAGE.getValue(),
                                E3dWallpaperBaseActivity.downloadHelper, fragment.gridView, fragment.recommendList,
                                hSpace, vSpace);
                    }
                    
                   fragment.adapter.replaceItems(fragment.recommendList);
                }
                fragment.adapter.notifyDataSetChanged();
                // The page advances only after a successful bind, so a failed fetch asks for the
                // same page next time.
                fragment.page++;
                // loadedPages counts binds and is checked against pageLimit on the next fetch. A
                // negative pageLimit disables the cap.
                WallpaperConfig.loadedPages++;
            }
                    
        }
       
        // This runs whatever the outcome, including a finishing activity, so the pull-to-refresh
        // indicator is always stopped.
        fragment.refreshLayout.onRefreshComplete();    
        
        super.onPostExecute(result);
    }
    
    /**
     * Results go straight into fragment.recommendList; returns an empty array when the server
     * answered OK, and null otherwise. Makes no network call once loadedPages has reached a
     * non-negative pageLimit.
     */
    protected String[] fetchRecommendList(Void... params){
        if((WallpaperConfig.storePromptAtPageLimit&&WallpaperConfig.pageLimit>=0&&(WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit))||(WallpaperConfig.pageLimit>=0&&(WallpaperConfig.loadedPages >= WallpaperConfig.pageLimit))){
            return null;
        }
        GetRecommendListInfoRequest request=new GetRecommendListInfoRequest();
        WindowManager wm = (WindowManager) fragment.context.getSystemService(Context.WINDOW_SERVICE);
        // Refreshes the shared display metrics on the worker thread; bindResult reads widthPixels
        // from them afterwards.
        wm.getDefaultDisplay().getMetrics(fragment.displayMetrics);
        String packageName=fragment.context.getPackageName();
        String channel=AppUtils.getMetaData(fragment.context, "UMENG_CHANNEL");
        request.packageName=packageName;
        request.languageId=AppInfo.getLanguage();
        request.publishedChannel=channel;
        request.regionCode=Locale.getDefault().toString();
        // Images are requested at half the screen width, one grid column: a 1080 px screen
        // requests 540.
        request.requestImageWidth=fragment.displayMetrics.widthPixels/2;
        request.requestPage=fragment.page;
        request.npp=4;
        GetRecommendListInfoResponse result=WallpaperClient.getRecommendList(request);
        // Starts as PARAM_ERROR so that a null response ends with a null return.
        ErrorCode errorCode=ErrorCode.PARAM_ERROR;
        if(result!=null){
            errorCode=result.errorCode;
            String desc=result.errorMsg;
            if (result.data != null) {
                String zipUrlPrefix = result.data.zipUrlPrefix;
                String shareUrlPrefix = result.data.shareUrlPrefix;
                List<AppItem> appItems = result.data.apps;
                if (appItems != null && appItems.size() >= 1) {
                    // Items are appended under the list's own monitor, the same one
                    // onRecommendLoaded takes, because this runs off the main thread.
                    synchronized (fragment.recommendList) {
                        for (AppItem ai : appItems) {
                            AppInfoItem tAppInfo = new AppInfoItem();
                            tAppInfo.resFlag = ai.resFlag;
                            tAppInfo.typeFlag = ai.typeFlag;
                            tAppInfo.resId = ai.resId;
                            tAppInfo.packageName = ai.packageName;
                            tAppInfo.versionCode = ai.versionCode;
                            tAppInfo.versionName = ai.versionName;
                            tAppInfo.name = ai.name;
                            // An empty prefix yields an empty URL rather than a bare package name;
                            // otherwise the prefix is joined directly to the package name.
                            tAppInfo.zipUrl = "".equals(zipUrlPrefix) ? ""
                                    : zipUrlPrefix + ai.packageName;
                            tAppInfo.shareUrl = "".equals(shareUrlPrefix) ? ""
                                    : shareUrlPrefix + ai.packageName;
                            tAppInfo.downloadUrl = ai.downloadUrl;
                            tAppInfo.imageUrl = ai.previewUrl;
                            tAppInfo.isPreview = ai.isPreview;
                            // New items start with no download in progress and zero progress.
                            tAppInfo.downloading = false;
                            tAppInfo.progress = 0;
                            fragment.recommendList.add(tAppInfo);
                        }
                    }
                }
            }
        }
        return errorCode==ErrorCode.OK?new String[0]:null;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        // AsyncTask runs this on a worker thread and hands its return value to onPostExecute,
        // which calls bindResult on the main thread.
        return fetchRecommendList(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        bindResult(result);
    }
    
}

/*
 * Shows the latest-apps grid. onCreateView wires the grid and pull-to-refresh view and sends the
 * first page request. handleRequestResult then appends the returned items to appInfoList and binds
 * the grid adapter. AppItemClickListener and LoadAppsTask read gridAdapter, appInfoList, pageIndex
 * and displayMetrics directly. adapterLock guards creating and refreshing the adapter, while
 * appInfoList is itself the lock for changes to the list.
 */
package com.xw.wallpaper.recommend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bririlor.client.thrift.PageType;
import com.xw.applist.AppImageAdapter;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;
import com.prisanex.setting.WallpaperConfig;

import java.util.ArrayList;

public class LatestPageFragment extends RequestFragment {
	private static final String TAG = "XWSDK-LatestPageFragment";
	private static final boolean DEBUG = false;
	
	ScrollView scrollView;
	GridView gridView;
	AppImageAdapter gridAdapter = null;
	
	/**
	 * Held while gridAdapter is checked, created or refreshed, both here and in LoadAppsTask.
	 */
	Object adapterLock = new Object();
	
	ArrayList appInfoList = new ArrayList();
	
	ImageView adsImageView;
	PullToRefreshScrollView refreshLayout;
	
	DisplayMetrics displayMetrics = new DisplayMetrics();
	
	/**
	 * Next page to request. It starts at 1; the first request post-increments it to 2, and
	 * LoadAppsTask raises it again after each page it shows.
	 */
	int pageIndex = 1;

	public LatestPageFragment(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		ResourceHelper resource = ResourceHelper.getInstance(context);
		View rootView = inflater.inflate(resource.getLayoutId("melvinia_recommend"),
                container, false);
		
		gridView = (GridView) rootView.findViewById(ResourceHelper.getInstance(context).getViewId("gridViewRecommend"));
		adsImageView = (ImageView) rootView.findViewById(ResourceHelper.getInstance(context).getViewId("imageViewAds"));
		
		// The refresh view is optional; without it, no refresh listener or scrollView is set.
		refreshLayout = (PullToRefreshScrollView) rootView.findViewById(resource.getViewId("scrollView"));
		if(refreshLayout != null){
			refreshLayout.setOnRefreshListener(new RefreshListener(this));
			scrollView = (ScrollView) refreshLayout.getRefreshableView();
		}
		
		gridView.setOnItemClickListener(new AppItemClickListener(this));

		// fetch network data
		Request request = RequestFactory.getLatestAppsRequest();
		// Sends page 1 and leaves pageIndex at 2 for the next load.
		request.put("request_page", pageIndex++);
		executeRequest(request);
		
		return rootView;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Redraws the grid on resume only when download progress display is on and an adapter
		// already exists.
		if (WallpaperConfig.showDownloadProgress) {
			synchronized (adapterLock) {
				if (null != gridAdapter) {
					gridAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
    protected void onRequestFinished(Request request,Bundle resultData, int errorCode)  {

    }
	
	@Override
    protected void handleRequestResult(Request request,Bundle resultData){
        switch (request.getRequestType()) {
            case RequestFactory.TYPE_LATEST_LIST:
                updateAppList(resultData);
                break;
        }
    }
	
	private void updateAppList(Bundle resultData)
    {
		// Merges under the list's own lock. Because appInfoList starts non-null, new items are
		// appended after those already loaded. A missing "newList" returns before the grid is
		// touched.
		synchronized (appInfoList) {
	        if(appInfoList != null){
	        	ArrayList tmpAppInfoList = resultData.getParcelableArrayList("newList");
	        	if(tmpAppInfoList == null)
	        		return;
	        	
	        	for (AppInfoItem item : (ArrayList<AppInfoItem>) tmpAppInfoList) {
					appInfoList.add(item);
				}
	        }
	        else{
	        	appInfoList = resultData.getParcelableArrayList("newList");
	        }
		}
		
		if (appInfoList != null) {
			// Binding is skipped unless the fragment is attached to its activity; the items stay
			// in appInfoList.
			if(isAdded() && !isDetached()){
				
				Activity activity = (Activity) context;
				// context must be an Activity here for the cast and the screen metrics.
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				int PHONE_WIDTH = displayMetrics.widthPixels;
				AppUtils.pxToDip(context, PHONE_WIDTH);
				int spacingX, spacingY;
				
				float padding = getResources().getDimension(
						ResourceHelper.getInstance(context).getDimenId("melvinia_grid_padding"));
				
				float space = getResources().getDimension(
						ResourceHelper.getInstance(context).getDimenId("melvinia_grid_space"));
				
				// Two columns, with padding on both sides and between them. A 1080-pixel screen
				// with 24-pixel padding gives (1080 - 72) / 2 = 504-pixel items.
				int itemWidth = (int) ((PHONE_WIDTH - 3 * padding) / 2);
				AppUtils.pxToDip(context, itemWidth);
				
	        	spacingX = (int) space;
	            spacingY = (int) space;
		        
		        synchronized(adapterLock){
		        	// Created only once; later results reuse the adapter that already holds
		        	// appInfoList.
		        	if (gridAdapter == null) {
						gridAdapter = new AppImageAdapter(context,
								PageType.LATEST_PAGE.getValue(), E3dWallpaperBaseActivity.downloadHelper, gridView, appInfoList, spacingX, spacingY);
					}
		        }
		        
				// Height is 1.5 times width in integer math, so the 504-pixel item is 504 * 3 / 2
				// = 756 pixels tall.
				gridAdapter.setItemSize(itemWidth, (int) (itemWidth * 3 / 2));
				gridAdapter.setColumnCount(0);
				
				if(WallpaperConfig.showDownloadProgress)
					gridAdapter.setShowProgress(true);
				
				gridView.setAdapter(gridAdapter); 
				
			}
		}
    }

}

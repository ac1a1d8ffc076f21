/*
 * Fetches the store app's details from the server and returns them in a Bundle. execute sends a
 * request holding BaseRequests.of(ctx) through WallpaperClient.getAppStoreDetail. It copies any
 * returned app into an AppInfoItem stored under "appStoreDetail". "ErrCode" and "errMsg" are
 * always put, and they keep PARAM_ERROR and "Data Result Is Null" when no response comes back.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendPopupAppStoreInfoRequest;
import com.bririlor.client.thrift.GetRecommendPopupAppStoreInfoResponse;

/**
 * 应用商店信息: the store app the apply and exit prompts offer ("appStoreDetail").
 */
public class AppStoreOperation implements Operation {

	@Override
	public Bundle execute(Context ctx, Request request) {
		// These defaults only survive a null response; any non-null response overwrites both, even
		// when it carries no app.
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		GetRecommendPopupAppStoreInfoRequest result = new GetRecommendPopupAppStoreInfoRequest();
		result.baseRequest = BaseRequests.of(ctx);
		GetRecommendPopupAppStoreInfoResponse response = WallpaperClient.getAppStoreDetail(result);
		if (response != null) {
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			// With a response but no app, the bundle carries only the error fields and has no
			// "appStoreDetail" key.
			if (response.app != null) {
				AppInfoItem store = new AppInfoItem();
				store.resId = response.app.id;
				store.name = response.app.name;
				store.packageName = response.app.packageName;
				store.iconUrl = response.app.iconUrl;
				store.downloadUrl = response.app.downloadUrl;
				// The promotion dialog (DownloadDialog) opens the item's shareUrl: the store app's link.
				store.shareUrl = response.app.downloadUrl;
				store.versionCode = response.app.versionCode;
				store.versionName = response.app.versionName;
				bundle.putParcelable("appStoreDetail", store);
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);
		return bundle;
	}
}

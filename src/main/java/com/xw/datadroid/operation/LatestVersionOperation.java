/*
 * Asks the server whether a newer build of this app exists and returns the answer in a Bundle.
 * execute sends BaseRequests.of(ctx) plus the installed version code to
 * WallpaperClient.getLatestVersion. A returned product is copied into an AppInfoItem under
 * "appDetail". "ErrCode" and "errMsg" are always put, and they default to PARAM_ERROR and "Data
 * Result Is Null" when the response is null.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.melvinia.settings.AppInfo;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetProductLatestVersionByPackageRequest;
import com.bririlor.client.thrift.ProductLatestVersionResponse;

/**
 * 更新检查: asks the server for a version of this app newer than the installed one
 * ("appDetail" when there is one).
 */
public class LatestVersionOperation implements Operation {

	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		GetProductLatestVersionByPackageRequest result = new GetProductLatestVersionByPackageRequest();
		result.baseRequest = BaseRequests.of(ctx);
		// The installed version code is what the server gets to compare its product against.
		result.versionCode = AppInfo.getVersionCode(ctx);

		ProductLatestVersionResponse response = WallpaperClient.getLatestVersion(result);
		if (response != null) {
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			// Only name, package, version and download link are copied here; resId, iconUrl and
			// shareUrl are left unset on this item.
			if (response.product != null) {
				AppInfoItem detail = new AppInfoItem();
				detail.name = response.product.name;
				detail.packageName = response.product.packageName;
				detail.versionCode = response.product.versionCode;
				detail.versionName = response.product.versionName;
				detail.downloadUrl = response.product.downloadUrl;
				bundle.putParcelable("appDetail", detail);
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);
		return bundle;
	}
}

/*
 * Asks WallpaperClient.getShareUrl for a single string, keyed by this app's package name,
 * AppInfo.getLanguage() and the channel value, and returns it in a Bundle under "appExtraData".
 * The incoming Request is not read. "ErrCode" and "errMsg" are always written, from the response
 * when there is one and from the PARAM_ERROR defaults otherwise.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetInProductShareUrlResponse;
import com.melvinia.settings.AppInfo;
import com.xw.util.AppUtils;

/**
 * 应用分类数据请求操作
 * @ClassName:     AppExtraStringOperation
 */
public class AppExtraStringOperation implements Operation {
	
	@SuppressWarnings("unused")
	private static final String TAG = AppExtraStringOperation.class.getSimpleName(); // log tag
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false; // log debug
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
	
		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetInProductShareUrlResponse result = WallpaperClient.getShareUrl(packageName, AppInfo.getLanguage(), channel);
		
		Bundle bundle = new Bundle();
		// 成功请求
		if (result != null){
			errorCode = result.errorCode;
			errorMsg = result.errorMsg;
			String appExtraString = result.appExtraData;
			// A null or empty string leaves "appExtraData" absent rather than set to "", so
			// readers must handle a missing key.
			if (!TextUtils.isEmpty(appExtraString)){
				bundle.putString("appExtraData", appExtraString);
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

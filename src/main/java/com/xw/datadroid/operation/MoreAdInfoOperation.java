/*
 * Fetches the more-ads entry through WallpaperClient.getMoreAd and, instead of returning it, saves
 * its image URL and link into the private SharedPreferences file "requestinfo" as "moreAdImg" and
 * "moreAdUrl". The returned Bundle carries only "ErrCode" and "errMsg", so callers must read the
 * preferences to see the data. The incoming Request is not read.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendAdsInfoResponse;
import com.melvinia.settings.AppInfo;
import com.xw.util.AppUtils;

/**
 * 更多应用信息请求操作
 * @ClassName:     MoreAdInfoOperation
 */
public class MoreAdInfoOperation implements Operation {
	
	@SuppressWarnings("unused")
	private static final String TAG = MoreAdInfoOperation.class.getSimpleName(); // log tag
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false; // log debug
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
	
		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetRecommendAdsInfoResponse result = WallpaperClient.getMoreAd(packageName, AppInfo.getLanguage(), channel);
		// 成功请求
		if (result != null){
			errorCode = result.errorCode;
			errorMsg = result.errorMsg;
			
			 if (result.moreAdInfo != null) {
			        String url = result.moreAdInfo.imageUrl;
				    String link = result.moreAdInfo.linkUrl;
				    
				    SharedPreferences sp = ctx.getSharedPreferences("requestinfo", Context.MODE_PRIVATE);
				    SharedPreferences.Editor editor = sp.edit();
				    // Null values are stored as "", so later reads get an empty string rather than
				    // the getString default.
				    editor.putString("moreAdImg", (url == null) ? "" :url);
				    editor.putString("moreAdUrl", (link == null) ? "" :link);
				    // commit() writes to disk before returning, so the values are in place by the
				    // time the result Bundle is delivered.
				    editor.commit();
			}
		}
		
		Bundle bundle = new Bundle();
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

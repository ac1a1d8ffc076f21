/*
 * Asks WallpaperClient.getUIConfig for the UI configuration and copies its drawer, recommend and
 * latest page switches into a UISettings stored under "appUIConfig". The incoming Request is not
 * read. When the response or its uiConfig is null nothing is stored under that key, so callers
 * must handle its absence. "ErrCode" and "errMsg" are written on every path.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetUIConfigInfoRequest;
import com.bririlor.client.thrift.GetUIConfigInfoResponse;
import com.bririlor.sdk.store.thrift.model.UiConfigInfo;
import com.xw.util.AppUtils;
import com.prisanex.setting.UISettings;

import java.util.Locale;

/**
 * 获取Ui相关的配置
 * @ClassName:     UiConfigOperation
 */
public class UiConfigOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetUIConfigInfoRequest result = new GetUIConfigInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		// clientType is fixed at 5, as in the other BaseRequest builders; the fields set here
		// match theirs, only in a different order, which has no effect.
		result.baseRequest.clientType = 5;
		
		// The response type is GetUIConfigInfoResponse, and it is the one that carries uiConfig.
		GetUIConfigInfoResponse response = WallpaperClient.getUIConfig(result);
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			if (response.uiConfig != null){
				UiConfigInfo uiConfigInfo = response.uiConfig;
				// The three page switches are copied into UISettings.
				UISettings detail = new UISettings();
				detail.showDrawerPage = uiConfigInfo.showDrawerPage;
				detail.showRecommendPage = uiConfigInfo.showRecommendPage;
				detail.showLatestPage = uiConfigInfo.showLatestPage;
				// The settings object goes into the Bundle as a Parcelable, so readers get it back
				// with getParcelable("appUIConfig").
				bundle.putParcelable("appUIConfig", detail) ;
			}
		}
		
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

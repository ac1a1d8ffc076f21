/*
 * Requests one push message's detail through WallpaperClient.getPushDetail, using the "PUSH_ID"
 * long from the incoming Request and the shared LogConfig.pushTag. It merges the answer's detail
 * and action parts into one PushDetailInfo under "appExtraData", and nothing is put under that key
 * unless both parts are present. "ErrCode" and "errMsg" are written on every path, from the
 * response when it exists.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetPushDetailInfoRequest;
import com.bririlor.client.thrift.GetPushDetailInfoResponse;
import com.xw.push.LogConfig;
import com.xw.push.PushDetailInfo;
import com.xw.util.AppUtils;

import java.util.Locale;

/**
 * 推送详情请求操作
 * @ClassName:     PushDetailOperation
 */
public class PushDetailOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetPushDetailInfoRequest result = new GetPushDetailInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		result.baseRequest.clientType = 5;
		// The id is read with getLong, so the caller must store "PUSH_ID" in the Request as a
		// long.
		result.pushId = request.getLong("PUSH_ID");
		// pushTag is read from the static LogConfig.pushTag at call time, so a change to that
		// field affects the next request.
		result.pushTag = LogConfig.pushTag;
		
		GetPushDetailInfoResponse response = WallpaperClient.getPushDetail(result);
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			// Requiring both parts means a detail without an action is dropped entirely rather
			// than returned half-filled.
			if (response.detail != null && response.action != null){
				PushDetailInfo detail = new PushDetailInfo();
				detail.id = response.detail.id;
				detail.content = response.detail.content;
				detail.icon = response.detail.imageUrl;
				detail.updateTag = response.detail.updateTag;
				detail.title = response.detail.title;
				// alertMode keeps the enum's int value, not the enum itself.
				detail.alertMode = response.action.type.getValue();
				detail.alertTimes = response.action.alertTimes;
				detail.extras = response.action.extras;
				detail.valid = response.detail.valid;

				bundle.putParcelable("appExtraData", detail) ;
			}
		}
		
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

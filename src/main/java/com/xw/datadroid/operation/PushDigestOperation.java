/*
 * Fetches a list of push digests through WallpaperClient.getPushDigests, tagged with
 * LogConfig.pushTag, and reduces each PushDigestItem to a PushDigestInfo holding only id, type and
 * title. The list is stored under "appExtraData" only when it is non-empty. The incoming Request
 * is not read. "ErrCode" and "errMsg" always end the Bundle, defaulting to PARAM_ERROR and "Data
 * Result Is Null" when no response arrives.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetPushDigestInfoRequest;
import com.bririlor.client.thrift.GetPushDigestInfoResponse;
import com.bririlor.sdk.store.thrift.model.PushDigestItem;
import com.xw.push.LogConfig;
import com.xw.push.PushDigestInfo;
import com.xw.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 推送概览请求操作
 * @ClassName:     PushDigestOperation
 */
public class PushDigestOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetPushDigestInfoRequest result = new GetPushDigestInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		result.baseRequest.clientType = 5;
		result.pushTag = LogConfig.pushTag;
		
		GetPushDigestInfoResponse response = WallpaperClient.getPushDigests(result);
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			if (response.items != null){
				// The list is sized to the response so it does not grow while copying, and the
				// server's item order is kept.
				ArrayList<PushDigestInfo> list = new ArrayList<PushDigestInfo>(response.items.size());
				for (PushDigestItem e : (List<PushDigestItem>) response.items){
					PushDigestInfo item = new PushDigestInfo();
					item.id = e.id;
					// type is stored as the enum's int value, so PushDigestInfo readers compare
					// ints, not enum constants.
					item.type = e.type.getValue();
					item.title = e.title;
					list.add(item);
				}
				
				// An empty items list leaves the key absent, the same as a missing items list.
				if (list != null && list.size() > 0){
					bundle.putParcelableArrayList("appExtraData", list) ;
				}
			}
		}
		
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

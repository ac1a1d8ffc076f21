/*
 * Requests one page of recommended products from WallpaperClient.getRecommendWallpapers, with the
 * page and page size read from the incoming Request. Each RecommendItem becomes an AppInfoItem
 * built from its top-level, appInfo and imageInfo parts. The resulting list is stored under
 * "recommendList" only when it is non-empty. "ErrCode" and "errMsg" come from the response, or
 * stay at PARAM_ERROR and "Data Result Is Null" when the client returns null.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendProductListInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductListInfoResponse;
import com.bririlor.sdk.store.thrift.model.RecommendItem;
import com.xw.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 推荐壁纸列表请求操作
 * @ClassName:     RecommendPagedOperation
 */
public class RecommendPagedOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetRecommendProductListInfoRequest result = new GetRecommendProductListInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		result.baseRequest.clientType = 5;
		// Unlike the list operations that read "request_page", this one reads upper-case
		// "REQUEST_PAGE" and "REQUEST_NUMBER", so callers must use these exact keys.
		result.page = request.getInt("REQUEST_PAGE");
        result.pageSize = request.getInt("REQUEST_NUMBER");   // 每页大小
        // Half the screen width by integer division: a 720-pixel-wide screen asks for 360-pixel
        // thumbnails.
        result.thumbWidth = AppUtils.getScreenSize(ctx).x/2;              // 缩略图大小
		GetRecommendProductListInfoResponse response = WallpaperClient.getRecommendWallpapers(result);
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			if (response.items != null){
				ArrayList<AppInfoItem> list = new ArrayList<AppInfoItem>(response.items.size());
				for (RecommendItem e : (List<RecommendItem>) response.items){
					AppInfoItem item = new AppInfoItem();
					item.iconUrl           = e.iconUrl;
					item.name           = e.appName;
					item.packageName        = e.appInfo.packageName;// 应用包名
					item.downloadUrl             = e.appInfo.downloadUrl;
					item.appSize      = e.appInfo.appSize;
					item.versionName = e.appInfo.version;
					item.description               = e.appInfo.description;   // 应用描述
					item.tagImageUrl         = e.appInfo.tagImageUrl;
					item.displayType             = e.appInfo.displayType;
					item.extraData             = e.appInfo.extraData;
					// highlighted is taken from the server here, while the other list builders set
					// it to false.
					item.highlighted            = e.appInfo.highlighted;
					item.imageUrl          = e.imageInfo.imageUrl;     // imgUrl
					// Every item starts with state 0, whatever the server sent.
					item.state              = 0;
					list.add(item);
				}
				
				if (list != null && list.size() > 0){
					bundle.putParcelableArrayList("recommendList", list) ;
				}
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

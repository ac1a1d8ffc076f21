/*
 * Sends a paged promotion-list request, with page, page size and page type taken from the incoming
 * Request, to WallpaperClient.getPromoteList, and converts each returned PromoteItem into a
 * PromoteInfo. The converted list goes into the Bundle under "appExtraData" only when it has at
 * least one entry. "ErrCode" and "errMsg" come from the response, or stay at PARAM_ERROR and "Data
 * Result Is Null" when the client returns null.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetPromoteListInfoRequest;
import com.bririlor.client.thrift.GetPromoteListInfoResponse;
import com.bririlor.client.thrift.PageType;
import com.bririlor.sdk.store.thrift.model.PromoteItem;
import com.xw.promote.PromoteInfo;
import com.xw.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 搜索推广列表请求操作
 * @ClassName:     PromoteListOperation
 */
public class PromoteListOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetPromoteListInfoRequest result = new GetPromoteListInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		result.baseRequest.clientType = 5;
		// The caller sets "REQUEST_PAGE", "REQUEST_NUMBER" and "PAGE_TYPE" in the Request; these
		// upper-case keys differ from the "request_page" key read by the other list operations.
		result.page = request.getInt("REQUEST_PAGE");
        result.pageSize = request.getInt("REQUEST_NUMBER");
        // Thumbnails are requested at half the screen width: on a 1080-pixel-wide screen
        // thumbWidth is 540, and integer division drops any odd pixel.
        result.thumbWidth = AppUtils.getScreenSize(ctx).x/2;
        // PageType.findByValue maps the int to the enum; with Thrift enums an unknown value gives
        // null.
        result.pageType = PageType.findByValue(request.getInt("PAGE_TYPE"));
		
		GetPromoteListInfoResponse response = WallpaperClient.getPromoteList(result);
		
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			if (response.items != null){
				ArrayList<PromoteInfo> list = new ArrayList<PromoteInfo>(response.items.size());
				// Only id, title, iconUrl (as imageUrl), description, linkUrl (as url) and type are
				// carried into PromoteInfo.
				for (PromoteItem e : (List<PromoteItem>) response.items){
					PromoteInfo item = new PromoteInfo();
					item.id = e.id;
					item.title = e.title;
					item.imageUrl = e.iconUrl;
					item.description = e.description;
					item.url = e.linkUrl;
					item.type = e.type;
					list.add(item);
				}
				
				// An empty items list leaves "appExtraData" unset, so callers see the key missing
				// rather than an empty list.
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

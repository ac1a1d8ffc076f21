/*
 * Builds a GetRecommendProductDetailInfoRequest from device, package, channel and locale data,
 * sends it through WallpaperClient.getRecommendAppDetail, and flattens the answer's appDetail into
 * one AppInfoItem stored under "appExtraData". The incoming Request is never read, so every call
 * asks for the same thing. Error code and message start as PARAM_ERROR and "Data Result Is Null"
 * and are replaced by the response's own pair whenever a response arrives. Both are written last,
 * on every path.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendProductDetailInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductDetailInfoResponse;
import com.xw.util.AppUtils;

import java.util.Locale;

/**
 * 应用详情请求操作
 * @ClassName:     AppDetailOperation
 */
public class AppDetailOperation implements Operation {
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		// These defaults survive only when the client returns null; a non-null response overrides
		// both, even if it carries no appDetail.
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();

		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetRecommendProductDetailInfoRequest result = new GetRecommendProductDetailInfoRequest ();
		result.baseRequest = new BaseRequest ();
		result.baseRequest.deviceId = AppUtils.getDeviceId(ctx);
		result.baseRequest.packageName = packageName;
		result.baseRequest.osVersion = AppUtils.getOsVersion();
		result.baseRequest.channel = channel;
		result.baseRequest.locale = Locale.getDefault().toString();
		// clientType is the fixed value 5, the same in every BaseRequest these operations build.
		result.baseRequest.clientType = 5;
		// The full screen width in pixels is sent here, whereas the paged list operations send
		// half of it.
		result.screenWidth = AppUtils.getScreenSize(ctx).x;
		GetRecommendProductDetailInfoResponse response = WallpaperClient.getRecommendAppDetail(result);
		// 成功请求
		if (response != null){
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
			
			if (response.appDetail != null){
				// Fields from baseInfo or extendInfo stay at AppInfoItem's defaults when that part
				// of the answer is null, so callers can receive a detail with a name but no
				// packageName or downloadUrl.
				AppInfoItem detail = new AppInfoItem();
				detail.iconUrl  = response.appDetail.iconUrl;     // 应用图标
				detail.name  = response.appDetail.appName;     // 应用名字
				detail.details      = response.appDetail.summary;     // 简介
				detail.recommendation    = response.appDetail.recommendation;     // 独特推荐
				if (response.appDetail.baseInfo != null){
					detail.packageName      = response.appDetail.baseInfo.packageName;  // 应用包名
					detail.description        = response.appDetail.baseInfo.description;  // 应用描述
					detail.downloadUrl         = response.appDetail.baseInfo.downloadUrl;  // 应用下载地址
					detail.appSize      = response.appDetail.baseInfo.appSize;  // 应用大小（字节）
					detail.versionName       = response.appDetail.baseInfo.version;  // 版本名字
				}
				if (response.appDetail.extendInfo != null){
					detail.updateNote          = response.appDetail.extendInfo.updateNote;   // 更新说明
					detail.updateTime            = response.appDetail.extendInfo.updateTime;     // 最近更新时间
					detail.downloadCount         = response.appDetail.extendInfo.downloadCount;     // 下载次数
					detail.imageUrl        = response.appDetail.extendInfo.imageUrl;
					
					// An empty screenshot list is not copied, so detail.images keeps its
					// default rather than becoming an empty list.
					if (response.appDetail.extendInfo.screenshots != null && response.appDetail.extendInfo.screenshots.size() > 0){
						detail.images           = response.appDetail.extendInfo.screenshots;     // 应用截图
					}
				}
				
				// The two extra strings go under "appExtraDatan1" and "appExtraDatan2". They are
				// written only when appDetail and the optional extraInfo are present.
				bundle.putParcelable("appExtraData", detail) ;
				if (response.extraInfo != null){
					bundle.putString("appExtraDatan1", response.extraInfo.primaryText);
					bundle.putString("appExtraDatan2", response.extraInfo.secondaryText);
				}
				
			}
		}
		
		// errorCode.getValue() stores the enum's int, so readers of "ErrCode" compare ints rather
		// than ErrorCode values.
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

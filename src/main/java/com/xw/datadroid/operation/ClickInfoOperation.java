/*
 * Fetches one popup promotion through WallpaperClient.getPopupPromoteInfo and copies its package
 * name, click URL, must-click flag, image URL and text into the returned Bundle under the public
 * KEY_ constants. The incoming Request is not read. The five keys appear only when both the
 * response and its promoteInfo are non-null. "ErrCode" and "errMsg" are written on every path,
 * defaulting to PARAM_ERROR and "Data Result Is Null" when no response comes back.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetPopupPromoteInfoResponse;
import com.bririlor.sdk.store.thrift.model.PopupPromoteInfo;
import com.melvinia.settings.AppInfo;
import com.xw.util.AppUtils;

/**
 * 弹窗推广信息请求操作
 * @ClassName:     ClickInfoOperation
 */
public class ClickInfoOperation implements Operation {
	
	@SuppressWarnings("unused")
	private static final String TAG = ClickInfoOperation.class.getSimpleName(); // log tag
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false; // log debug
	
	/**
	 * These are the Bundle keys readers of this result use; changing a value breaks any reader
	 * that looks it up through the same constant.
	 */
	public static  final String KEY_TEXT = "text";
    public static final String KEY_CLICK_URL = "click_url";
    public static final String KEY_MUST_CLICK = "must_click";
    public static final String KEY_IMG_URL = "img_url";
    public static final String KEY_PACKAGE_NAME = "packagename";
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
	
		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		GetPopupPromoteInfoResponse result = WallpaperClient.getPopupPromoteInfo(packageName, AppInfo.getLanguage(), channel);
		
		Bundle bundle = new Bundle();
		// 成功请求
		if (result != null){
			errorCode = result.errorCode;
			errorMsg = result.errorMsg;
			PopupPromoteInfo promoteInfo = result.promoteInfo;
			if (promoteInfo != null){
				String pckName = promoteInfo.packageName;
				String clickUrl = promoteInfo.clickUrl;
				boolean isMustClick = promoteInfo.mustClick;
				String imgUrl = promoteInfo.imgUrl;
				String text = promoteInfo.text;
				
				bundle.putString(KEY_PACKAGE_NAME, pckName );
				bundle.putString(KEY_CLICK_URL, clickUrl);
				// Bundle.getBoolean on a result without promoteInfo yields false, which a reader
				// cannot tell apart from a promotion that does not require a click.
				bundle.putBoolean(KEY_MUST_CLICK, isMustClick);
				bundle.putString(KEY_IMG_URL, imgUrl);
				bundle.putString(KEY_TEXT, text);
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

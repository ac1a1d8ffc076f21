package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.AppItem;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetRecommendListInfoRequest;
import com.bririlor.client.thrift.GetRecommendListInfoResponse;
import com.melvinia.settings.AppInfo;
import com.xw.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 应用信息列表请求操作
 * @ClassName:     RecommendListOperation
 */
public class RecommendListOperation implements Operation {
	
	@SuppressWarnings("unused")
	private static final String TAG = RecommendListOperation.class.getSimpleName(); // log tag
	@SuppressWarnings("unused")
	private static final boolean DEBUG = false; // log debug
	
	/**
	 * Reused on every call. getMetrics overwrites it before it is read.
	 */
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Kept across calls, so every field set below carries over to the next call unless it is
	 * rewritten. Inside execute, the parameter named request hides this field: this.request is the
	 * outgoing GetRecommendListInfoRequest, and bare request is the incoming one.
	 */
	GetRecommendListInfoRequest request = new GetRecommendListInfoRequest ();
	
	@Override
	public Bundle execute(Context ctx, Request request) {
		
		// 获得手机屏幕属性
		WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		
		String packageName = ctx.getPackageName(); 	// 包名
		String channel = AppUtils.getMetaData(ctx,"UMENG_CHANNEL"); // 渠道号
		
		// 发起请求
		this.request.packageName = packageName;
		this.request.languageId = AppInfo.getLanguage();
		this.request.publishedChannel = channel;
		this.request.regionCode = Locale.getDefault().toString(); // locale
		// Integer division: a 1080-pixel screen asks for 540-pixel thumbnails, and 1081 also gives
		// 540.
		this.request.requestImageWidth = displayMetrics.widthPixels/2;   // 屏幕宽度的一半
		// The key is lowercase "request_page", unlike the "REQUEST_PAGE" key in
		// RecommendPagedOperation.
		this.request.requestPage = request.getInt("request_page"); // 页面
		this.request.npp = 4;
		GetRecommendListInfoResponse result = WallpaperClient.getRecommendList(this.request);
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";
		Bundle bundle = new Bundle();
		
		// 成功请求
		if (result != null){
			errorCode = result.errorCode;
			errorMsg = result.errorMsg;
			
			if (result.data != null){
				String bUrl = result.data.tagBaseUrl;    // 标签小图base url
				String aUrl = result.data.wallpaperBaseUrl;    // 壁纸小图base url
				String zUrl = result.data.zipUrlPrefix;    // 动态预览包前缀
				List<AppItem> resultList = result.data.apps; // 壁纸列表
				if (resultList != null){
					ArrayList<AppInfoItem> list = new ArrayList<AppInfoItem> (resultList.size());
					for(AppItem item: resultList){
						AppInfoItem listItem = new AppInfoItem ();
						// 列表项数据
						listItem.resId = item.resId;  // 统计: 资源id
						listItem.resFlag = item.resFlag;  // 统计: 资源标识
						listItem.typeFlag = item.typeFlag;  // 统计: 类型标识
						listItem.iconUrl           = item.iconUrl;  // 应用图标
						listItem.name           = item.name;  // 应用名字
						listItem.packageName        = item.packageName;  // 应用包名
						listItem.downloadUrl      = item.downloadUrl;  // 应用下载地址
						listItem.appSize = item.appSize;  // 应用大小（字节）
						listItem.versionName        = item.versionName;  // 版本号
						listItem.description              = item.description;  // 应用描述
						// Both image URLs append the item's imageUrl to a base, and an empty
						// base gives "". For example, base "img/" and imageUrl "a.png" give
						// "img/a.png".
						listItem.tagImageUrl          = "".equals(bUrl) ? "" : bUrl + item.imageUrl;  // 标签小图
						listItem.imageUrl          = "".equals(aUrl) ? "" : aUrl + item.imageUrl;  // 壁纸小图
						listItem.displayType             = item.displayType;  // 列表项显示类型
						listItem.extraData             = item.extraData;  // 壁纸扩展数据
						// An empty zip prefix gives "", as in the load-more tasks.
						listItem.zipUrl = "".equals(zUrl) ? "" : zUrl + item.packageName;  // 动态预览包
						listItem.isPreview = item.isPreview;  // 有动态预览
						// Items from this list always start with highlighted false and state 0.
						listItem.highlighted              = false;
						listItem.state              = 0;
						list.add(listItem);
					}

					// RecommendPagedOperation uses the same "recommendList" key, also with
					// AppInfoItem elements. The key is absent when no items arrived.
					if (list != null && list.size() > 0){
						bundle.putParcelableArrayList("recommendList", list) ;
					}
				}
			}
		}
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);

		return bundle;
	}

}

package com.bririlor.client;

import android.util.Log;

import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.AddUserOperationInfoResponse;
import com.bririlor.client.thrift.ApiRequest;
import com.bririlor.client.thrift.ApiResponse;
import com.bririlor.client.thrift.CommentRequest;
import com.bririlor.client.thrift.CommentResult;
import com.bririlor.client.thrift.DetailRequest;
import com.bririlor.client.thrift.DetailResponse;
import com.bririlor.client.thrift.FeedbackRequest;
import com.bririlor.client.thrift.FeedbackResult;
import com.bririlor.client.thrift.GetHQAppListResponse;
import com.bririlor.client.thrift.GetInProductShareUrlResponse;
import com.bririlor.client.thrift.GetPopupPromoteInfoResponse;
import com.bririlor.client.thrift.GetProductLatestVersionByPackageRequest;
import com.bririlor.client.thrift.GetPromoteListInfoRequest;
import com.bririlor.client.thrift.GetPromoteListInfoResponse;
import com.bririlor.client.thrift.GetPushDigestInfoRequest;
import com.bririlor.client.thrift.GetPushDigestInfoResponse;
import com.bririlor.client.thrift.GetRecommendAdsInfoResponse;
import com.bririlor.client.thrift.GetRecommendListInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductListInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductListInfoResponse;
import com.bririlor.client.thrift.GetUIConfigInfoRequest;
import com.bririlor.client.thrift.LogoXiangClickRecordRequest;
import com.bririlor.client.thrift.LogoXiangClickRecordResponse;
import com.bririlor.client.thrift.ProductLatestVersionResponse;
import com.bririlor.client.thrift.PromoteResult;
import com.bririlor.client.thrift.PromotionServiceClient;
import com.bririlor.client.thrift.RankResult;
import com.xw.util.AppConstants;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;

/**
 * The store server's calls as the operations and load-more tasks make them. Each call opens its
 * own connection to AppConstants.SITE_DOMAIN:SERVER_PORT, so calls from several threads do not
 * share a client; each gives null when the call fails.
 */
public class WallpaperClient {
	private static final String TAG = "WallpaperClient";
	private static final int TIMEOUT_MS = 15000;

	private interface Call<T> {
		T run(PromotionServiceClient client) throws TException;
	}

	private static <T> T call(Call<T> call) {
		TSocket socket = new TSocket(AppConstants.SITE_DOMAIN, AppConstants.SERVER_PORT, TIMEOUT_MS);
		try {
			socket.open();
			return call.run(new PromotionServiceClient(new TBinaryProtocol(socket)));
		} catch (TException e) {
			Log.w(TAG, "store call failed: " + e);
			return null;
		} finally {
			socket.close();
		}
	}

	public static PromoteResult getPromoteResult(GetRecommendListInfoRequest request) {
		return call(client -> client.getRecommendListInfo(request));
	}

	public static ApiResponse getCategoryListResult(ApiRequest request) {
		return call(client -> client.getLatestProductList(request));
	}

	public static GetHQAppListResponse getHQAppList(String packageName, short languageId, String channel) {
		return call(client -> client.getHQAppList(null, packageName, languageId, channel));
	}

	public static GetPopupPromoteInfoResponse getPopupPromoteInfo(String packageName, short languageId, String channel) {
		return call(client -> client.getPopupPromoteInfo(null, packageName, languageId, channel));
	}

	/** The share URL. */
	public static GetInProductShareUrlResponse getCategoryResult(String packageName, short languageId, String channel) {
		return call(client -> client.getInProductShareUrl(null, packageName, languageId, channel));
	}

	/** The more-ad. */
	public static GetRecommendAdsInfoResponse getVersion(String packageName, short languageId, String channel) {
		return call(client -> client.getRecommendAdsInfo(null, packageName, languageId, channel));
	}

	/** The UI config. */
	public static RankResult getRankDetail(GetUIConfigInfoRequest request) {
		return call(client -> client.getUIConfigInfo(request));
	}

	public static GetPromoteListInfoResponse getListResponse(GetPromoteListInfoRequest request) {
		return call(client -> client.getPromoteListInfo(request));
	}

	/** The push digests. */
	public static GetPushDigestInfoResponse getUploadResult(GetPushDigestInfoRequest request) {
		return call(client -> client.getPushDigestInfo(request));
	}

	/** A push message's detail. */
	public static CommentResult getCommentResult(CommentRequest request) {
		return call(client -> client.getPushDetailInfo(request));
	}

	/** The recommended app's details. */
	public static FeedbackResult getFeedbackResult(FeedbackRequest request) {
		return call(client -> client.getRecommendProductDetailInfo(request));
	}

	/** A page of recommended wallpapers. */
	public static GetRecommendProductListInfoResponse getWallpaperResult(GetRecommendProductListInfoRequest request) {
		return call(client -> client.getRecommendProductListInfo(request));
	}

	public static ProductLatestVersionResponse getLatestVersion(GetProductLatestVersionByPackageRequest request) {
		return call(client -> client.getProductLatestVersionByPackage(request));
	}

	public static DetailResponse getAppStoreDetail(DetailRequest request) {
		return call(client -> client.getRecommendPopupAppStoreInfo(request));
	}

	public static AddUserOperationInfoResponse addUserOperation(AddUserOperationInfoRequest request) {
		return call(client -> client.addUserOperationInfo(request));
	}

	public static LogoXiangClickRecordResponse recordLogoClick(LogoXiangClickRecordRequest request) {
		return call(client -> client.logoXiangClickRecord(request));
	}
}

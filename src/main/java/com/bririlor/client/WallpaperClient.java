/*
 * Maps each PromotionService RPC the app uses onto a static method that runs it over a one-shot
 * Thrift connection. Every public method wraps its single client call in an anonymous Call and
 * hands it to call(). call() builds the socket, the binary protocol and a PromotionServiceClient,
 * runs the call, and closes the socket in finally. Nothing but constants is kept between calls, so
 * the methods can be called in any order, and each one blocks the calling thread for the whole
 * round trip.
 */
package com.bririlor.client;

import android.util.Log;

import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.AddUserOperationInfoResponse;
import com.bririlor.client.thrift.GetHQAppListResponse;
import com.bririlor.client.thrift.GetInProductShareUrlResponse;
import com.bririlor.client.thrift.GetLatestProductListRequest;
import com.bririlor.client.thrift.GetLatestProductListResponse;
import com.bririlor.client.thrift.GetPopupPromoteInfoResponse;
import com.bririlor.client.thrift.GetProductLatestVersionByPackageRequest;
import com.bririlor.client.thrift.GetPromoteListInfoRequest;
import com.bririlor.client.thrift.GetPromoteListInfoResponse;
import com.bririlor.client.thrift.GetPushDetailInfoRequest;
import com.bririlor.client.thrift.GetPushDetailInfoResponse;
import com.bririlor.client.thrift.GetPushDigestInfoRequest;
import com.bririlor.client.thrift.GetPushDigestInfoResponse;
import com.bririlor.client.thrift.GetRecommendAdsInfoResponse;
import com.bririlor.client.thrift.GetRecommendListInfoRequest;
import com.bririlor.client.thrift.GetRecommendListInfoResponse;
import com.bririlor.client.thrift.GetRecommendPopupAppStoreInfoRequest;
import com.bririlor.client.thrift.GetRecommendPopupAppStoreInfoResponse;
import com.bririlor.client.thrift.GetRecommendProductDetailInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductDetailInfoResponse;
import com.bririlor.client.thrift.GetRecommendProductListInfoRequest;
import com.bririlor.client.thrift.GetRecommendProductListInfoResponse;
import com.bririlor.client.thrift.GetUIConfigInfoRequest;
import com.bririlor.client.thrift.GetUIConfigInfoResponse;
import com.bririlor.client.thrift.LogoXiangClickRecordRequest;
import com.bririlor.client.thrift.LogoXiangClickRecordResponse;
import com.bririlor.client.thrift.ProductLatestVersionResponse;
import com.bririlor.client.thrift.PromotionServiceClient;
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
	/**
	 * Fifteen seconds, given to every TSocket as its timeout. A connect or read that stalls longer
	 * throws a TException, which call() turns into null instead of leaving the thread waiting.
	 */
	private static final int TIMEOUT_MS = 15000;

	/**
	 * One RPC to run on the client that call() builds. Declaring TException lets each wrapper pass
	 * transport and protocol failures straight up to call(), where they become a null result.
	 */
	private interface Call<T> {
		T run(PromotionServiceClient client) throws TException;
	}

	/**
	 * Runs one RPC on a fresh connection: open, call, close. Nothing is reused, so every call pays
	 * for a new TCP connect. Only TException is caught; a runtime exception from open or the RPC
	 * reaches the caller, though finally still closes the socket.
	 */
	private static <T> T call(Call<T> call) {
		// The constructor only prepares the socket; the connection is made by open() on the next
		// line.
		TSocket socket = new TSocket(AppConstants.SITE_DOMAIN, AppConstants.SERVER_PORT, TIMEOUT_MS);
		try {
			socket.open();
			// The protocol must match the server's. The client writes the request and blocks for
			// the reply on this same socket, and that reply is what call() returns.
			return call.run(new PromotionServiceClient(new TBinaryProtocol(socket)));
		} catch (TException e) {
			// Only the exception's text is logged, with no stack trace. Callers get null whether
			// the server timed out, refused the connection or sent something unreadable.
			Log.w(TAG, "store call failed: " + e);
			return null;
		} finally {
			// Runs on success and failure alike, including when open() itself threw, so no
			// connection outlives the call.
			socket.close();
		}
	}

	/**
	 * Each wrapper captures its arguments as final parameters so the anonymous Call can read them,
	 * and returns whatever call() gives back.
	 */
	public static GetRecommendListInfoResponse getRecommendList(final GetRecommendListInfoRequest request) {
		return call(new Call<GetRecommendListInfoResponse>() {
			@Override
			public GetRecommendListInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getRecommendListInfo(request);
			}
		});
	}

	public static GetLatestProductListResponse getLatestList(final GetLatestProductListRequest request) {
		return call(new Call<GetLatestProductListResponse>() {
			@Override
			public GetLatestProductListResponse run(PromotionServiceClient client) throws TException {
				return client.getLatestProductList(request);
			}
		});
	}

	public static GetHQAppListResponse getHQAppList(final String packageName, final short languageId, final String channel) {
		return call(new Call<GetHQAppListResponse>() {
			@Override
			public GetHQAppListResponse run(PromotionServiceClient client) throws TException {
				// Sends null in the first place, which GetRecommendAdsInfoFunction and its
				// siblings read on the serving side as appkey. The remaining three arguments
				// follow in that order.
				return client.getHQAppList(null, packageName, languageId, channel);
			}
		});
	}

	public static GetPopupPromoteInfoResponse getPopupPromoteInfo(final String packageName, final short languageId, final String channel) {
		return call(new Call<GetPopupPromoteInfoResponse>() {
			@Override
			public GetPopupPromoteInfoResponse run(PromotionServiceClient client) throws TException {
				// Same four-argument shape as getHQAppList, again with null for the first
				// argument.
				return client.getPopupPromoteInfo(null, packageName, languageId, channel);
			}
		});
	}

	/** The share URL. */
	public static GetInProductShareUrlResponse getShareUrl(final String packageName, final short languageId, final String channel) {
		return call(new Call<GetInProductShareUrlResponse>() {
			@Override
			public GetInProductShareUrlResponse run(PromotionServiceClient client) throws TException {
				return client.getInProductShareUrl(null, packageName, languageId, channel);
			}
		});
	}

	/** The more-ad. */
	public static GetRecommendAdsInfoResponse getMoreAd(final String packageName, final short languageId, final String channel) {
		return call(new Call<GetRecommendAdsInfoResponse>() {
			@Override
			public GetRecommendAdsInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getRecommendAdsInfo(null, packageName, languageId, channel);
			}
		});
	}

	/** The UI config. */
	public static GetUIConfigInfoResponse getUIConfig(final GetUIConfigInfoRequest request) {
		return call(new Call<GetUIConfigInfoResponse>() {
			@Override
			public GetUIConfigInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getUIConfigInfo(request);
			}
		});
	}

	/**
	 * The request's pageType names which promotions to page through; page, pageSize and thumbWidth
	 * go to the server unchanged.
	 */
	public static GetPromoteListInfoResponse getPromoteList(final GetPromoteListInfoRequest request) {
		return call(new Call<GetPromoteListInfoResponse>() {
			@Override
			public GetPromoteListInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getPromoteListInfo(request);
			}
		});
	}

	/** The push digests. */
	public static GetPushDigestInfoResponse getPushDigests(final GetPushDigestInfoRequest request) {
		return call(new Call<GetPushDigestInfoResponse>() {
			@Override
			public GetPushDigestInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getPushDigestInfo(request);
			}
		});
	}

	/** A push message's detail. */
	public static GetPushDetailInfoResponse getPushDetail(final GetPushDetailInfoRequest request) {
		return call(new Call<GetPushDetailInfoResponse>() {
			@Override
			public GetPushDetailInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getPushDetailInfo(request);
			}
		});
	}

	/** The recommended app's details. */
	public static GetRecommendProductDetailInfoResponse getRecommendAppDetail(final GetRecommendProductDetailInfoRequest request) {
		return call(new Call<GetRecommendProductDetailInfoResponse>() {
			@Override
			public GetRecommendProductDetailInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getRecommendProductDetailInfo(request);
			}
		});
	}

	/** A page of recommended wallpapers. */
	public static GetRecommendProductListInfoResponse getRecommendWallpapers(final GetRecommendProductListInfoRequest request) {
		return call(new Call<GetRecommendProductListInfoResponse>() {
			@Override
			public GetRecommendProductListInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getRecommendProductListInfo(request);
			}
		});
	}

	/**
	 * The server compares request.versionCode against the latest build of the package named in
	 * request.baseRequest. The answer type is shared with the by-id lookup.
	 */
	public static ProductLatestVersionResponse getLatestVersion(final GetProductLatestVersionByPackageRequest request) {
		return call(new Call<ProductLatestVersionResponse>() {
			@Override
			public ProductLatestVersionResponse run(PromotionServiceClient client) throws TException {
				return client.getProductLatestVersionByPackage(request);
			}
		});
	}

	/**
	 * The request holds only baseRequest; on success the store app comes back as an AppEntry in
	 * the response's app field.
	 */
	public static GetRecommendPopupAppStoreInfoResponse getAppStoreDetail(final GetRecommendPopupAppStoreInfoRequest request) {
		return call(new Call<GetRecommendPopupAppStoreInfoResponse>() {
			@Override
			public GetRecommendPopupAppStoreInfoResponse run(PromotionServiceClient client) throws TException {
				return client.getRecommendPopupAppStoreInfo(request);
			}
		});
	}

	/**
	 * The response adds no fields to StoreResponse, so a null return is the only sign here that
	 * the report did not go through.
	 */
	public static AddUserOperationInfoResponse addUserOperation(final AddUserOperationInfoRequest request) {
		return call(new Call<AddUserOperationInfoResponse>() {
			@Override
			public AddUserOperationInfoResponse run(PromotionServiceClient client) throws TException {
				return client.addUserOperationInfo(request);
			}
		});
	}

	public static LogoXiangClickRecordResponse recordLogoClick(final LogoXiangClickRecordRequest request) {
		return call(new Call<LogoXiangClickRecordResponse>() {
			@Override
			public LogoXiangClickRecordResponse run(PromotionServiceClient client) throws TException {
				// Sends the request as given; like every wrapper here, it yields null on a
				// TException.
				return client.logoXiangClickRecord(request);
			}
		});
	}
}

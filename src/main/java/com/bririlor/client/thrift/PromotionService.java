/*
 * Declares every remote call of the promotion service. The client implements it over Thrift
 * protocols, and the server handler is what PromotionServiceProcessor dispatches to. Calls take
 * either a single request struct or four flat values: appkey, packageName, a short languageId and
 * publishedChannel. Every method may throw TException, which on the client side also covers
 * transport and protocol failures.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.TException;

public interface PromotionService {
	AddUserOperationInfoResponse addUserOperationInfo(AddUserOperationInfoRequest request) throws TException;

	GetPromoteListInfoResponse getPromoteListInfo(GetPromoteListInfoRequest request) throws TException;

	GetRecommendPopupAppStoreInfoResponse getRecommendPopupAppStoreInfo(GetRecommendPopupAppStoreInfoRequest request) throws TException;

	GetInProductShareUrlResponse getInProductShareUrl(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException;

	GetLatestProductListResponse getLatestProductList(GetLatestProductListRequest request) throws TException;

	/**
	 * The ById and ByPackage lookups share ProductLatestVersionResponse as their return type, so
	 * callers can handle both replies the same way.
	 */
	ProductLatestVersionResponse getProductLatestVersionById(GetProductLatestVersionByIdRequest request)
			throws TException;

	ProductLatestVersionResponse getProductLatestVersionByPackage(GetProductLatestVersionByPackageRequest request)
			throws TException;

	GetRecommendProductListInfoResponse getRecommendProductListInfo(GetRecommendProductListInfoRequest request)
			throws TException;

	GetUIConfigInfoResponse getUIConfigInfo(GetUIConfigInfoRequest request) throws TException;

	LogoXiangClickRecordResponse logoXiangClickRecord(LogoXiangClickRecordRequest request) throws TException;

	GetPushDetailInfoResponse getPushDetailInfo(GetPushDetailInfoRequest request) throws TException;

	GetPushDigestInfoResponse getPushDigestInfo(GetPushDigestInfoRequest request) throws TException;

	GetRecommendListInfoResponse getRecommendListInfo(GetRecommendListInfoRequest request) throws TException;

	GetRecommendProductDetailInfoResponse getRecommendProductDetailInfo(GetRecommendProductDetailInfoRequest request) throws TException;

	/**
	 * On the client, the reply to this call is read by receivePromotionInfo rather than a
	 * receiveGet-named method.
	 */
	GetPromotionInfoResponse getPromotionInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException;

	/**
	 * Takes the same request type as getUIConfigInfo and returns the same response type, but
	 * travels as a separate GetUIConfigInfoV2 call.
	 */
	GetUIConfigInfoResponse getUIConfigInfoV2(GetUIConfigInfoRequest request) throws TException;

	GetPreviewAdsInfoResponse getPreviewAdsInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException;

	GetMorePromotionAdsInfoResponse getMorePromotionAdsInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException;

	GetPopupPromoteInfoResponse getPopupPromoteInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException;

	GetHQAppListResponse getHQAppList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException;

	/**
	 * Returns the same type as getRecommendListInfo but takes flat values instead of a request
	 * struct, and it is a distinct call on the wire.
	 */
	GetRecommendListInfoResponse getRecommendList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException;

	GetRecommendAdsInfoResponse getRecommendAdsInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException;
}

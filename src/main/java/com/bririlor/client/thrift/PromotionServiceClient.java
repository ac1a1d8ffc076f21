/*
 * Implements PromotionService as a blocking Thrift client on top of TServiceClient. Each interface
 * method calls a send method, which copies its arguments into the matching Args struct and writes
 * it with sendBase under the call's name. It then calls the paired receive method, which reads the
 * reply into a fresh Result struct with receiveBase and returns its success value. The protocols
 * are held by the superclass and shared by every call, so each send must be followed by its own
 * receive before the next call starts. The names given to sendBase are the keys
 * PromotionServiceProcessor uses to pick the server handler.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TProtocol;

public class PromotionServiceClient extends TServiceClient implements PromotionService {
	/**
	 * Passes one protocol as both input and output, for a transport that carries calls and replies
	 * in both directions.
	 */
	public PromotionServiceClient(TProtocol prot) {
		super(prot, prot);
	}

	/**
	 * TServiceClient takes the input protocol first, so replies are read from iprot and calls are
	 * written to oprot.
	 */
	public PromotionServiceClient(TProtocol iprot, TProtocol oprot) {
		super(iprot, oprot);
	}

	@Override
	public AddUserOperationInfoResponse addUserOperationInfo(AddUserOperationInfoRequest request) throws TException {
		// If the send throws, the receive is skipped and the exception reaches the caller. If the
		// receive throws, the call has already been written, so the server may have acted on it.
		sendAddUserOperationInfo(request);
		return receiveAddUserOperationInfo();
	}

	@Override
	public GetPromoteListInfoResponse getPromoteListInfo(GetPromoteListInfoRequest request) throws TException {
		sendGetPromoteListInfo(request);
		return receiveGetPromoteListInfo();
	}

	@Override
	public GetRecommendPopupAppStoreInfoResponse getRecommendPopupAppStoreInfo(GetRecommendPopupAppStoreInfoRequest request) throws TException {
		sendGetRecommendPopupAppStoreInfo(request);
		// The popup app store request goes out under GetRecommendPopupAppStoreInfo and is served
		// by GetRecommendPopupAppStoreInfoFunction on the server.
		return receiveGetRecommendPopupAppStoreInfo();
	}

	@Override
	public GetInProductShareUrlResponse getInProductShareUrl(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException {
		// The four values travel as separate argument fields rather than inside a request struct,
		// in the order appkey, packageName, languageId, publishedChannel.
		sendGetInProductShareUrl(appkey, packageName, languageId, publishedChannel);
		return receiveGetInProductShareUrl();
	}

	@Override
	public GetLatestProductListResponse getLatestProductList(GetLatestProductListRequest request) throws TException {
		sendGetLatestProductList(request);
		return receiveGetLatestProductList();
	}

	@Override
	public ProductLatestVersionResponse getProductLatestVersionById(GetProductLatestVersionByIdRequest request)
			throws TException {
		// This call and getProductLatestVersionByPackage return the same response type, but they
		// are separate calls, so the server routes them by name to different handlers.
		sendGetProductLatestVersionById(request);
		return receiveGetProductLatestVersionById();
	}

	@Override
	public ProductLatestVersionResponse getProductLatestVersionByPackage(GetProductLatestVersionByPackageRequest request)
			throws TException {
		sendGetProductLatestVersionByPackage(request);
		return receiveGetProductLatestVersionByPackage();
	}

	@Override
	public GetRecommendProductListInfoResponse getRecommendProductListInfo(GetRecommendProductListInfoRequest request)
			throws TException {
		sendGetRecommendProductListInfo(request);
		return receiveGetRecommendProductListInfo();
	}

	@Override
	public GetUIConfigInfoResponse getUIConfigInfo(GetUIConfigInfoRequest request) throws TException {
		sendGetUIConfigInfo(request);
		return receiveGetUIConfigInfo();
	}

	@Override
	public LogoXiangClickRecordResponse logoXiangClickRecord(LogoXiangClickRecordRequest request) throws TException {
		sendLogoXiangClickRecord(request);
		return receiveLogoXiangClickRecord();
	}

	@Override
	public GetPushDetailInfoResponse getPushDetailInfo(GetPushDetailInfoRequest request) throws TException {
		// Push detail and push digest are separate calls with separate request and response types,
		// and each reply is read by its own receive method.
		sendGetPushDetailInfo(request);
		return receiveGetPushDetailInfo();
	}

	@Override
	public GetPushDigestInfoResponse getPushDigestInfo(GetPushDigestInfoRequest request) throws TException {
		sendGetPushDigestInfo(request);
		return receiveGetPushDigestInfo();
	}

	@Override
	public GetRecommendListInfoResponse getRecommendListInfo(GetRecommendListInfoRequest request) throws TException {
		// Struct-based counterpart of getRecommendList; both return GetRecommendListInfoResponse
		// but use different call names and Args types.
		sendGetRecommendListInfo(request);
		return receiveGetRecommendListInfo();
	}

	@Override
	public GetRecommendProductDetailInfoResponse getRecommendProductDetailInfo(GetRecommendProductDetailInfoRequest request) throws TException {
		sendGetRecommendProductDetailInfo(request);
		return receiveGetRecommendProductDetailInfo();
	}

	@Override
	public GetPromotionInfoResponse getPromotionInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException {
		sendGetPromotionInfo(appkey, packageName, languageId, publishedChannel);
		// The reply is read by receivePromotionInfo, which breaks the receiveGet naming of the
		// others; renaming either method means updating this call.
		return receivePromotionInfo();
	}

	@Override
	public GetUIConfigInfoResponse getUIConfigInfoV2(GetUIConfigInfoRequest request) throws TException {
		// Sends a GetUIConfigInfoV2Args under its own name, although the request and response
		// types are those of getUIConfigInfo.
		sendGetUIConfigInfoV2(request);
		return receiveGetUIConfigInfoV2();
	}

	@Override
	public GetPreviewAdsInfoResponse getPreviewAdsInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		// languageId is a Java short, so a caller holding an int must cast it, and values outside
		// -32768..32767 wrap around in that cast.
		sendGetPreviewAdsInfo(appkey, packageName, languageId, publishedChannel);
		return receiveGetPreviewAdsInfo();
	}

	@Override
	public GetMorePromotionAdsInfoResponse getMorePromotionAdsInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException {
		sendGetMorePromotionAdsInfo(appkey, packageName, languageId, publishedChannel);
		// On the server, GetMorePromotionAdsInfoFunction forwards these four values to the handler
		// in this same order.
		return receiveGetMorePromotionAdsInfo();
	}

	@Override
	public GetPopupPromoteInfoResponse getPopupPromoteInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException {
		sendGetPopupPromoteInfo(appkey, packageName, languageId, publishedChannel);
		// Same flat-argument pattern; GetPopupPromoteInfoFunction serves this call on the server.
		return receiveGetPopupPromoteInfo();
	}

	@Override
	public GetHQAppListResponse getHQAppList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		sendGetHQAppList(appkey, packageName, languageId, publishedChannel);
		// The HQ app list request carries the same four values as the promotion calls and is
		// answered through GetHQAppListFunction.
		return receiveGetHQAppList();
	}

	@Override
	public GetRecommendListInfoResponse getRecommendList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		// Reads a GetRecommendListResult, not a GetRecommendListInfoResult, even though the
		// returned response type is shared with getRecommendListInfo.
		sendGetRecommendList(appkey, packageName, languageId, publishedChannel);
		return receiveGetRecommendList();
	}

	@Override
	public GetRecommendAdsInfoResponse getRecommendAdsInfo(String appkey, String packageName, short languageId,
			String publishedChannel) throws TException {
		sendGetRecommendAdsInfo(appkey, packageName, languageId, publishedChannel);
		return receiveGetRecommendAdsInfo();
	}

	/**
	 * Builds a new Args struct for each call and writes it as a CALL message named
	 * AddUserOperationInfo. It reads nothing back, so receiveAddUserOperationInfo must run next,
	 * or the reply stays unread on the input protocol.
	 */
	public void sendAddUserOperationInfo(AddUserOperationInfoRequest request) throws TException {
		AddUserOperationInfoArgs args = new AddUserOperationInfoArgs();
		args.setRequest(request);
		sendBase("AddUserOperationInfo", args);
	}

	/**
	 * The name string must equal the processor's map key. Otherwise the server finds no handler
	 * and answers with an unknown-method error instead of a result.
	 */
	public void sendGetProductLatestVersionById(GetProductLatestVersionByIdRequest request) throws TException {
		GetProductLatestVersionByIdArgs args = new GetProductLatestVersionByIdArgs();
		args.setRequest(request);
		sendBase("GetProductLatestVersionById", args);
	}

	/**
	 * Same request-struct pattern as the ById send, with its own Args type and name; the reply is
	 * read by receiveGetProductLatestVersionByPackage.
	 */
	public void sendGetProductLatestVersionByPackage(GetProductLatestVersionByPackageRequest request) throws TException {
		GetProductLatestVersionByPackageArgs args = new GetProductLatestVersionByPackageArgs();
		args.setRequest(request);
		sendBase("GetProductLatestVersionByPackage", args);
	}

	public void sendGetPromoteListInfo(GetPromoteListInfoRequest request) throws TException {
		GetPromoteListInfoArgs args = new GetPromoteListInfoArgs();
		args.setRequest(request);
		sendBase("GetPromoteListInfo", args);
	}

	public void sendGetPushDetailInfo(GetPushDetailInfoRequest request) throws TException {
		GetPushDetailInfoArgs args = new GetPushDetailInfoArgs();
		args.setRequest(request);
		// Each send creates its own Args object, so nothing from a previous call is carried over
		// into this one.
		sendBase("GetPushDetailInfo", args);
	}

	public void sendGetRecommendPopupAppStoreInfo(GetRecommendPopupAppStoreInfoRequest request) throws TException {
		GetRecommendPopupAppStoreInfoArgs args = new GetRecommendPopupAppStoreInfoArgs();
		args.setRequest(request);
		sendBase("GetRecommendPopupAppStoreInfo", args);
	}

	public void sendGetUIConfigInfo(GetUIConfigInfoRequest request) throws TException {
		GetUIConfigInfoArgs args = new GetUIConfigInfoArgs();
		args.setRequest(request);
		sendBase("GetUIConfigInfo", args);
	}

	public void sendGetLatestProductList(GetLatestProductListRequest request) throws TException {
		GetLatestProductListArgs args = new GetLatestProductListArgs();
		args.setRequest(request);
		sendBase("GetLatestProductList", args);
	}

	public void sendLogoXiangClickRecord(LogoXiangClickRecordRequest request) throws TException {
		LogoXiangClickRecordArgs args = new LogoXiangClickRecordArgs();
		args.setRequest(request);
		sendBase("LogoXiangClickRecord", args);
	}

	public void sendGetPushDigestInfo(GetPushDigestInfoRequest request) throws TException {
		GetPushDigestInfoArgs args = new GetPushDigestInfoArgs();
		args.setRequest(request);
		sendBase("GetPushDigestInfo", args);
	}

	public void sendGetRecommendListInfo(GetRecommendListInfoRequest request) throws TException {
		GetRecommendListInfoArgs args = new GetRecommendListInfoArgs();
		args.setRequest(request);
		sendBase("GetRecommendListInfo", args);
	}

	public void sendGetRecommendProductDetailInfo(GetRecommendProductDetailInfoRequest request) throws TException {
		GetRecommendProductDetailInfoArgs args = new GetRecommendProductDetailInfoArgs();
		args.setRequest(request);
		sendBase("GetRecommendProductDetailInfo", args);
	}

	public void sendGetRecommendProductListInfo(GetRecommendProductListInfoRequest request) throws TException {
		GetRecommendProductListInfoArgs args = new GetRecommendProductListInfoArgs();
		args.setRequest(request);
		sendBase("GetRecommendProductListInfo", args);
	}

	/**
	 * Sets each of the four argument fields through its setter before sendBase serializes the
	 * struct; the same four-field pattern repeats in the other flat-argument sends below.
	 */
	public void sendGetInProductShareUrl(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetInProductShareUrlArgs args = new GetInProductShareUrlArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetInProductShareUrl", args);
	}

	public void sendGetPreviewAdsInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetPreviewAdsInfoArgs args = new GetPreviewAdsInfoArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetPreviewAdsInfo", args);
	}

	/**
	 * Writes a GetUIConfigInfoV2Args, not a GetUIConfigInfoArgs, so the server's V2 handler
	 * receives it even though the request object has the shared type.
	 */
	public void sendGetUIConfigInfoV2(GetUIConfigInfoRequest request) throws TException {
		GetUIConfigInfoV2Args args = new GetUIConfigInfoV2Args();
		args.setRequest(request);
		sendBase("GetUIConfigInfoV2", args);
	}

	/**
	 * Paired with receivePromotionInfo, which reads the GetPromotionInfo reply.
	 */
	public void sendGetPromotionInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetPromotionInfoArgs args = new GetPromotionInfoArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetPromotionInfo", args);
	}

	public void sendGetMorePromotionAdsInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetMorePromotionAdsInfoArgs args = new GetMorePromotionAdsInfoArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetMorePromotionAdsInfo", args);
	}

	public void sendGetPopupPromoteInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetPopupPromoteInfoArgs args = new GetPopupPromoteInfoArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetPopupPromoteInfo", args);
	}

	public void sendGetHQAppList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetHQAppListArgs args = new GetHQAppListArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		// Must stay equal to the GetHQAppList key in PromotionServiceProcessor and to the name
		// GetHQAppListFunction passes to ProcessFunction.
		sendBase("GetHQAppList", args);
	}

	/**
	 * Fills GetRecommendListArgs, which the server reads through GetRecommendListFunction; this is
	 * a different call from the struct-based GetRecommendListInfo.
	 */
	public void sendGetRecommendList(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetRecommendListArgs args = new GetRecommendListArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetRecommendList", args);
	}

	public void sendGetRecommendAdsInfo(String appkey, String packageName, short languageId, String publishedChannel)
			throws TException {
		GetRecommendAdsInfoArgs args = new GetRecommendAdsInfoArgs();
		args.setAppkey(appkey);
		args.setPackageName(packageName);
		args.setLanguageId(languageId);
		args.setPublishedChannel(publishedChannel);
		sendBase("GetRecommendAdsInfo", args);
	}

	/**
	 * Reads the next reply into a fresh Result struct; receiveBase throws the server's
	 * TApplicationException when the reply is an exception message. If the reply carries no
	 * success value, the method throws TApplicationException with code 5, the library's
	 * MISSING_RESULT, so callers get an exception instead of an unset response. Every receive
	 * method below follows this pattern.
	 */
	public AddUserOperationInfoResponse receiveAddUserOperationInfo() throws TException {
		AddUserOperationInfoResult result = new AddUserOperationInfoResult();
		receiveBase(result, "AddUserOperationInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "AddUserOperationInfo failed: unknown result");
	}

	/**
	 * This method and receiveGetProductLatestVersionByPackage return the same type but read
	 * different Result structs, so each must be paired with its own send.
	 */
	public ProductLatestVersionResponse receiveGetProductLatestVersionById() throws TException {
		GetProductLatestVersionByIdResult result = new GetProductLatestVersionByIdResult();
		receiveBase(result, "GetProductLatestVersionById");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetProductLatestVersionById failed: unknown result");
	}

	public ProductLatestVersionResponse receiveGetProductLatestVersionByPackage() throws TException {
		GetProductLatestVersionByPackageResult result = new GetProductLatestVersionByPackageResult();
		receiveBase(result, "GetProductLatestVersionByPackage");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetProductLatestVersionByPackage failed: unknown result");
	}

	public GetPromoteListInfoResponse receiveGetPromoteListInfo() throws TException {
		GetPromoteListInfoResult result = new GetPromoteListInfoResult();
		receiveBase(result, "GetPromoteListInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		// The message includes the call name, so a logged failure shows which call came back
		// without a result.
		throw new TApplicationException(5, "GetPromoteListInfo failed: unknown result");
	}

	public GetPushDetailInfoResponse receiveGetPushDetailInfo() throws TException {
		GetPushDetailInfoResult result = new GetPushDetailInfoResult();
		receiveBase(result, "GetPushDetailInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetPushDetailInfo failed: unknown result");
	}

	public GetRecommendPopupAppStoreInfoResponse receiveGetRecommendPopupAppStoreInfo() throws TException {
		GetRecommendPopupAppStoreInfoResult result = new GetRecommendPopupAppStoreInfoResult();
		receiveBase(result, "GetRecommendPopupAppStoreInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendPopupAppStoreInfo failed: unknown result");
	}

	/**
	 * Reads the V1 result; the V2 reply is read by receiveGetUIConfigInfoV2 with its own Result
	 * type.
	 */
	public GetUIConfigInfoResponse receiveGetUIConfigInfo() throws TException {
		GetUIConfigInfoResult result = new GetUIConfigInfoResult();
		receiveBase(result, "GetUIConfigInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetUIConfigInfo failed: unknown result");
	}

	public GetLatestProductListResponse receiveGetLatestProductList() throws TException {
		GetLatestProductListResult result = new GetLatestProductListResult();
		receiveBase(result, "GetLatestProductList");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetLatestProductList failed: unknown result");
	}

	public LogoXiangClickRecordResponse receiveLogoXiangClickRecord() throws TException {
		LogoXiangClickRecordResult result = new LogoXiangClickRecordResult();
		receiveBase(result, "LogoXiangClickRecord");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "LogoXiangClickRecord failed: unknown result");
	}

	public GetPushDigestInfoResponse receiveGetPushDigestInfo() throws TException {
		GetPushDigestInfoResult result = new GetPushDigestInfoResult();
		receiveBase(result, "GetPushDigestInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetPushDigestInfo failed: unknown result");
	}

	/**
	 * Pairs with sendGetRecommendListInfo; the reply to the flat-argument getRecommendList is read
	 * by receiveGetRecommendList instead.
	 */
	public GetRecommendListInfoResponse receiveGetRecommendListInfo() throws TException {
		GetRecommendListInfoResult result = new GetRecommendListInfoResult();
		receiveBase(result, "GetRecommendListInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendListInfo failed: unknown result");
	}

	public GetRecommendProductDetailInfoResponse receiveGetRecommendProductDetailInfo() throws TException {
		GetRecommendProductDetailInfoResult result = new GetRecommendProductDetailInfoResult();
		receiveBase(result, "GetRecommendProductDetailInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendProductDetailInfo failed: unknown result");
	}

	public GetRecommendProductListInfoResponse receiveGetRecommendProductListInfo() throws TException {
		GetRecommendProductListInfoResult result = new GetRecommendProductListInfoResult();
		receiveBase(result, "GetRecommendProductListInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendProductListInfo failed: unknown result");
	}

	/**
	 * Same check for GetInProductShareUrl: a reply whose success value is unset becomes an
	 * exception carrying the call name in its message.
	 */
	public GetInProductShareUrlResponse receiveGetInProductShareUrl() throws TException {
		GetInProductShareUrlResult result = new GetInProductShareUrlResult();
		receiveBase(result, "GetInProductShareUrl");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetInProductShareUrl failed: unknown result");
	}

	public GetPreviewAdsInfoResponse receiveGetPreviewAdsInfo() throws TException {
		GetPreviewAdsInfoResult result = new GetPreviewAdsInfoResult();
		receiveBase(result, "GetPreviewAdsInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetPreviewAdsInfo failed: unknown result");
	}

	public GetUIConfigInfoResponse receiveGetUIConfigInfoV2() throws TException {
		GetUIConfigInfoV2Result result = new GetUIConfigInfoV2Result();
		// The V2 name is checked separately from GetUIConfigInfo, even though both replies carry a
		// GetUIConfigInfoResponse.
		receiveBase(result, "GetUIConfigInfoV2");
		// Only a set success value is returned; otherwise the V2 name appears in the error
		// message, so failures of the two UI config calls can be told apart.
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetUIConfigInfoV2 failed: unknown result");
	}

	/**
	 * Named without Get, unlike its neighbours, but it still reads the GetPromotionInfo reply;
	 * getPromotionInfo is its only caller in this class.
	 */
	public GetPromotionInfoResponse receivePromotionInfo() throws TException {
		GetPromotionInfoResult result = new GetPromotionInfoResult();
		receiveBase(result, "GetPromotionInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetPromotionInfo failed: unknown result");
	}

	public GetMorePromotionAdsInfoResponse receiveGetMorePromotionAdsInfo() throws TException {
		GetMorePromotionAdsInfoResult result = new GetMorePromotionAdsInfoResult();
		receiveBase(result, "GetMorePromotionAdsInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetMorePromotionAdsInfo failed: unknown result");
	}

	public GetPopupPromoteInfoResponse receiveGetPopupPromoteInfo() throws TException {
		GetPopupPromoteInfoResult result = new GetPopupPromoteInfoResult();
		receiveBase(result, "GetPopupPromoteInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetPopupPromoteInfo failed: unknown result");
	}

	/**
	 * Result for the GetHQAppList call; on the server, success is filled by
	 * GetHQAppListFunction.execute.
	 */
	public GetHQAppListResponse receiveGetHQAppList() throws TException {
		GetHQAppListResult result = new GetHQAppListResult();
		receiveBase(result, "GetHQAppList");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetHQAppList failed: unknown result");
	}

	/**
	 * Reads a GetRecommendListResult yet returns GetRecommendListInfoResponse, the same type
	 * receiveGetRecommendListInfo returns.
	 */
	public GetRecommendListInfoResponse receiveGetRecommendList() throws TException {
		GetRecommendListResult result = new GetRecommendListResult();
		receiveBase(result, "GetRecommendList");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendList failed: unknown result");
	}

	/**
	 * Last receive method. The code 5 it throws on a missing success value is the same in every
	 * receive method here, so callers can test one code for all calls.
	 */
	public GetRecommendAdsInfoResponse receiveGetRecommendAdsInfo() throws TException {
		GetRecommendAdsInfoResult result = new GetRecommendAdsInfoResult();
		receiveBase(result, "GetRecommendAdsInfo");
		if (result.isSetSuccess()) {
			return result.success;
		}
		throw new TApplicationException(5, "GetRecommendAdsInfo failed: unknown result");
	}
}

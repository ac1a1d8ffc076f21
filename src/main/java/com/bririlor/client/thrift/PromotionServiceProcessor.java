/*
 * Builds the server-side dispatcher for PromotionService. The constructors give the handler and a
 * map from call name to ProcessFunction to TBaseProcessor, which reads each incoming message's
 * name and looks up the matching function; that function reads the arguments, calls the handler
 * and writes the reply. registerFunctions fills the map with one entry per interface method, keyed
 * by the same names the client passes to sendBase.
 */
package com.bririlor.client.thrift;

import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TProcessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PromotionServiceProcessor extends TBaseProcessor implements TProcessor {
	private static final Logger LOGGER = LoggerFactory.getLogger(PromotionServiceProcessor.class.getName());

	public PromotionServiceProcessor(PromotionService iface) {
		// Starts from an empty map, so only the functions registered below are served.
		super(iface, registerFunctions(new HashMap()));
	}

	/**
	 * Adds the standard entries to a caller-supplied map in place. put replaces any entry the
	 * caller stored under the same name, while entries under other names are kept and served too.
	 */
	protected PromotionServiceProcessor(PromotionService iface, Map functions) {
		super(iface, registerFunctions(functions));
	}

	private static Map registerFunctions(Map functions) {
		// A name missing from this map makes TBaseProcessor answer with an unknown-method error
		// instead of calling the handler.
		functions.put("GetInProductShareUrl", new GetInProductShareUrlFunction());
		functions.put("GetPromotionInfo", new GetPromotionInfoFunction());
		functions.put("GetPreviewAdsInfo", new GetPreviewAdsInfoFunction());
		functions.put("GetMorePromotionAdsInfo", new GetMorePromotionAdsInfoFunction());
		functions.put("GetPopupPromoteInfo", new GetPopupPromoteInfoFunction());
		functions.put("GetHQAppList", new GetHQAppListFunction());
		functions.put("GetRecommendList", new GetRecommendListFunction());
		functions.put("GetRecommendListInfo", new GetRecommendListInfoFunction());
		functions.put("LogoXiangClickRecord", new LogoXiangClickRecordFunction());
		functions.put("GetRecommendAdsInfo", new GetRecommendAdsInfoFunction());
		functions.put("GetProductLatestVersionByPackage", new GetProductLatestVersionByPackageFunction());
		functions.put("GetProductLatestVersionById", new GetProductLatestVersionByIdFunction());
		functions.put("GetLatestProductList", new GetLatestProductListFunction());
		functions.put("GetRecommendPopupAppStoreInfo", new GetRecommendPopupAppStoreInfoFunction());
		functions.put("GetUIConfigInfo", new GetUIConfigInfoFunction());
		functions.put("GetUIConfigInfoV2", new GetUIConfigInfoV2Function());
		functions.put("GetPushDigestInfo", new GetPushDigestInfoFunction());
		functions.put("GetPushDetailInfo", new GetPushDetailInfoFunction());
		functions.put("AddUserOperationInfo", new AddUserOperationInfoFunction());
		functions.put("GetRecommendProductDetailInfo", new GetRecommendProductDetailInfoFunction());
		functions.put("GetRecommendProductListInfo", new GetRecommendProductListInfoFunction());
		functions.put("GetPromoteListInfo", new GetPromoteListInfoFunction());
		return functions;
	}
}

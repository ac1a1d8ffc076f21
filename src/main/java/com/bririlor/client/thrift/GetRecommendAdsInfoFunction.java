/*
 * Server-side Thrift handler for GetRecommendAdsInfo. The processor fills an empty
 * GetRecommendAdsInfoArgs, and execute unpacks appkey, packageName, languageId and
 * publishedChannel in that order. That is the order WallpaperClient.getMoreAd fills with null
 * followed by its three parameters.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendAdsInfoFunction extends ProcessFunction {
	public GetRecommendAdsInfoFunction() {
		super("GetRecommendAdsInfo");
	}

	protected GetRecommendAdsInfoResult execute(PromotionService iface, GetRecommendAdsInfoArgs args) throws TException {
		GetRecommendAdsInfoResult result = new GetRecommendAdsInfoResult();
		result.success = iface.getRecommendAdsInfo(args.appkey, args.packageName, args.languageId, args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendAdsInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendAdsInfoArgs) args);
	}
}

/*
 * Reads the four-field GetMorePromotionAdsInfoArgs that getEmptyArgsInstance supplies. getResult
 * then casts the handler to PromotionService, and execute forwards the fields in the interface's
 * order.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

/**
 * Server side of GetMorePromotionAdsInfo. The handler's GetMorePromotionAdsInfoResponse is what the client's
 * receive method returns, provided it is set.
 */
class GetMorePromotionAdsInfoFunction extends ProcessFunction {
	public GetMorePromotionAdsInfoFunction() {
		super("GetMorePromotionAdsInfo");
	}

	/**
	 * A new instance per call keeps field values from an earlier request out of this one.
	 */
	protected GetMorePromotionAdsInfoArgs newArgs() {
		return new GetMorePromotionAdsInfoArgs();
	}

	protected GetMorePromotionAdsInfoResult execute(PromotionService iface, GetMorePromotionAdsInfoArgs args)
			throws TException {
		GetMorePromotionAdsInfoResult result = new GetMorePromotionAdsInfoResult();
		// A TException thrown by the handler is not caught here and leaves execute before any
		// result is returned.
		result.success = iface.getMorePromotionAdsInfo(args.appkey, args.packageName, args.languageId,
				args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetMorePromotionAdsInfoArgs) args);
	}
}

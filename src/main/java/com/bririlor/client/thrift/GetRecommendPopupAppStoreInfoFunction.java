/*
 * Server-side Thrift handler for GetRecommendPopupAppStoreInfo. The processor reads arguments into
 * the empty args object from getEmptyArgsInstance, and getResult casts both it and the handler.
 * execute then passes the wrapped request, which holds only baseRequest, to
 * getRecommendPopupAppStoreInfo and stores the answer in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendPopupAppStoreInfoFunction extends ProcessFunction {
	public GetRecommendPopupAppStoreInfoFunction() {
		super("GetRecommendPopupAppStoreInfo");
	}

	protected GetRecommendPopupAppStoreInfoResult execute(PromotionService iface, GetRecommendPopupAppStoreInfoArgs args) throws TException {
		GetRecommendPopupAppStoreInfoResult result = new GetRecommendPopupAppStoreInfoResult();
		result.success = iface.getRecommendPopupAppStoreInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendPopupAppStoreInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendPopupAppStoreInfoArgs) args);
	}
}

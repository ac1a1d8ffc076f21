/*
 * Server-side Thrift handler for GetRecommendListInfo. The processor reads arguments into the
 * empty GetRecommendListInfoArgs from getEmptyArgsInstance. getResult casts and calls execute,
 * which passes the wrapped request to PromotionService.getRecommendListInfo and stores the answer
 * in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendListInfoFunction extends ProcessFunction {
	public GetRecommendListInfoFunction() {
		super("GetRecommendListInfo");
	}

	protected GetRecommendListInfoResult execute(PromotionService iface, GetRecommendListInfoArgs args) throws TException {
		GetRecommendListInfoResult result = new GetRecommendListInfoResult();
		result.success = iface.getRecommendListInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendListInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendListInfoArgs) args);
	}
}

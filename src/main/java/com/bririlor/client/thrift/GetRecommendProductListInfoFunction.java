/*
 * Server-side handler for GetRecommendProductListInfo. The Thrift processor reads the incoming
 * arguments into the struct from getEmptyArgsInstance. getResult then casts the handler and the
 * args, and execute stores the PromotionService answer in the result's success field.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendProductListInfoFunction extends ProcessFunction {
	public GetRecommendProductListInfoFunction() {
		super("GetRecommendProductListInfo");
	}

	protected GetRecommendProductListInfoResult execute(PromotionService iface, GetRecommendProductListInfoArgs args) throws TException {
		GetRecommendProductListInfoResult result = new GetRecommendProductListInfoResult();
		// A null answer leaves success unset, so isSetSuccess reports false.
		result.success = iface.getRecommendProductListInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendProductListInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendProductListInfoArgs) args);
	}
}

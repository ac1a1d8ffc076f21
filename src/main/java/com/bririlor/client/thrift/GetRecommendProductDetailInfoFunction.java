/*
 * Server-side Thrift handler for GetRecommendProductDetailInfo. The processor reads arguments into
 * the empty args object from getEmptyArgsInstance, and getResult casts both it and the handler
 * object. execute then passes the wrapped request to
 * PromotionService.getRecommendProductDetailInfo and stores its answer in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendProductDetailInfoFunction extends ProcessFunction {
	public GetRecommendProductDetailInfoFunction() {
		super("GetRecommendProductDetailInfo");
	}

	protected GetRecommendProductDetailInfoResult execute(PromotionService iface, GetRecommendProductDetailInfoArgs args) throws TException {
		GetRecommendProductDetailInfoResult result = new GetRecommendProductDetailInfoResult();
		result.success = iface.getRecommendProductDetailInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendProductDetailInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendProductDetailInfoArgs) args);
	}
}

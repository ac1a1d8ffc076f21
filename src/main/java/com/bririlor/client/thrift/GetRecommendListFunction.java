/*
 * Server-side Thrift handler for GetRecommendList. It takes the four AppArgs fields as separate
 * arguments rather than a request struct, yet answers with GetRecommendListInfoResponse, the same
 * response type as GetRecommendListInfo, stored in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetRecommendListFunction extends ProcessFunction {
	public GetRecommendListFunction() {
		super("GetRecommendList");
	}

	protected GetRecommendListResult execute(PromotionService iface, GetRecommendListArgs args) throws TException {
		GetRecommendListResult result = new GetRecommendListResult();
		result.success = iface.getRecommendList(args.appkey, args.packageName, args.languageId, args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetRecommendListArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetRecommendListArgs) args);
	}
}

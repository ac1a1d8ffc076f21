/*
 * Server-side Thrift handler for GetPromotionInfo. The processor fills an empty
 * GetPromotionInfoArgs, and getResult casts both it and the handler object. execute then passes
 * appkey, packageName, languageId and publishedChannel as separate arguments to getPromotionInfo
 * and stores the answer in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetPromotionInfoFunction extends ProcessFunction {
	public GetPromotionInfoFunction() {
		super("GetPromotionInfo");
	}

	protected GetPromotionInfoResult execute(PromotionService iface, GetPromotionInfoArgs args) throws TException {
		GetPromotionInfoResult result = new GetPromotionInfoResult();
		result.success = iface.getPromotionInfo(args.appkey, args.packageName, args.languageId, args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetPromotionInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPromotionInfoArgs) args);
	}
}
